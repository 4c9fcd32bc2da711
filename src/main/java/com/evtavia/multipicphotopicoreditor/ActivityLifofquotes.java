/*
 * Reads a category index from the quotes extra (0 if absent), loads that category's string array
 * through quoteArrays, and lists the quotes in a one-column grid. Each row's tap is handled by a
 * QuoteSelectClickListener built with the adapter and that row's position.
 */
package com.evtavia.multipicphotopicoreditor;

import app.ui.widgets.QuoteSelectClickListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Lists the quotes of the category whose row index comes in the "quotes" extra, and returns the
 * tapped quote to ActivityLifofCategory.
 */
public class ActivityLifofquotes extends AppCompatActivity {

    /**
     * One string-array a category, in the order of ActivityLifofCategory's list.
     */
    public static final int[] quoteArrays = {R.array.quotes_motivational, R.array.quotes_hindi, R.array.quotes_good_morning,
            R.array.quotes_good_night, R.array.quotes_love, R.array.quotes_friendship, R.array.quotes_birthday,
            R.array.quotes_thank_you, R.array.quotes_sympathy, R.array.quotes_congratulations, R.array.quotes_funny,
            R.array.quotes_famous_people, R.array.quotes_wedding, R.array.quotes_get_well_soon, R.array.quotes_religious,
            R.array.quotes_family, R.array.quotes_special_days, R.array.quotes_just_because};

    public RecyclerView RvCatlist;
    public TextView tvtitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lifof_quotes);
        ButterKnife.bind(this);

        // For example, an extra of 2 selects quotes_good_morning; an index outside 0..17 throws
        // ArrayIndexOutOfBoundsException.
        String[] quotes = getResources().getStringArray(quoteArrays[getIntent().getIntExtra("quotes", 0)]);
        // A grid with span 1 lays the rows out as a single vertical list.
        RvCatlist.setLayoutManager(new GridLayoutManager(this, 1));
        RvCatlist.setAdapter(new QuotesAdapter(this, quotes));
    }

    public class QuotesAdapter extends RecyclerView.Adapter<QuotesAdapter.QuoteViewHolder> {
        public String[] quotes;
        /**
         * Refers to the enclosing activity; because the adapter is an inner class, each adapter is
         * tied to one activity instance.
         */
        public ActivityLifofquotes activity = ActivityLifofquotes.this;
        public LayoutInflater inflater;

        public QuotesAdapter(Context context, String[] quotes) {
            inflater = LayoutInflater.from(context);
            this.quotes = quotes;
        }

        @Override
        public int getItemCount() {
            return quotes.length;
        }

        @Override
        public void onBindViewHolder(QuoteViewHolder holder, int position) {
            holder.quote.setText(quotes[position]);
            // A new listener is set on every bind, so a recycled row reports its current position.
            holder.quote.setOnClickListener(new QuoteSelectClickListener(this, position));
        }

        @Override
        public QuoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new QuoteViewHolder(inflater.inflate(R.layout.quotelistitem, parent, false));
        }

        public class QuoteViewHolder extends RecyclerView.ViewHolder {
            public TextView quote;

            public QuoteViewHolder(View itemView) {
                super(itemView);
                // tvlbl must exist in quotelistitem, or quote is null and binding throws.
                quote = itemView.findViewById(R.id.tvlbl);
            }
        }
    }
}
