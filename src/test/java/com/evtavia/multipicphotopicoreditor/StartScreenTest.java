/*
 * Tests the launcher screen's routes: picking a picture for the blend or name-on-pic mode, opening
 * the saved-pictures grid, and the back-press dialogs that ask for a rating or for exit. Each test
 * starts with reset statics and a fresh screen. pickFrom walks the picker dialog, the gallery
 * request and the permission request, and returns only the intent started by the gallery's answer.
 */
package com.evtavia.multipicphotopicoreditor;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ui.widgets.AppConstants;
import app.ui.widgets.AppPrefs;
import app.ui.widgets.store.SharedImageStore;

import com.evtavia.multipicphotopicoreditor.blend.Blend_Photo_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    private Activity_Blend_Name_On_Pic_Select screen;

    @Before
    public void startScreen() {
        // Both are kept in static fields, which outlive one test's application.
        AppPrefs.instance = null;
        // Mode 0 lets the tests see the values 1 and 2 that each pick sets.
        SharedImageStore.mode = 0;
        screen = RobolectricHost.start(Activity_Blend_Name_On_Pic_Select.class);
    }

    /**
     * Taps the button, then the picker dialog's gallery button, which asks for the storage
     * permissions a new user lacks, and answers both requests.
     */
    private Intent pickFrom(int button, int resultCode, Intent picked) {
        screen.findViewById(button).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.btnGallery).performClick();
        // The gallery pick is recorded first, with request code 1, and the permission request
        // second, with code 2.
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1, gallery.requestCode);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        ShadowActivity.IntentForResult ask = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(2, ask.requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.intent.getAction());
        // The permission request gets RESULT_CANCELED with no data; the picker dialog must be gone
        // by then.
        shadowOf(screen).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertFalse(picker.isShowing());
        // Clearing the record means the returned intent can only come from the gallery result, and
        // is null when that result starts nothing.
        shadowOf(screen).clearNextStartedActivities();
        shadowOf(screen).receiveResult(gallery.intent, resultCode, picked);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void pickedPictureOpensTheBlendScreenOrTheEditor() {
        Uri picture = Uri.parse("content://media/external/images/media/7");
        Intent blend = pickFrom(R.id.btnBlend, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(1, SharedImageStore.mode);
        assertEquals(Blend_Photo_Activity.class.getName(), blend.getComponent().getClassName());
        // The picked URI is passed on as the string extra "imageUri".
        assertEquals(picture.toString(), blend.getStringExtra("imageUri"));

        // The second pick reuses the same screen; getLatestDialog finds the dialog opened by this
        // new tap.
        Intent editor = pickFrom(R.id.btnNameOnPic, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(2, SharedImageStore.mode);
        assertEquals(ActivityImageEditor.class.getName(), editor.getComponent().getClassName());
        assertEquals(picture.toString(), editor.getStringExtra("imageUri"));
    }

    @Test
    public void cancelledPickOpensNothing() {
        // A cancelled gallery result with null data must start nothing.
        assertNull(pickFrom(R.id.btnBlend, Activity.RESULT_CANCELED, null));
    }

    @Test
    public void myCreationsOpensTheGrid() {
        screen.findViewById(R.id.btnMyCreations).performClick();
        assertEquals(My_Image_Activity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private AlertDialog backDialog() {
        screen.onBackPressed();
        RobolectricHost.idle();
        // Idling after the back press runs whatever it posts before the latest dialog is read.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The dialog hands a button press to its handler, so the press lands once the looper runs.
     */
    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        RobolectricHost.idle();
    }

    @Test
    public void rateNowOpensTheStoreAndTheNextBackAsksToExit() {
        press(backDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(AppConstants.playStoreUrl, store.getDataString());
        // With a default of true, this passes only if the rate flag was stored as false.
        assertFalse(AppPrefs.instance.preferences.getBoolean("pref_app_rate", true));
        assertFalse(screen.isFinishing());

        // With the rate flag off, the next back shows a different dialog whose positive button
        // finishes the screen.
        press(backDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void exitFromTheRateDialogClosesAndTurnsItOff() {
        press(backDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(screen.isFinishing());
        assertFalse(AppPrefs.instance.preferences.getBoolean("pref_app_rate", true));
        // Once the flag is off, back shows the exit dialog, checked by its message text.
        AlertDialog exit = backDialog();
        assertEquals(screen.getString(R.string.exit_message), ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
    }
}
