/*
 * Exercises the blend screen in native graphics mode. The picked picture becomes a base image with
 * an overlay image inside a container in saveLayout, whose alpha and level are set by two static
 * seek bars. The control strip switches between the bars, bundled frames and a gallery pick for
 * the user's own frame. An added picture adds a second container that touch can select, drag and
 * delete. The screen keeps its overlay and source bitmap in static fields, so open resets them
 * before each start. Picasso and Glide load on their own threads, so the waits poll the main
 * looper until the expected pixel colour shows.
 */
package com.evtavia.multipicphotopicoreditor.blend;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavia.multipicphotopicoreditor.ActivityImageEditor;
import com.evtavia.multipicphotopicoreditor.ImageEditorTest;
import com.evtavia.multipicphotopicoreditor.R;
import com.evtavia.multipicphotopicoreditor.RobolectricHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import app.ui.widgets.store.SharedImageStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlendPhotoTest {

    /**
     * Writes a 60 by 40 picture filled with one colour as lossless PNG, so a decoded pixel is
     * exactly that colour.
     */
    private static void write(int colour, OutputStream out) {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }

    /**
     * Builds an android.resource URI from the app's package and a resource id, which content
     * resolvers open as that resource.
     */
    private static Uri picture(int id) {
        return Uri.parse("android.resource://com.evtavia.multipicphotopicoreditor/" + id);
    }

    private static Blend_Photo_Activity open() {
        // A fresh process: nothing selected yet. (Under Robolectric, MediaStore's getBitmap gives
        // a blank 100x100 picture for any URI.)
        Blend_Photo_Activity.overlayImage = null;
        Blend_Photo_Activity.sourceBitmap = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Blend_Photo_Activity.class)
                .putExtra("imageUri", picture(R.drawable.b5).toString());
        return RobolectricHost.start(Blend_Photo_Activity.class, intent);
    }

    /**
     * Down time and event time are the same moment; dispatchTouchEvent runs the view's touch
     * handling synchronously.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Picasso loads on its own threads and batches results on the clock; waits for the colour. */
    private static int frameColour(ImageView frame, int colour) throws InterruptedException {
        // Polls up to 300 times, each time sleeping 10 ms of real time and advancing the main
        // looper clock by 50 ms, so about 3 s of wall time at most. It reads pixel (1, 1), with 0
        // standing for no bitmap yet, and returns the last colour seen so that a failed assertion
        // shows it.
        int shown = 0;
        for (int i = 0; i < 300 && shown != colour; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            shown = frame.getDrawable() instanceof BitmapDrawable ? shown(frame).getPixel(1, 1) : 0;
        }
        return shown;
    }

    @Test
    public void pictureBecomesAnOverlayThatTheBarsFadeAndReblurOnceTouched() {
        Blend_Photo_Activity blend = open();
        assertEquals(1, blend.saveLayout.getChildCount());
        ViewGroup container = (ViewGroup) blend.saveLayout.getChildAt(0);
        ImageView overlay = Blend_Photo_Activity.overlayImage;
        assertSame(container.getChildAt(1), overlay);
        // The level starts at a sixth of the scaled picture's shorter side.
        int level = shown((ImageView) container.getChildAt(0)).getHeight() / 6;
        // The level is kept as text in the overlay's content description, hence the string
        // comparison.
        assertEquals("" + level, overlay.getContentDescription());
        assertEquals(255 - 125, overlay.getImageAlpha());
        // Alpha follows 255 minus the alpha bar's progress, so the bar at 200 gives 55.
        Blend_Photo_Activity.alphaSeekBar.setProgress(200);
        assertEquals(55, overlay.getImageAlpha());

        ShadowToast.reset();
        // Before any touch, moving the level bar only shows a toast and leaves the level as it
        // was.
        Blend_Photo_Activity.levelSeekBar.setProgress(20);
        assertEquals("Please touch on image first.", ShadowToast.getTextOfLatestToast());
        assertEquals("" + level, overlay.getContentDescription());

        touch(container, MotionEvent.ACTION_DOWN, 5, 5);
        // The first touch records the base picture's bitmap as the source bitmap and sets the
        // level bar to the current level.
        assertSame(shown((ImageView) container.getChildAt(0)), Blend_Photo_Activity.sourceBitmap);
        assertEquals(level, Blend_Photo_Activity.levelSeekBar.getProgress());
        Bitmap before = shown(overlay);
        Blend_Photo_Activity.levelSeekBar.setProgress(20);
        assertEquals("20", overlay.getContentDescription());
        // A new level makes a new overlay bitmap rather than redrawing the old one.
        assertNotSame(before, shown(overlay));
    }

    @Test
    public void stripShowsTheBarsOrAFrameAndTheGalleryGivesTheUsersOwn() throws Exception {
        Blend_Photo_Activity blend = open();
        RecyclerView strip = blend.findViewById(R.id.rvControl);
        // The bar panel is hidden first, so the tap on strip item 0 must be what shows it again.
        blend.seekbarDisplay.setVisibility(View.GONE);
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.VISIBLE, blend.seekbarDisplay.getVisibility());
        strip.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Item 3 loads a bundled frame through Picasso, so its colour is awaited rather than read
        // at once.
        assertEquals(0xFFD88561, frameColour(blend.frameImage, 0xFFD88561)); // b2

        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(blend).getNextStartedActivityForResult();
        // Item 1 asks the gallery with request code 100.
        assertEquals(100, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The gallery answers with a media store URI: a row with its "_data", and the picture.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "own.png");
        Uri uri = blend.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        write(Color.BLUE, png);
        // The registered stream is what opening this URI yields: a 60 by 40 blue PNG.
        shadowOf(blend.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(blend).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // The frame is read right after the result with no wait, so the screen is expected to set
        // it before receiveResult returns.
        assertEquals(Color.BLUE, shown(blend.frameImage).getPixel(1, 1));

        // a gallery that gives no path still gives the picture
        Robolectric.setupContentProvider(ImageEditorTest.Gallery.class, "gallery");
        ImageEditorTest.Gallery.file = new File(blend.getCacheDir(), "own.png");
        try (OutputStream out = new FileOutputStream(ImageEditorTest.Gallery.file)) {
            write(Color.GREEN, out);
        }
        // listed is static, so it is set back to true right after the result to keep later users
        // of the provider unaffected.
        ImageEditorTest.Gallery.listed = false;
        shadowOf(blend).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));
        ImageEditorTest.Gallery.listed = true;
        assertEquals(Color.GREEN, shown(blend.frameImage).getPixel(1, 1));
    }

    @Test
    public void addedPictureIsASecondOverlayAndTouchSelectsDragsAndDeletes() {
        Blend_Photo_Activity blend = open();
        blend.findViewById(R.id.addpic).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(blend).getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        // The add button asks with request code 1, distinct from the strip's 100.
        shadowOf(blend).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(picture(R.drawable.b9)));
        assertEquals(2, blend.saveLayout.getChildCount());
        ViewGroup first = (ViewGroup) blend.saveLayout.getChildAt(0);
        ViewGroup second = (ViewGroup) blend.saveLayout.getChildAt(1);
        // The newest container's overlay becomes the selected one.
        assertSame(second.getChildAt(1), Blend_Photo_Activity.overlayImage);
        // the first overlay keeps its transparency, and the alpha bar its range
        assertEquals(255 - 125, ((ImageView) first.getChildAt(1)).getImageAlpha());
        assertEquals(255, Blend_Photo_Activity.alphaSeekBar.getMax());

        touch(first, MotionEvent.ACTION_DOWN, 10, 10);
        touch(first, MotionEvent.ACTION_MOVE, 30, 25);
        // The drag from (10, 10) to (30, 25) moves by 20 and 15, so the container, starting at the
        // origin, ends at x 20 and y 15; touching it also selects its overlay.
        touch(first, MotionEvent.ACTION_UP, 30, 25);
        assertSame(first.getChildAt(1), Blend_Photo_Activity.overlayImage);
        assertEquals(20f, first.getX(), 0f);
        assertEquals(15f, first.getY(), 0f);

        // Delete removes the selected container, the first one, leaves the second at index 0 and
        // clears the selection.
        blend.findViewById(R.id.delete).performClick();
        assertEquals(1, blend.saveLayout.getChildCount());
        assertSame(second, blend.saveLayout.getChildAt(0));
        assertNull(Blend_Photo_Activity.overlayImage);
    }

    @Test
    public void backAsksBeforeLeaving() {
        Blend_Photo_Activity blend = open();
        blend.findViewById(R.id.Imgback).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The dialog's button click is handled through the looper, so the idle comes before the
        // check; the negative button must keep the screen open.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        RobolectricHost.idle();
        assertFalse(blend.isFinishing());
        blend.findViewById(R.id.Imgback).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        RobolectricHost.idle();
        assertTrue(blend.isFinishing());
    }

    @Test
    public void nextWritesThePictureAndTheEditorOpensIt() throws Exception {
        Blend_Photo_Activity blend = open();
        int b1 = 0xFFD86161;
        // The capture below is checked for the frame colour, so the frame must be loaded first.
        assertEquals(b1, frameColour(blend.frameImage, b1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // Picasso's fade-in
        // Mode 0 here means the 1 asserted below comes from the Next button.
        SharedImageStore.mode = 0;
        blend.findViewById(R.id.txtNext).performClick();
        Intent next = shadowOf(blend).getNextStartedActivity();
        assertEquals(ActivityImageEditor.class.getName(), next.getComponent().getClassName());
        assertEquals(1, SharedImageStore.mode);
        // The written file's path arrives as the string extra "ImagePathd"; the decoded picture
        // must match captureLayout's size and show the frame colour at its centre.
        Bitmap written = BitmapFactory.decodeStream(new FileInputStream(next.getStringExtra("ImagePathd")));
        assertEquals(blend.captureLayout.getWidth(), written.getWidth());
        assertEquals(blend.captureLayout.getHeight(), written.getHeight());
        assertEquals(b1, written.getPixel(written.getWidth() / 2, written.getHeight() / 2));

        ActivityImageEditor editor = RobolectricHost.start(ActivityImageEditor.class, next);
        // Glide decodes on its own threads.
        for (int i = 0; i < 300 && editor.imgBg.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        Bitmap loaded = shown(editor.imgBg);
        assertEquals(b1, loaded.getPixel(loaded.getWidth() / 2, loaded.getHeight() / 2));
    }
}
