/*
 * Handles a tap on a category row: it starts the quotes screen for a result, passing the row index
 * as the int extra "quotes", and then offers the host activity's interstitial ad.
 */
package app.ui.widgets;

import android.content.Intent;
import android.view.View;

import com.evtavia.multipicphotopicoreditor.ActivityLifofCategory;
import com.evtavia.multipicphotopicoreditor.ActivityLifofquotes;

public class CategoryQuotesClickListener implements View.OnClickListener {
    public final int index;
    public final ActivityLifofCategory.CategoryAdapter categoryState;

    /**
     * The adapter supplies the host activity through its activity field, and the index is the row
     * position sent on to the quotes screen.
     */
    public CategoryQuotesClickListener(ActivityLifofCategory.CategoryAdapter categoryState, int index) {
        this.categoryState = categoryState;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent(this.categoryState.activity, ActivityLifofquotes.class);
            intent.putExtra("quotes", this.index);
            // Request code 33 identifies this launch when the result comes back to the host
            // activity's onActivityResult.
            this.categoryState.activity.startActivityForResult(intent, 33);

            ActivityLifofCategory category = this.categoryState.activity;
            // The ad is shown only when it exists and isLoaded() is true; any failure is swallowed so a
            // click never crashes.
            if (category.interstitialAd != null && category.interstitialAd.isLoaded()) {
                category.interstitialAd.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
