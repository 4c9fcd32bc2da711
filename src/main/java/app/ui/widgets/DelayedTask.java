package app.ui.widgets;

import com.evtavia.multipicphotopicoreditor.ActivityImageEditor;

/**
 * Turns tvText's drawing cache off again once the text has been copied into a sticker.
 */
public class DelayedTask implements Runnable {
    public final ActivityImageEditor editor;

    public DelayedTask(ActivityImageEditor editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        // Runs after the copy, since turning the cache off also discards it.
        editor.tvText.setDrawingCacheEnabled(false);
    }
}
