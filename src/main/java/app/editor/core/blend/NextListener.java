/*
 * Click handler for the blend screen's next step: it renders captureLayout into a bitmap, writes
 * that bitmap as a PNG named blend.png in the cache folder, and opens ActivityImageEditor with the
 * file's path. SharedImageStore.mode is set to 1 just before the launch, so the editor can tell
 * that the blend screen opened it. If writing the file fails, the stack trace is printed and
 * nothing is launched.
 */
package app.editor.core.blend;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.evtavia.multipicphotopicoreditor.ActivityImageEditor;
import com.evtavia.multipicphotopicoreditor.blend.Blend_Photo_Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.ui.widgets.store.SharedImageStore;

public class NextListener implements View.OnClickListener {
    public final Blend_Photo_Activity activity;

    public NextListener(Blend_Photo_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The frame with the overlays on it, as the screen shows them.
        View capture = activity.captureLayout;
        // The bitmap takes the layout's current size, so the layout must already have been
        // measured; a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(capture.getWidth(), capture.getHeight(), Bitmap.Config.ARGB_8888);
        capture.draw(new Canvas(bitmap));
        // The cache folder is a FileProvider path, through which the editor opens the file.
        File file = new File(activity.getCacheDir(), "blend.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect; the overlays' transparency
            // is kept.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        SharedImageStore.mode = 1;
        Intent intent = new Intent(activity, ActivityImageEditor.class);
        intent.putExtra("ImagePathd", file.getAbsolutePath());
        activity.startActivity(intent);
    }
}
