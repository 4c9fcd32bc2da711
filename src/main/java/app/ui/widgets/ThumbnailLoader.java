/*
 * Runnable that builds the filter strip: it defines six colour filters, draws a 100×100 scaled
 * copy of the editor's backgroundBitmap through each one into a separate bitmap, and installs a
 * new ThumbnailAdapter with both arrays on Rvthumbnails. It sets an adapter on a view, so it has
 * to run on the main thread, and backgroundBitmap must already be set.
 */
package app.ui.widgets;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.evtavia.multipicphotopicoreditor.ActivityImageEditor;

/**
 * Builds the filter thumbnails from the editor's backgroundBitmap and puts them on Rvthumbnails:
 * the picture as it is first, then a few colour-matrix filters.
 */
public class ThumbnailLoader implements Runnable {
    public final ActivityImageEditor editor;
    public final Application application;

    public ThumbnailLoader(ActivityImageEditor editor, Application application) {
        this.editor = editor;
        this.application = application;
    }

    @Override
    public void run() {
        ColorMatrix grey = new ColorMatrix();
        // Saturation 0 sets all three channels to the pixel's weighted luminance, which gives
        // grey.
        grey.setSaturation(0);
        ColorMatrix sepia = new ColorMatrix();
        sepia.setSaturation(0);
        // Sepia is the grey result shifted by +40 red, +20 green and -20 blue: a mid grey of 128
        // becomes 168, 148, 108, with results clamped to 0..255.
        sepia.postConcat(new ColorMatrix(new float[]{1, 0, 0, 0, 40, 0, 1, 0, 0, 20, 0, 0, 1, 0, -20, 0, 0, 0, 1, 0}));
        // Each colour channel becomes 255 minus itself and alpha is kept, so red 200 becomes 55.
        ColorMatrix invert = new ColorMatrix(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
        ColorMatrix vivid = new ColorMatrix();
        // Saturation 2 pushes each colour twice as far from its grey value as the original.
        vivid.setSaturation(2);
        ColorMatrix bright = new ColorMatrix();
        // Red, green and blue are multiplied by 1.3 and alpha is kept: 100 becomes 130, and
        // anything above 196 clamps to 255.
        bright.setScale(1.3f, 1.3f, 1.3f, 1);
        // Index 0 is null, so the first thumbnail is drawn without a filter and shows the picture
        // as it is.
        ColorFilter[] filters = {null, new ColorMatrixColorFilter(grey), new ColorMatrixColorFilter(sepia),
                new ColorMatrixColorFilter(invert), new ColorMatrixColorFilter(vivid), new ColorMatrixColorFilter(bright)};
        // The aspect ratio is not kept: a 400×200 picture is squeezed into 100×100.
        Bitmap source = Bitmap.createScaledBitmap(editor.backgroundBitmap, 100, 100, true);
        Bitmap[] thumbnails = new Bitmap[filters.length];
        for (int i = 0; i < filters.length; i++) {
            thumbnails[i] = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setColorFilter(filters[i]);
            new Canvas(thumbnails[i]).drawBitmap(source, 0, 0, paint);
        }
        editor.Rvthumbnails.setAdapter(new ThumbnailAdapter(editor, thumbnails, filters));
    }
}
