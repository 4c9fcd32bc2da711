// Stand-in for uCrop (com.yalantis.ucrop), which is not served here.
package com.yalantis.ucrop;

import android.content.Intent;
import android.net.Uri;

/** Reads the cropper's answer from its result intent: extra "output" (a Uri) or "error" (a Throwable). */
public class UCrop {
    public static Uri getOutput(Intent result) {
        // The real uCrop reads package-prefixed extra keys, not these.
        return result.getParcelableExtra("output");
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra("error");
    }
}
