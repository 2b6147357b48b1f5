// Stand-in for the Facebook Audience Network SDK (not rebuilt here): only what Ad_manager calls.
package com.facebook.ads;

public interface Ad {
}
