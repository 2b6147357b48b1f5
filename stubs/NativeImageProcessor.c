/* Stand-in for the photofilters library's native "NativeImageProcessor", which
 * FourthActivity_ApplyEffect loads when its class is initialised. The filters of the stand-in in
 * stubs/java do their pixel work in Java, so nothing is computed here. */
int native_image_processor_stand_in;
