package com.VelvaNia.grunj_photo_effect;

import android.content.Context;
import android.widget.TextView;

/**
 * A text over the photo. In edit mode it shows its editing state; the editor leaves edit mode
 * before it captures the layout.
 */
public class CustomTextView extends TextView {
    private boolean isInEdit;

    public CustomTextView(Context context) {
        super(context);
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }
}
