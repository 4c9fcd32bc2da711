package app.ui.widgets.store;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Hands a picture from one screen to the next: the editor and the gallery put the picture here,
 * and the output screen shows selectedFile when it is set, else bitmap. mode tells the editor
 * which screen opened it (1 blend, 2 name on photo).
 */
public class SharedImageStore {
    /**
     * Static, so every screen shares it, and it lasts only as long as the process.
     */
    public static int mode;
    public static SharedImageStore instance;

    public Bitmap bitmap;
    public File selectedFile;

    /**
     * Created on first use, without locking.
     */
    public static SharedImageStore getInstance() {
        if (instance == null) {
            instance = new SharedImageStore();
        }
        return instance;
    }
}
