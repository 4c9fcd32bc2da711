/*
 * Robolectric tests for four editor parts: BoxBlur's output and its untouched input,
 * SnippetStore's empty start and ordered reload, ShowcaseSequence moving through overlays on taps,
 * and ShapedDraweeView's masking. Each test builds its own objects and checks the result through
 * pixel values, list contents or the decor view's children.
 */
package com.evtavia.multipicphotopicoreditor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.evtavia.multipicphotopicoreditor.view.ShapedDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

import app.guide.showcase.Showcase;
import app.guide.showcase.ShowcaseSequence;
import app.ui.widgets.model.TextSnippet;
import app.ui.widgets.store.SnippetStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Native graphics mode makes Bitmap and Canvas draw real pixels, which the pixel assertions in
 * this class depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorPartsTest {

    @Test
    public void blurSpreadsAPixelIntoACopyAndLeavesTheInputAlone() {
        Bitmap src = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.BLACK);
        src.setPixel(4, 4, Color.WHITE);
        // Radius 1 averages 3 pixels per pass. The row pass gives 255 / 3 = 85 at x 3 to 5 of row
        // 4; the column pass gives 85 / 3 = 28 at y 3 to 5 of those columns. Alpha stays 255
        // because every pixel is opaque.
        Bitmap out = BoxBlur.blur(src, 1);
        // The source still holds its white pixel, so blur has written into a new bitmap.
        assertEquals(Color.WHITE, src.getPixel(4, 4));
        assertEquals(Color.BLACK, src.getPixel(3, 4));
        // a 3x3 box: the white pixel is shared out over its eight neighbours
        assertEquals(Color.rgb(28, 28, 28), out.getPixel(4, 4));
        // (3,5) is one step left and one down, still inside the 3x3 box, so it also gets 28; (2,4)
        // is two columns away and stays black.
        assertEquals(Color.rgb(28, 28, 28), out.getPixel(3, 5));
        assertEquals(Color.BLACK, out.getPixel(2, 4));
    }

    @Test
    public void snippetStoreIsEmptyUntilATextIsSavedThenKeepsThemInOrder() {
        Context context = RuntimeEnvironment.getApplication();
        SnippetStore store = new SnippetStore();
        // Before anything is saved the store returns null, not an empty list.
        assertNull(store.loadTexts(context));
        for (String text : new String[]{"Good Morning", "Hello"}) {
            TextSnippet snippet = new TextSnippet();
            snippet.text = text;
            store.saveText(context, snippet);
        }
        // A new SnippetStore reads back what the first one saved, so the texts outlive the object
        // that wrote them.
        ArrayList<TextSnippet> texts = new SnippetStore().loadTexts(context);
        assertEquals(2, texts.size());
        assertEquals("Good Morning", texts.get(0).text);
        assertEquals("Hello", texts.get(1).text);
    }

    @Test
    public void aTapOnAShowcaseBringsUpTheNextUntilTheSequenceEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int before = decor.getChildCount();
        ShowcaseSequence sequence = new ShowcaseSequence();
        Showcase[] steps = {new Showcase(activity), new Showcase(activity), new Showcase(activity)};
        for (Showcase step : steps) {
            sequence.add(step);
        }
        // Starting at index 1 skips the first showcase, and only one overlay is added to the decor
        // at a time.
        sequence.start(1);
        assertEquals(before + 1, decor.getChildCount());
        assertEquals(steps[1], decor.getChildAt(before));
        // A tap on the shown step puts the next step in the same decor slot in its place.
        steps[1].performClick();
        assertEquals(steps[2], decor.getChildAt(before));
        steps[2].performClick();
        // A tap on the last step removes it and adds no other, so the decor is back to its
        // starting child count.
        assertEquals(before, decor.getChildCount());
    }

    @Test
    public void shapedDraweeViewShowsItsPictureOnlyInsideItsMask() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The mask is passed as an XML attribute, as a layout would pass it.
        ShapedDraweeView view = new ShapedDraweeView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.maskShape, "@drawable/mask_center").build());
        // A coloured placeholder gives the view a picture to mask without loading any image.
        view.getHierarchy().setPlaceholderImage(new ColorDrawable(Color.RED));
        activity.setContentView(view, new ViewGroup.LayoutParams(40, 40));
        RobolectricHost.idle();
        Bitmap shot = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        // The test expects the centre to fall on the mask's opaque part and the corner to fall
        // outside it, where nothing is drawn.
        assertEquals(Color.RED, shot.getPixel(20, 20));
        assertEquals(0, Color.alpha(shot.getPixel(1, 1)));
    }
}
