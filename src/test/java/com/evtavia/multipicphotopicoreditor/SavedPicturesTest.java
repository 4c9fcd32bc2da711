/*
 * Checks the saved-pictures grid and the output/share screen against real files on Robolectric's
 * external storage. Before each test the shared image store is cleared and a folder gets two
 * pictures and a text note with set modification times, so listing, ordering and deletion can be
 * checked by file identity. The share tests grant or withhold the storage write permission. They
 * then inspect the intents the screen starts, the files it writes under "Share Images/sent" and
 * the permission request and alert it shows.
 */
package com.evtavia.multipicphotopicoreditor;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import app.ui.widgets.store.SharedImageStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SavedPicturesTest {
    /**
     * Set afresh before each test; tests compare grid items to these File objects by equality.
     */
    private File older;
    private File newer;

    /**
     * Creates an empty file and gives it a modification time in milliseconds. Both asserts fail if
     * the file already exists or the time cannot be set, so a leftover file cannot skew the
     * ordering.
     */
    private File saved(File folder, String name, long time) throws IOException {
        File file = new File(folder, name);
        assertTrue(file.createNewFile());
        assertTrue(file.setLastModified(time));
        return file;
    }

    @Before
    public void twoPicturesAndANote() throws IOException {
        // The store is a static singleton, so a bitmap or file set by an earlier test would
        // otherwise reach the next screen.
        SharedImageStore.instance = null;
        File folder = new File(Environment.getExternalStorageDirectory(), "Ultimate Photo Mixer");
        // mkdirs must create the folder, which holds because each test gets fresh external
        // storage.
        assertTrue(folder.mkdirs());
        newer = saved(folder, "a.jpg", 2_000_000L);
        older = saved(folder, "b.png", 1_000_000L);
        // The note is the newest file, so if non-pictures were listed it would come first; the
        // grid tests expect only the two pictures.
        saved(folder, "note.txt", 3_000_000L);
    }

    @Test
    public void gridShowsPicturesNewestFirstAndATapOpensTheOutputScreen() {
        My_Image_Activity screen = RobolectricHost.start(My_Image_Activity.class);
        assertEquals(2, screen.Rvfilelist.getAdapter().getItemCount());
        assertEquals(newer, screen.fileItems.get(0).file);
        assertEquals(older, screen.fileItems.get(1).file);

        // Tapping the first row opens the output screen, and starting it with that same intent
        // must resolve to the newest picture's file.
        screen.Rvfilelist.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityOutput.class.getName(), next.getComponent().getClassName());
        assertEquals(newer, RobolectricHost.start(ActivityOutput.class, next).imageFile);
    }

    @Test
    public void withoutItsFolderTheGridOpensEmpty() throws IOException {
        File folder = newer.getParentFile();
        for (File file : folder.listFiles()) {
            assertTrue(file.delete());
        }
        assertTrue(folder.delete());
        // A plain file now sits at the folder's path, so the path exists but cannot be listed as a
        // folder; the grid must still open, with no items.
        assertTrue(folder.createNewFile());
        My_Image_Activity screen = RobolectricHost.start(My_Image_Activity.class);
        assertEquals(0, screen.Rvfilelist.getAdapter().getItemCount());
    }

    @Test
    public void longPressDeleteAndConfirmRemoveEverySelectedPicture() throws IOException {
        // Its time, 1_500_000, falls between the other two, so the order becomes newer, middle,
        // older at positions 0, 1 and 2.
        File middle = saved(newer.getParentFile(), "c.jpeg", 1_500_000L);
        My_Image_Activity screen = RobolectricHost.start(My_Image_Activity.class);
        // Long presses on positions 0 and 2 select the newest and oldest pictures and leave the
        // middle one unselected.
        screen.Rvfilelist.getChildAt(0).performLongClick();
        screen.Rvfilelist.getChildAt(2).performLongClick();
        RobolectricHost.idle();
        assertTrue(screen.selectionMode);
        assertTrue(screen.imgdelete.isShown());
        // Selected rows are drawn with image alpha 102 and unselected ones at the full 255; the
        // idle above lets the rebinding layout pass run first.
        assertEquals(102, ((ImageView) screen.Rvfilelist.findViewHolderForAdapterPosition(0).itemView).getImageAlpha());
        assertEquals(255, ((ImageView) screen.Rvfilelist.findViewHolderForAdapterPosition(1).itemView).getImageAlpha());

        // Both the delete tap and the confirm click are handled through the looper, hence an idle
        // after each before the dialog or the files are checked.
        screen.imgdelete.performClick();
        RobolectricHost.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RobolectricHost.idle();
        assertFalse(older.exists());
        assertFalse(newer.exists());
        // Only the unselected middle picture may remain, and the screen must leave selection mode
        // without closing.
        assertEquals(1, screen.Rvfilelist.getAdapter().getItemCount());
        assertEquals(middle, screen.fileItems.get(0).file);
        assertFalse(screen.selectionMode);
        assertFalse(screen.imgdelete.isShown());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void withPermissionEachShareButtonSendsTheFileProviderUri() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SharedImageStore.getInstance().selectedFile = newer;
        ActivityOutput output = RobolectricHost.start(ActivityOutput.class);
        Uri uri = FileProvider.getUriForFile(output, output.getPackageName() + ".provider", newer);
        // buttons and apps are parallel arrays. The first entry is the generic share, wrapped in a
        // chooser and with no target package; each of the other three targets one app package.
        int[] buttons = {R.id.Slshare, R.id.Slwhtsup, R.id.Slfb, R.id.Slinsta};
        String[] apps = {null, "com.whatsapp", "com.facebook.katana", "com.instagram.android"};
        for (int i = 0; i < buttons.length; i++) {
            output.findViewById(buttons[i]).performClick();
            RobolectricHost.idle();
            Intent sent = shadowOf(output).getNextStartedActivity();
            if (i == 0) {
                assertEquals(Intent.ACTION_CHOOSER, sent.getAction());
                // The chooser carries the real send intent as EXTRA_INTENT; unwrapping it lets the
                // same checks run for every button.
                sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(apps[i], sent.getPackage());
            // Each send must carry the FileProvider URI for the selected file under the authority
            // package name plus ".provider".
            assertEquals(uri, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void withoutAFileTheHeldBitmapIsShownAndSharedAsANewFile() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        SharedImageStore.getInstance().bitmap = bitmap;
        ActivityOutput output = RobolectricHost.start(ActivityOutput.class);
        // With no selected file, the screen shows the store's bitmap object itself.
        assertSame(bitmap, ((BitmapDrawable) output.Imgoutput.getDrawable()).getBitmap());

        output.findViewById(R.id.Slwhtsup).performClick();
        RobolectricHost.idle();
        Intent sent = shadowOf(output).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        File[] written = new File(Environment.getExternalStorageDirectory(), "Share Images/sent").listFiles();
        // Sharing the held bitmap must write exactly one file into "Share Images/sent" and send
        // that file's FileProvider URI.
        assertEquals(1, written.length);
        assertEquals(FileProvider.getUriForFile(output, output.getPackageName() + ".provider", written[0]),
                sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aShareFolderThatCannotBeMadeIsToldAndNothingIsSent() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A plain file named "Share Images" takes the path the share folder needs, so the folder
        // cannot be created.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Share Images").createNewFile());
        SharedImageStore.getInstance().bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ActivityOutput output = RobolectricHost.start(ActivityOutput.class);
        for (int button : new int[]{R.id.Slshare, R.id.Slwhtsup}) {
            output.findViewById(button).performClick();
            RobolectricHost.idle();
            assertEquals(output.getString(R.string.share_failed), ShadowToast.getTextOfLatestToast());
            // The toast record is cleared so the second button's check cannot pass on the first
            // button's toast.
            ShadowToast.reset();
        }
        assertNull(shadowOf(output).getNextStartedActivity());
        // Permission is granted here, so neither a share intent nor a permission request may be
        // started.
        assertNull(shadowOf(output).getNextStartedActivityForResult());
    }

    /**
     * Robolectric records a runtime permission request as an activity started for a result with
     * this action; the screen asks with request code 1.
     */
    private ShadowActivity.IntentForResult assertAsksForStorage(ActivityOutput output) {
        ShadowActivity.IntentForResult ask = shadowOf(output).getNextStartedActivityForResult();
        assertEquals(1, ask.requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.intent.getAction());
        return ask;
    }

    @Test
    public void refusedPermissionShowsTheAlertThatAsksAgain() {
        SharedImageStore.getInstance().selectedFile = newer;
        ActivityOutput output = RobolectricHost.start(ActivityOutput.class);
        output.findViewById(R.id.Slwhtsup).performClick();
        RobolectricHost.idle();
        ShadowActivity.IntentForResult ask = assertAsksForStorage(output);

        Intent refused = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED});
        // The reply names the write permission with PERMISSION_DENIED, in the extras the
        // platform's permission result intent uses, so it reaches the screen as a refusal.
        shadowOf(output).receiveResult(ask.intent, Activity.RESULT_OK, refused);
        android.app.AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RobolectricHost.idle();
        // Pressing the alert's positive button must issue a second request with the same code and
        // action.
        assertAsksForStorage(output);
    }
}
