/*
 * Tap handler on a quote row that returns quotes[index] to the caller as the "quotes" extra with
 * RESULT_OK and closes the screen; CategoryQuotesClickListener uses the same key, but for an int
 * index.
 */
package app.ui.widgets;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evtavia.multipicphotopicoreditor.ActivityLifofquotes;

public class QuoteSelectClickListener implements View.OnClickListener {
    public final int index;
    public final ActivityLifofquotes.QuotesAdapter quotesState;

    public QuoteSelectClickListener(ActivityLifofquotes.QuotesAdapter quotesState, int index) {
        this.quotesState = quotesState;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("quotes", this.quotesState.quotes[this.index]);
        // setResult must come before finish() for the caller to receive this data.
        this.quotesState.activity.setResult(Activity.RESULT_OK, intent);
        this.quotesState.activity.finish();
    }
}
