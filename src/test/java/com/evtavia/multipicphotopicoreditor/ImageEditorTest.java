package com.evtavia.multipicphotopicoreditor;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.guide.showcase.Showcase;
import app.ui.widgets.AppConstants;
import app.ui.widgets.store.SharedImageStore;

import com.xiaopo.flying.sticker.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditorTest {
    /**
     * The editor under test; each open or start call replaces it, so the helpers always act on the
     * latest one.
     */
    private ActivityImageEditor e;

    /**
     * Names the file after the colour value, so pictures of different colours do not overwrite
     * each other, while the same colour rewrites the same file.
     */
    private static File picture(int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(Environment.getExternalStorageDirectory(), "in" + color + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Lets the main thread's clock run (animations, posted work) while Glide decodes. */
    private static void run(long ms) throws Exception {
        // Each step moves the looper 50 ms and sleeps 20 ms of real time. run(1000) is 20 steps,
        // about 400 ms of real waiting for decoders on other threads.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Waits for the picture, then gives the frame whose pre-draw pass sizes the card. */
    private void settle() throws Exception {
        run(1000);
        // Polls for up to 100 more 50 ms rounds until the background image has both a drawable and
        // a width, so a slow decode does not fail the test.
        for (int i = 0; i < 100 && (e.imgBg.getDrawable() == null || e.imgBg.getWidth() == 0); i++) {
            run(50);
        }
        run(300);
        // Dispatched by hand because the test draws no real frame; the run after it lets any work
        // that the listener posts finish.
        e.imgBg.getViewTreeObserver().dispatchOnPreDraw();
        run(200);
    }

    private void open(int mode, Intent intent) throws Exception {
        // Set before the activity starts. The first test shows mode 2 opening with the imageUri
        // extra and the text-on-photo title, and mode 1 opening with ImagePathd and the blend
        // title.
        SharedImageStore.mode = mode;
        e = RobolectricHost.start(ActivityImageEditor.class, intent);
        settle();
    }

    private void open(int color) throws Exception {
        open(2, new Intent(RuntimeEnvironment.getApplication(), ActivityImageEditor.class)
                .putExtra("imageUri", Uri.fromFile(picture(color)).toString()));
    }

    /**
     * Draws v alone into a bitmap of its own size, so the result ignores anything that lies over v
     * on screen.
     */
    private static int pixel(View v, int x, int y) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(x, y);
    }

    /** Dark pixels of the whole screen inside v's place on it: what the user sees there. */
    private int darkOnScreen(View v) {
        // Draws the whole window, so any view that overlaps v counts as it appears to the user.
        View d = e.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888);
        d.draw(new Canvas(b));
        int[] at = new int[2];
        v.getLocationInWindow(at);
        int dark = 0;
        for (int x = at[0]; x < at[0] + v.getWidth(); x++) {
            for (int y = at[1]; y < at[1] + v.getHeight(); y++) {
                // A red channel below 100 counts as dark; on a white picture this picks out the
                // drawn text.
                dark += Color.red(b.getPixel(x, y)) < 100 ? 1 : 0;
            }
        }
        return dark;
    }

    /** Lets Fresco load v's picture, then draws v once to start its fade-in and lets that run. */
    private void fadeIn(View v) throws Exception {
        run(1000);
        // The pixel is thrown away; the draw only starts the fade so that the run after it can
        // finish it.
        pixel(v, 0, 0);
        run(500);
    }

    private void tap(View v) throws Exception {
        v.performClick();
        // Every tap is followed by 400 ms of looper time so that work and animation posted by the
        // click have run before the next check.
        run(400);
    }

    private void tapItem(RecyclerView list, int position) throws Exception {
        // Scrolling first gives the item a bound view holder; findViewHolderForAdapterPosition
        // returns null for positions that are not laid out.
        list.scrollToPosition(position);
        run(100);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        h.itemView.performClick();
        run(400);
    }

    private int stickers() throws Exception {
        // Reads StickerView's private stickers list by reflection to count the placed stickers.
        Field f = StickerView.class.getDeclaredField("stickers");
        f.setAccessible(true);
        return ((List<?>) f.get(e.stickerView)).size();
    }

    private void back() throws Exception {
        e.onBackPressed();
        run(400);
    }

    private AlertDialog dialog() {
        // Takes the most recent dialog and requires it to be showing, so a test fails here if the
        // action opened none.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return (AlertDialog) d;
    }

    private void answer(int button) throws Exception {
        dialog().getButton(button).performClick();
        run(400);
    }

    /**
     * The gallery app's side of a pick: a media row with the picture's path (none unless listed),
     * and its bytes, held back until the gate opens.
     */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself; tests set these before the
         * editor reaches the provider.
         */
        public static File file;
        public static boolean listed = true;
        /**
         * A zero count lets openFile return at once; a test sets a count of 1 to hold the bytes
         * back until it calls countDown.
         */
        static CountDownLatch gate = new CountDownLatch(0);

        @Override
        public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
            // The row holds one value, the file path, so it fits a query for a single column; with
            // listed false the cursor has no rows.
            MatrixCursor c = new MatrixCursor(columns);
            if (listed) {
                c.addRow(new Object[]{file.getPath()});
            }
            return c;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try {
                gate.await();
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        /**
         * The remaining overrides do only what query and openFile need: creation succeeds, the
         * type is PNG, and writes change nothing.
         */
        public boolean onCreate() {
            return true;
        }

        public String getType(Uri uri) {
            return "image/png";
        }

        public Uri insert(Uri uri, ContentValues v) {
            return null;
        }

        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void opensThePictureInBothModesWithTheWalkthrough() throws Exception {
        open(Color.RED);
        assertEquals("Write Text On Photo", ((TextView) e.findViewById(R.id.headername)).getText().toString());
        assertEquals(View.VISIBLE, e.llbackground.getVisibility());
        // (100, 80) lies inside both the 200x100 picture and the card, so it samples the picture's
        // own colour.
        assertEquals(Color.RED, pixel(e.cardScreen, 100, 80));
        assertEquals(e.imgBg.getWidth(), e.stickerView.getLayoutParams().width);
        assertFalse(e.encodedBitmap.isEmpty());
        // Six filter thumbnails are expected for the opened picture.
        assertEquals(6, e.Rvthumbnails.getAdapter().getItemCount());

        // first run: the five steps of the walkthrough, one per tap
        ViewGroup decor = (ViewGroup) e.getWindow().getDecorView();
        for (int step = 0; step < 5; step++) {
            View top = decor.getChildAt(decor.getChildCount() - 1);
            assertTrue(top instanceof Showcase);
            // The expected tags run case1 to case4, and the fifth step is case10.
            assertEquals("case" + (step < 4 ? step + 1 : 10), ((Showcase) top).tag);
            top.performClick();
        }
        // After five taps no showcase is left on top of the decor.
        assertFalse(decor.getChildAt(decor.getChildCount() - 1) instanceof Showcase);

        File blend = picture(Color.BLUE);
        open(1, new Intent(RuntimeEnvironment.getApplication(), ActivityImageEditor.class)
                .putExtra("ImagePathd", blend.getAbsolutePath()));
        assertEquals("Blend Me Photo Editor", ((TextView) e.findViewById(R.id.headername)).getText().toString());
        assertEquals(View.GONE, e.llbackground.getVisibility());
        assertEquals(blend.getAbsolutePath(), ActivityImageEditor.imagePath);
        assertEquals(Color.BLUE, pixel(e.cardScreen, 100, 80));

        // a picture that is still loading when frames are drawn is measured and encoded once shown
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        Gallery.file = picture(Color.GREEN);
        // With the gate closed, openFile blocks, so the picture is still loading when the pre-draw
        // pass below is forced.
        Gallery.gate = new CountDownLatch(1);
        SharedImageStore.mode = 2;
        e = RobolectricHost.start(ActivityImageEditor.class, new Intent(RuntimeEnvironment.getApplication(),
                ActivityImageEditor.class).putExtra("imageUri", "content://gallery/2"));
        run(700);
        e.imgBg.getViewTreeObserver().dispatchOnPreDraw();
        // Opening the gate lets the decode finish; settle then waits for the picture and for the
        // card to be sized.
        Gallery.gate.countDown();
        settle();
        // encodedBitmap holds Base64 text of a PNG; decoding it back shows it holds the green
        // picture rather than what was there during the early pass.
        byte[] png = android.util.Base64.decode(e.encodedBitmap, android.util.Base64.DEFAULT);
        Bitmap encoded = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(Color.GREEN, encoded.getPixel(encoded.getWidth() / 2, encoded.getHeight() / 2));
        assertEquals(e.imgBg.getWidth(), e.cardScreen.getLayoutParams().width);
    }

    @Test
    public void textToolsStyleTheTextAndPlaceIt() throws Exception {
        open(Color.WHITE);
        ViewGroup decor = (ViewGroup) e.getWindow().getDecorView();
        // Dismisses every showcase still on top of the decor before the tools are used.
        while (decor.getChildAt(decor.getChildCount() - 1) instanceof Showcase) {
            decor.getChildAt(decor.getChildCount() - 1).performClick();
        }
        tap(e.lltexteditor);
        assertEquals(View.VISIBLE, e.Rltextview.getVisibility());
        assertEquals(View.VISIBLE, e.txtscrollView.getVisibility());
        assertEquals(View.VISIBLE, e.Cardtext.getVisibility());
        // The save control's container is hidden while text mode is open.
        assertFalse(((View) e.imgdone.getParent()).isShown());
        // suggestions: the four first-run texts
        e.edttext.requestFocus();
        // Four suggestions on a fresh start; the last check in this test expects a typed text as
        // the fifth.
        assertEquals(4, e.edttext.getAdapter().getCount());
        assertEquals("Good Morning", e.edttext.getAdapter().getItem(0));
        e.edttext.setText("Hello");
        run(100);
        assertEquals("Hello", e.tvText.getText().toString());
        // More than 50 dark pixels where tvText sits means the text is really visible on the white
        // picture, not covered by another view.
        assertTrue(darkOnScreen(e.tvText) > 50);

        // a quote from the quote screens
        tap(e.llCahngeText);
        ShadowActivity.IntentForResult quote = shadowOf(e).getNextStartedActivityForResult();
        // Request code 33 opens the quote screens; the result's quotes extra fills both the
        // preview and the input field.
        assertEquals(33, quote.requestCode);
        assertEquals(ActivityLifofCategory.class.getName(), quote.intent.getComponent().getClassName());
        shadowOf(e).receiveResult(quote.intent, Activity.RESULT_OK, new Intent().putExtra("quotes", "Carpe diem"));
        assertEquals("Carpe diem", e.tvText.getText().toString());
        assertEquals("Carpe diem", e.edttext.getText().toString());

        tap(e.llTextstyle);
        assertEquals(View.VISIBLE, e.RvFontlist.getVisibility());
        tapItem(e.RvFontlist, 2);
        assertNotNull(e.tvText.getTypeface());
        assertNotEquals(android.graphics.Typeface.DEFAULT, e.tvText.getTypeface());

        // text colour: every palette entry can be picked, and the alpha bar fades it
        tap(e.llTextColor);
        // The colour list serves several tools, and selectedTag records which tool it is serving
        // now.
        assertEquals("T_color", e.selectedTag);
        tapItem(e.Rvcolorlist, 3);
        // Picking 3 and then 5 checks that the later pick replaces the earlier one.
        tapItem(e.Rvcolorlist, 5);
        assertEquals(AppConstants.colorPalette[5], e.textColor);
        assertEquals(AppConstants.colorPalette[5], e.tvText.getCurrentTextColor());
        e.seekBarColorPicker.setProgress(40);
        assertEquals(215, Color.alpha(e.tvText.getCurrentTextColor()));
        e.seekBarColorPicker.setProgress(100);
        assertEquals(0, Color.alpha(e.tvText.getCurrentTextColor()));
        // Reset to 0 so that later checks see opaque text.
        e.seekBarColorPicker.setProgress(0);

        tap(e.llTextbackground);
        tapItem(e.Rvcolorlist, 4);
        assertEquals(AppConstants.colorPalette[4], ((android.graphics.drawable.ColorDrawable) e.tvText.getBackground()).getColor());

        tap(e.llTextshadow);
        assertEquals(View.VISIBLE, e.seekBarshadowcolor.getVisibility());
        tapItem(e.Rvcolorlist, 6);
        // Picking a shadow colour adds one layer to the text view.
        assertEquals(1, e.tvText.layers.size());
        assertEquals(AppConstants.colorPalette[6], e.tvText.layers.get(0).color);
        e.seekBarshadowcolor.setProgress(3);
        assertEquals(-7, e.shadowDx);
        assertEquals(-7, e.shadowDy);
        e.seekBarshadowcolor.setProgress(15);
        assertEquals(-5, e.shadowDx);
        assertEquals(5, e.shadowDy);
        e.seekBarshadowcolor.setProgress(25);
        assertEquals(5, e.shadowDx);
        assertEquals(-5, e.shadowDy);
        // Moving the shadow seek bar changes the offset of the one shadow instead of adding a
        // layer for each move.
        assertEquals(1, e.tvText.layers.size());

        tap(e.llborder);
        assertEquals(View.VISIBLE, e.borderSeekbar.getVisibility());
        tapItem(e.Rvcolorlist, 7);
        e.borderSeekbar.setProgress(30);
        assertEquals(3.0f, e.borderWidth, 0f);

        tap(e.lltextureshader);
        assertEquals(View.VISIBLE, e.llpatternlist.getVisibility());
        tapItem(e.RvPatternlist, 1);
        // Pattern 1 fills the text with a bitmap shader; pattern 0 removes the shader and brings
        // back white text.
        assertTrue(e.tvText.getPaint().getShader() instanceof BitmapShader);
        tapItem(e.RvPatternlist, 0);
        assertNull(e.tvText.getPaint().getShader());
        assertEquals(Color.WHITE, e.tvText.getCurrentTextColor());

        e.seekbartextsize.setProgress(40);
        // The size bar works in sp: 40 is 40 times scaledDensity in pixels, within half a pixel.
        assertEquals(40 * e.getResources().getDisplayMetrics().scaledDensity, e.tvText.getTextSize(), 0.5f);
        e.seekbartextspace.setProgress(2);
        // Letter spacing is in ems, so progress 2 is expected to give 0.2.
        assertEquals(0.2f, e.tvText.getLetterSpacing(), 0f);
        // Each align tap moves to the next gravity in this order; four taps from the start end
        // back at centre.
        int[] cycle = {Gravity.LEFT | Gravity.CENTER_VERTICAL, Gravity.CENTER_HORIZONTAL | Gravity.TOP,
                Gravity.RIGHT | Gravity.CENTER_VERTICAL, Gravity.CENTER};
        for (int g : cycle) {
            tap(e.llTextalign);
            assertEquals(g, e.tvText.getGravity());
        }

        // placed as a sticker: text mode ends
        e.tvText.setVisibility(View.VISIBLE);
        tap(e.imgtextdone);
        assertEquals(1, stickers());
        assertEquals(View.GONE, e.Rltextview.getVisibility());
        assertEquals(View.VISIBLE, e.scrollView.getVisibility());
        assertEquals(View.GONE, e.txtscrollView.getVisibility());
        assertTrue(((View) e.imgdone.getParent()).isShown());

        // remove text
        tap(e.lltexteditor);
        e.edttext.setText("Bye");
        tap(e.llremovetext);
        assertEquals(View.GONE, e.tvText.getVisibility());
        // Removing text hides the preview and puts defaultText back in it.
        assertEquals(e.defaultText, e.tvText.getText().toString());

        // back with unplaced text asks first; "no" leaves text mode without it
        back();
        assertEquals(View.GONE, e.Cardtext.getVisibility());
        back();
        assertEquals("Would you like to add this text on photo ?",
                ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(View.GONE, e.Rltextview.getVisibility());
        assertEquals(View.GONE, e.txtscrollView.getVisibility());
        assertEquals(1, stickers());
        // "yes" places it
        tap(e.lltexteditor);
        e.edttext.setText("Again");
        back();
        back();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, stickers());
        // Placing the text from the dialog keeps the editor open.
        assertFalse(e.isFinishing());

        // what was typed is offered on the next start
        e.onDestroy();
        open(Color.WHITE);
        e.edttext.requestFocus();
        assertEquals("Again", e.edttext.getAdapter().getItem(4));
    }

    @Test
    public void pictureToolsAddStickersShapesFramesLayersEdgesFiltersAndBackgrounds() throws Exception {
        open(Color.RED);
        tap(e.llsticker);
        assertEquals(View.VISIBLE, e.stickerGrid.getVisibility());
        // Each picker adds one sticker and closes after one pick, so the count rises by one per
        // tool.
        tapItem(e.stickerGrid, 0);
        assertEquals(1, stickers());
        assertEquals(View.GONE, e.stickerGrid.getVisibility());

        tap(e.llemoji);
        tapItem(e.Rvsticker_list, 1);
        assertEquals(2, stickers());
        assertEquals(View.GONE, e.Rvsticker_list.getVisibility());

        tap(e.llTextshape);
        tapItem(e.Rvshapelist, 3);
        assertEquals(3, stickers());
        assertEquals(View.GONE, e.Rvshapelist.getVisibility());

        tap(e.llframe);
        tapItem(e.RvFramlist, 1);
        // Frame 1 shows the picture in imgadd; frame 0 below hides it again along with the blurred
        // background.
        assertEquals(View.VISIBLE, e.imgadd.getVisibility());
        // the opened picture shows inside the frame's oval after Fresco's fade-in, the corners clear
        fadeIn(e.imgadd);
        // w is also used below to sample the top edge of imgaddt.
        int w = e.imgadd.getWidth();
        assertEquals(Color.RED, pixel(e.imgadd, w / 2, e.imgadd.getHeight() / 2));
        assertEquals(Color.TRANSPARENT, pixel(e.imgadd, 0, 0));
        assertEquals(View.VISIBLE, e.imgBgblur.getVisibility());
        assertNotNull(e.imgBgblur.getDrawable());
        e.sbOpacitybar.setProgress(4);
        assertEquals(100, e.imgBgblur.getImageAlpha());
        tapItem(e.RvFramlist, 0);
        assertEquals(View.GONE, e.imgadd.getVisibility());
        assertEquals(View.GONE, e.imgBgblur.getVisibility());

        tap(e.llstickerlayer);
        // The layer tool points the colour list at the sticker layer.
        assertEquals("layer", e.selectedTag);
        tapItem(e.Rvcolorlist, 8);
        assertEquals(View.VISIBLE, e.imgSticker.getVisibility());
        assertEquals(AppConstants.colorPalette[8], ((android.graphics.drawable.ColorDrawable) e.imgSticker.getBackground()).getColor());
        e.imgSticker.setVisibility(View.GONE);

        tap(e.llblackwhite);
        assertEquals(View.VISIBLE, e.Cardbw.getVisibility());
        tap(e.imgblacktop);
        assertEquals(View.VISIBLE, e.imgaddt.getVisibility());
        assertEquals(e.colorFilter, e.imgaddt.getColorFilter());
        fadeIn(e.imgaddt);
        // The top edge of imgaddt is expected to be opaque and grey, with equal red, green and
        // blue, and not black.
        int edge = pixel(e.imgaddt, w / 2, 0);
        assertTrue(Color.alpha(edge) > 200);
        assertEquals(Color.red(edge), Color.green(edge));
        assertEquals(Color.red(edge), Color.blue(edge));
        assertNotEquals(0, Color.red(edge));
        tap(e.imgblackleft);
        assertEquals(View.GONE, e.imgaddt.getVisibility());
        assertEquals(View.VISIBLE, e.imgaddl.getVisibility());
        tap(e.imgnon);
        assertEquals(View.GONE, e.imgaddl.getVisibility());

        // filters: opening and closing the backgrounds adds none, so they stay open to the user;
        // the first thumbnail is the picture as it is, the second takes its colour away
        tap(e.llbackground);
        tap(e.llbackground);
        tap(e.llFilter);
        assertEquals(View.VISIBLE, e.Rvthumbnails.getVisibility());
        tapItem(e.Rvthumbnails, 1);
        // Thumbnail 1 gives equal red and green, a grey card, while thumbnail 0 restores the plain
        // red picture.
        int grey = pixel(e.cardScreen, 100, 80);
        assertEquals(Color.red(grey), Color.green(grey));
        assertNotEquals(Color.RED, grey);
        tapItem(e.Rvthumbnails, 0);
        assertEquals(Color.RED, pixel(e.cardScreen, 100, 80));
        back();

        // backgrounds: from the list, then from the gallery; filters are blocked after that
        tap(e.llbackground);
        assertEquals(View.VISIBLE, e.layoutContainer.getVisibility());
        // List item 2 is expected to be R.drawable.b3: the card's pixel must match b3's top-left
        // pixel.
        tapItem(e.horizontalRecycler, 2);
        settle();
        Bitmap b3 = BitmapFactory.decodeResource(e.getResources(), R.drawable.b3);
        assertEquals(b3.getPixel(0, 0), pixel(e.cardScreen, 100, 80));
        tap(e.layoutContainer);
        ShadowActivity.IntentForResult pick = shadowOf(e).getNextStartedActivityForResult();
        // Request code 100 is the gallery pick; the result's data URI points into the Gallery
        // provider, which lists the green file.
        assertEquals(100, pick.requestCode);
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        Gallery.file = picture(Color.GREEN);
        shadowOf(e).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));
        settle();
        assertEquals(Color.GREEN, pixel(e.cardScreen, 100, 80));
        // a gallery that gives no path still gives the picture
        tap(e.layoutContainer);
        Gallery.file = picture(Color.BLUE);
        // With listed false the query returns no rows, so only openFile can supply the picture.
        Gallery.listed = false;
        shadowOf(e).receiveResult(shadowOf(e).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://gallery/3")));
        // Reset right after the result is handed over so that later queries list the file again.
        Gallery.listed = true;
        settle();
        assertEquals(Color.BLUE, pixel(e.cardScreen, 100, 80));
        tap(e.llFilter);
        // Once a background comes from the gallery, the filter tool refuses with a toast and keeps
        // the thumbnails hidden.
        assertEquals("This Features Not Applicable After Add Image", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, e.Rvthumbnails.getVisibility());
    }

    @Test
    public void backClosesOnePanelAtATimeThenLeaves() throws Exception {
        open(Color.RED);
        // The close control is imgdown's parent, shown only while a panel is open.
        View close = (View) e.imgdown.getParent();
        assertFalse(close.isShown());
        tap(e.llframe);
        assertTrue(close.isShown());
        // Tapping a tool's button a second time closes its panel.
        tap(e.llframe);
        assertEquals(View.GONE, e.llframelist.getVisibility());
        assertFalse(close.isShown());
        tap(e.llTextshape);
        // Back closes the open panel without finishing; only a back with no panel open finishes
        // the editor.
        back();
        assertEquals(View.GONE, e.Rvshapelist.getVisibility());
        assertFalse(e.isFinishing());
        tap(e.llbackground);
        back();
        assertEquals(View.GONE, e.layoutContainer.getVisibility());
        assertFalse(e.isFinishing());
        back();
        assertTrue(e.isFinishing());
    }

    @Test
    public void saveWritesAJpegIntoTheSaveFolderAndOpensTheOutput() throws Exception {
        open(Color.RED);
        tap(e.llsticker);
        tapItem(e.stickerGrid, 0);
        // without mounted storage, then with no folder to write into, the save is told as failed
        File folder = new File(Environment.getExternalStorageDirectory(), "Ultimate Photo Mixer");
        assertTrue(folder.createNewFile());
        for (String state : new String[]{Environment.MEDIA_UNMOUNTED, Environment.MEDIA_MOUNTED}) {
            ShadowEnvironment.setExternalStorageState(state);
            tap(e.imgdone);
            answer(DialogInterface.BUTTON_POSITIVE);
            assertEquals(e.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(e).getNextStartedActivity());
            ShadowToast.reset();
        }
        // Deleting the file lets the next save create the folder and write into it.
        assertTrue(folder.delete());
        tap(e.imgdone);
        answer(DialogInterface.BUTTON_POSITIVE);
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Ultimate Photo Mixer").listFiles();
        assertEquals(1, saved.length);
        // The name is PhotoMixer_, then 14 digits, then .jpg.
        assertTrue(saved[0].getName().matches("PhotoMixer_\\d{14}\\.jpg"));
        BitmapFactory.Options o = new BitmapFactory.Options();
        Bitmap jpeg;
        try (java.io.FileInputStream in = new java.io.FileInputStream(saved[0])) {
            jpeg = BitmapFactory.decodeStream(in, null, o);
        }
        assertEquals("image/jpeg", o.outMimeType);
        assertEquals(1000, jpeg.getWidth());
        // The height follows the card's aspect ratio within 1 px: a 500x250 card gives 250 * 1000
        // / 500 = 500.
        assertEquals(e.cardScreen.getHeight() * 1000 / e.cardScreen.getWidth(), jpeg.getHeight(), 1);
        int p = jpeg.getPixel(5, 5);
        // Loose bounds, because JPEG compression shifts the red a little.
        assertTrue(Color.red(p) > 200 && Color.green(p) < 50);
        Intent output = shadowOf(e).getNextStartedActivity();
        assertEquals(ActivityOutput.class.getName(), output.getComponent().getClassName());
        // selectedFile is expected to be cleared once the output screen has been started.
        assertNull(SharedImageStore.getInstance().selectedFile);
        // Starts ActivityOutput with the same intent to check that it shows the saved
        // 1000-pixel-wide picture.
        ActivityOutput shown = RobolectricHost.start(ActivityOutput.class, output);
        Bitmap out = ((android.graphics.drawable.BitmapDrawable) shown.Imgoutput.getDrawable()).getBitmap();
        assertEquals(1000, out.getWidth());
        assertEquals(Color.RED, out.getPixel(5, 5));
    }
}
