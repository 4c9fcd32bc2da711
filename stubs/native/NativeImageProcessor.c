/*
 * Stand-in for the phone build of libNativeImageProcessor: the editor loads the library by name,
 * and nothing calls into it, so it exports nothing.
 */
int native_image_processor_stand_in;
