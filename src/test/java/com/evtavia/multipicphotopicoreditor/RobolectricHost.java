package com.evtavia.multipicphotopicoreditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the part of the host that a phone does before the app runs and Robolectric does not:
 * the native library folder that SoLoader reads, Picasso's content provider and FileProvider's
 * storage folders. Every test that starts a screen, and the start command, go through it.
 */
public final class RobolectricHost {

    private RobolectricHost() {
    }

    /**
     * Runs on every start, since each test gets a new application and new storage folders.
     */
    public static void prepare() {
        // This is a relative path, so tests must run from the module folder, where target/native
        // sits.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                new File("target/native").getAbsolutePath();
        Robolectric.setupContentProvider(PicassoProvider.class);
        forgetFileProviderRoots();
    }

    /**
     * FileProvider keeps the folders of its first call for good, as a phone's never move, but
     * Robolectric gives each test a new external storage folder: let it read them afresh.
     */
    private static void forgetFileProviderRoots() {
        try {
            // sCache is a private field of FileProvider. If it is renamed, this throws
            // IllegalStateException instead of leaving roots from an earlier test in place.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        prepare();
        // setup() takes the screen through create, start and resume. idle() then runs posted work,
        // so child views are laid out before tests read them.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return controller.get();
    }

    public static <T extends Activity> T start(Class<T> screen) {
        // Names the screen as the component, as a launch by the system would.
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * Runs what is posted on the main thread, layout passes included.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
