/*
 * Shows a fixed list of quote categories in a single-column RecyclerView and passes a quote
 * returned by a child screen back to this activity's own caller. onCreate inflates the layout,
 * binds RvCatlist through Butterknife, starts loading an interstitial ad, fills the category list
 * and attaches CategoryAdapter. It loads the banner ad only when a network is active. Each row's
 * click is handled by a CategoryQuotesClickListener given the adapter and the row position.
 */
package com.evtavia.multipicphotopicoreditor;

import app.ui.widgets.CategoryQuotesClickListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class ActivityLifofCategory
        extends AppCompatActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.RvCatlist)
    @SuppressLint("ResourceType")
    public RecyclerView RvCatlist;

    public InterstitialAd interstitialAd;
    public AdView adView;


    /**
     * Category titles in display order. The adapter holds this same list, so the row position
     * given to each click listener is an index into it.
     */
    public ArrayList<String> categories = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come first: ButterKnife.bind looks up RvCatlist in the inflated
        // content and throws if the layout is not set yet.
        setContentView(R.layout.activity_lifof_category);
        ButterKnife.bind(this);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new AdListener() {
        });
        // Starts a load only when no ad is ready or in flight, so this call never requests a
        // second one.
        if (!interstitialAd.isLoaded() && !interstitialAd.isLoading()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }


        // Eighteen fixed titles. A row's position is its index here, so inserting or reordering
        // entries changes the position each title's click reports.
        categories.add("Motivational thoughts");
        categories.add("Hindi thoughts");
        categories.add("Good Morning thoughts");
        categories.add("Good Night thoughts");
        categories.add("Love thoughts");
        categories.add("Friendship thoughts");
        categories.add("Birthday Message");
        categories.add("Thank you Quotes");
        categories.add("Sympathy Quotes");
        categories.add("Congatulations thoughts");
        categories.add("Funny Quotes");
        categories.add("Famous People thoughts");
        categories.add("Wedding thoughts");
        categories.add("Get Well Soon thoughts");
        categories.add("Religious Events");
        categories.add("Familly Quotes");
        categories.add("Special Days Quotes");
        categories.add("Just Because Quotes");

        if (categories.size() > 0) {
            // A GridLayoutManager with a span count of 1 lays the rows out in a single column.
            RvCatlist.setLayoutManager(new GridLayoutManager(ActivityLifofCategory.this, 1));
            RvCatlist.setHasFixedSize(true);
            RvCatlist.setAdapter(new CategoryAdapter(ActivityLifofCategory.this, categories));
        }

        this.adView = findViewById(R.id.ad_view);
        // The banner loads only when there is an active network that is connected or connecting.
        // Otherwise it is set to GONE, so it takes no space in the layout.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting()) {
            try {
                this.adView.loadAd(new AdRequest.Builder().build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.adView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds each title to a catlistitem row. It holds the list passed in rather than a copy, so
     * later changes to categories show only after the adapter is notified.
     */
    public class CategoryAdapter extends RecyclerView.Adapter {
        public ArrayList<String> items;
        public LayoutInflater inflater;
        public ActivityLifofCategory activity = ActivityLifofCategory.this;

        public CategoryAdapter(Context context, ArrayList<String> categories) {
            inflater = LayoutInflater.from(context);
            this.items = categories;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The cast holds because onCreateViewHolder creates no other holder type.
            CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
            categoryHolder.title.setText(items.get(position));

            // A new listener is set on every bind and replaces the one left from the row's
            // previous position, so a recycled row reports its current position.
            categoryHolder.container.setOnClickListener(new CategoryQuotesClickListener(this, position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CategoryViewHolder(inflater.inflate(R.layout.catlistitem, parent, false));
        }

        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public ImageView backgroundView;
            public LinearLayout container;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tvlbl);
                backgroundView = itemView.findViewById(R.id.background);
                container = itemView.findViewById(R.id.llview);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 33) && (resultCode == RESULT_OK)) {
            Intent result = new Intent();
            result.putExtra("quotes", data.getStringExtra("quotes"));
            setResult(RESULT_OK, result);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        new StringBuilder().append("CurrentScreen: ").append(ActivityLifofCategory.class.getSimpleName());
    }
}
