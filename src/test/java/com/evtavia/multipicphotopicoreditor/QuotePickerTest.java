/*
 * Drives the two-step quote pick. The category screen lists 18 rows, and a tap starts the quotes
 * screen for a result with request code 33, passing the row index as the int extra "quotes". The
 * quotes screen lists one string array (row 4 maps to quotes_love), and a tapped quote finishes it
 * with RESULT_OK. The test hands that result back to the category screen through the shadow, which
 * must then finish with the same text under "quotes". A cancelled result must leave the category
 * screen open with no result set.
 */
package com.evtavia.multipicphotopicoreditor;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuotePickerTest {

    /**
     * getChildAt counts laid-out children, not adapter positions. They line up here only because
     * the list starts unscrolled and RobolectricHost.start has already run layout, so a row past
     * the visible ones has no child view.
     */
    private ShadowActivity.IntentForResult tapCategory(ActivityLifofCategory category, int row) {
        RecyclerView list = category.findViewById(R.id.RvCatlist);
        assertEquals(18, list.getAdapter().getItemCount());
        list.getChildAt(row).findViewById(R.id.llview).performClick();
        return shadowOf(category).getNextStartedActivityForResult();
    }

    @Test
    public void pickedQuoteComesBackAsTheCategoryScreensResult() {
        ActivityLifofCategory category = RobolectricHost.start(ActivityLifofCategory.class);
        ShadowActivity.IntentForResult request = tapCategory(category, 4);
        assertEquals(33, request.requestCode);
        assertEquals(ActivityLifofquotes.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(4, request.intent.getIntExtra("quotes", -1));

        ActivityLifofquotes quotes = RobolectricHost.start(ActivityLifofquotes.class, request.intent);
        RecyclerView list = quotes.findViewById(R.id.RvCatlist);
        String[] love = quotes.getResources().getStringArray(R.array.quotes_love);
        assertEquals(love.length, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick();
        assertTrue(quotes.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(quotes).getResultCode());

        // receiveResult calls the category screen's onActivityResult with the request code matched
        // from the intent, passing the quotes screen's own result intent on unchanged.
        shadowOf(category).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(quotes).getResultIntent());
        assertTrue(category.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(category).getResultCode());
        assertEquals(love[1], shadowOf(category).getResultIntent().getStringExtra("quotes"));
    }

    @Test
    public void cancelledQuotesScreenLeavesTheCategoryScreenOpen() {
        ActivityLifofCategory category = RobolectricHost.start(ActivityLifofCategory.class);
        ShadowActivity.IntentForResult request = tapCategory(category, 0);
        shadowOf(category).receiveResult(request.intent, Activity.RESULT_CANCELED, new Intent());
        assertFalse(category.isFinishing());
        assertNull(shadowOf(category).getResultIntent());
    }
}
