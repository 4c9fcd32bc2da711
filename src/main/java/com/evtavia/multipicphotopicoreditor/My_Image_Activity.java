/*
 * Lists the images saved in one folder on external storage as a two-column grid, newest first, and
 * shows a banner ad and an interstitial ad. loadImages fills the shared fileItems list, and
 * FileAdapter reads it by position. A long press toggles an item's selected flag, turns on
 * selectionMode and shows the delete button. The back key and the dialog listeners read that
 * state. DeleteClickListener removes the selected files, rebuilds the list and then calls
 * onBackPressed to leave selection mode.
 */
package com.evtavia.multipicphotopicoreditor;

import app.ui.widgets.OutputClickListener;
import app.ui.widgets.model.FileItem;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public class My_Image_Activity extends AppCompatActivity {
    public FileAdapter adapter;
    /**
     * Adapter positions index this list. loadImages only appends to it, so it must be cleared
     * before a reload or every file would appear twice.
     */
    public ArrayList<FileItem> fileItems = new ArrayList<>();
    @BindView(R.id.Rvfilelist)
    public RecyclerView Rvfilelist;
    @BindView(R.id.imgdelete)
    public ImageView imgdelete;
    public InterstitialAd interstitialAd;

    /**
     * Requests only when no ad is loading or loaded, so the calls from onCreate and from each
     * close never stack requests.
     */
    public final void requestInterstitialAd() {
        if (!this.interstitialAd.isLoading() && !this.interstitialAd.isLoaded()) {
            this.interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
    /**
     * A long press sets this to true, and back resets it to false.
     */
    public boolean selectionMode = false;
    public AdView adView;

    @Override
    public void onBackPressed() {
        // While selecting, back only leaves selection mode and hides the delete button (with its
        // word) instead of closing the screen.
        if (this.selectionMode) {
            try {
                this.selectionMode = false;
                ((View) this.imgdelete.getParent()).setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Default back handling when no selection is active
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_file);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because it uses Rvfilelist, which is null before
        // binding.
        this.loadImages();
        this.adView = this.findViewById(R.id.ad_view);
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active or connecting network, the banner is hidden and never requested.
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
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                checkActivity(My_Image_Activity.this);
                // Each close starts loading the next ad, so one is usually ready for the next
                // show.
                My_Image_Activity.this.requestInterstitialAd();
            }
        });
        this.requestInterstitialAd();
    }


    public void loadImages() {
        final String path = Environment.getExternalStorageDirectory().toString();
        final File file = new File(path + "/Ultimate Photo Mixer/");
        // Creates the folder on first run. Without storage access there is no folder and listFiles
        // gives null, which shows as an empty grid.
        file.mkdirs();
        final File[] found = file.listFiles(new ImageFileFilter());
        // Turns a null result into an empty array, so the length check and the loop below need no
        // null test.
        final File[] listFiles = found != null ? found : new File[0];
        if (listFiles.length > 0) {
            try {
                if (listFiles.length > 1) {
                    // Arrays.asList is a view over the array, so sorting it reorders listFiles in
                    // place.
                    Collections.sort(Arrays.asList(listFiles), new FileDateComparator());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (final File imageFile : listFiles) {
            final FileItem item = new FileItem();
            item.file = imageFile;
            item.selected = false;
            this.fileItems.add(item);
        }
        this.Rvfilelist.setLayoutManager(new GridLayoutManager(this, 2));
        this.Rvfilelist.setHasFixedSize(true);
        // Each call makes a fresh adapter, replacing the one from any earlier load.
        this.Rvfilelist.setAdapter(this.adapter = new FileAdapter(this));
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Throws when the given activity reference is null
    public static void checkActivity(final My_Image_Activity obj) {
        if (obj == null) {
            // throw null raises a NullPointerException.
            throw null;
        }
    }

    public class FileAdapter extends RecyclerView.Adapter {
        public LayoutInflater inflater;
        public My_Image_Activity activity = My_Image_Activity.this;

        public FileAdapter(final Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
            return new FileViewHolder(this.inflater.inflate(R.layout.filelistitem, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
            final FileViewHolder fileViewHolder = (FileViewHolder) viewHolder;

            // The authority must match a FileProvider declared for this package, or getUriForFile
            // throws IllegalArgumentException.
            final Uri uri = FileProvider.getUriForFile(My_Image_Activity.this, My_Image_Activity.this.getPackageName() + ".provider", My_Image_Activity.this.fileItems.get(position).file);

            Glide.with(My_Image_Activity.this).load(uri).into(fileViewHolder.imageView);
            // The listener keeps the bound position, which stays correct only until the list
            // changes.
            fileViewHolder.imageView.setOnClickListener(new OutputClickListener(this, position));
            // A long press enters selection mode and toggles the picture; a selected one is dimmed.
            fileViewHolder.imageView.setImageAlpha(My_Image_Activity.this.fileItems.get(position).selected ? 102 : 255);
            fileViewHolder.imageView.setOnLongClickListener(v -> {
                My_Image_Activity.this.selectionMode = true;
                // A second long press on the same picture clears its flag, but selectionMode stays
                // true and the delete button stays visible.
                My_Image_Activity.this.fileItems.get(position).selected = !My_Image_Activity.this.fileItems.get(position).selected;
                ((View) My_Image_Activity.this.imgdelete.getParent()).setVisibility(View.VISIBLE);
                // Rebinds only this cell, which applies the new alpha: 102 of 255 is about 40%
                // opacity.
                this.notifyItemChanged(position);
                return true;
            });

        }

        @Override
        public int getItemCount() {
            return My_Image_Activity.this.fileItems.size();
        }

        public class FileViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public FileViewHolder(View view) {
                super(view);
                this.imageView = view.findViewById(R.id.imgShape);
            }
        }
    }

    public class ImageFileFilter implements FilenameFilter {
        @Override
        public boolean accept(final File dir, final String name) {
            // The match is case-sensitive, so a name ending in .JPG or .PNG is left out.
            return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
        }
    }

    // Orders files from newest to oldest
    public class FileDateComparator implements Comparator<File> {
        @Override
        public int compare(final File f, final File f2) {
            // Long.compare avoids the overflow of subtracting. If f is newer (2000) than f2
            // (1000), compare(1000, 2000) is -1, so f sorts first.
            return Long.compare(f2.lastModified(), f.lastModified());
        }
    }

    /**
     * Closes the dialog and changes no flags or files.
     */
    public class CancelClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(final DialogInterface dialogInterface, final int which) {
            dialogInterface.dismiss();
        }
    }

    public class DeleteClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(final DialogInterface dialogInterface, final int which) {
            // Every selected file goes first; the list is reloaded once after the loop, as
            // reloading resets every selected flag to false.
            boolean deleted = false;
            for (int i = 0; i < My_Image_Activity.this.fileItems.size(); ++i) {
                if (My_Image_Activity.this.fileItems.get(i).selected) {
                    // The result of delete is not checked. The reload below rereads the folder, so
                    // the grid shows whatever is still on disk.
                    My_Image_Activity.this.fileItems.get(i).file.delete();
                    deleted = true;
                }
            }
            if (deleted) {
                // Cleared first because loadImages appends to fileItems.
                My_Image_Activity.this.fileItems.clear();
                My_Image_Activity.this.loadImages();
                // selectionMode is still true here, so this hides the delete button and leaves
                // selection mode rather than closing the screen.
                My_Image_Activity.this.onBackPressed();
            }
            dialogInterface.dismiss();
        }
    }
}
