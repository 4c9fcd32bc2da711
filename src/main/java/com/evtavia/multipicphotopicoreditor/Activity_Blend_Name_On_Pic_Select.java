/*
 * The start screen's activity. Each choice sets the shared static SharedImageStore.mode before
 * showing a gallery-pick dialog. When a result with request code 1 arrives, that mode, read again
 * from the shared field, sends the picture to Blend_Photo_Activity for 1 and to
 * ActivityImageEditor otherwise, with the URI as the imageUri extra. The screen also loads a
 * banner ad and has storage-permission helpers. On back, it shows either a rate prompt or an exit
 * confirmation, depending on the pref_app_rate flag.
 */
package com.evtavia.multipicphotopicoreditor;

import app.ui.widgets.AppConstants;
import app.ui.widgets.AppPrefs;
import app.ui.widgets.CloseDialogClickListener;
import app.ui.widgets.DisableRateClickListener;
import app.ui.widgets.DismissRateClickListener;
import app.ui.widgets.MyCreationsClickListener;
import app.ui.widgets.PickImageClickListener;
import app.ui.widgets.SelectListenerAdapter;
import app.ui.widgets.store.SharedImageStore;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evtavia.multipicphotopicoreditor.blend.Blend_Photo_Activity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * The start screen: blend photos, write a name on a photo, or open the saved pictures.
 */
public class Activity_Blend_Name_On_Pic_Select extends AppCompatActivity {

    /**
     * checkStoragePermissions goes through both entries, but hasStoragePermission checks only the
     * write permission.
     */
    public static final String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        // Mode 1 hands the picked picture to the blend screen, mode 2 to the editor.
        findViewById(R.id.btnBlend).setOnClickListener(view -> showPicker(1));
        findViewById(R.id.btnNameOnPic).setOnClickListener(view -> showPicker(2));
        findViewById(R.id.btnMyCreations).setOnClickListener(new MyCreationsClickListener(this));

        adView = findViewById(R.id.ad_view);
        adView.setAdListener(new SelectListenerAdapter(this));
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void showPicker(int mode) {
        SharedImageStore.mode = mode;
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_pick_image);
        dialog.findViewById(R.id.btnGallery).setOnClickListener(new PickImageClickListener(this, dialog));
        dialog.show();
    }

    public static boolean hasStoragePermission(Activity activity) {
        // Only WRITE_EXTERNAL_STORAGE decides the answer; the read permission is not checked here.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the storage permissions that are not granted yet.
     */
    public void checkStoragePermissions() {
        ArrayList<String> missing = new ArrayList<>();
        // Only permissions not yet granted are collected, so when both are granted no request is
        // made at all.
        for (String permission : storagePermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            // Request code 2; the user's answer comes back through onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four conditions must hold: a cancelled pick, or a result without a data URI, starts
        // nothing.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Any mode other than 1, including 2 and the default 0, opens the editor.
            Intent intent = new Intent(this, SharedImageStore.mode == 1 ? Blend_Photo_Activity.class : ActivityImageEditor.class);
            intent.putExtra("imageUri", data.getData().toString());
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // AppPrefs is created here on first use if no earlier screen has created it.
        if (AppPrefs.instance == null) {
            AppPrefs.instance = new AppPrefs(getApplicationContext());
        }
        // The rate prompt comes back on every exit until one of its buttons turns it off.
        if (AppPrefs.instance.preferences.getBoolean("pref_app_rate", true)) {
            // The flag defaults to true, so the rate prompt shows until some code stores it as
            // false.
            new AlertDialog.Builder(this).setTitle(R.string.rate_title).setMessage(R.string.rate_message)
                    .setPositiveButton(R.string.rate_now, new DisableRateClickListener(this))
                    .setNegativeButton(R.string.exit, new DismissRateClickListener(this)).show();
        } else {
            // The No button has no listener, so it only closes the dialog and the activity stays
            // open.
            new AlertDialog.Builder(this).setMessage(R.string.exit_message)
                    .setPositiveButton(R.string.yes, new CloseDialogClickListener(this))
                    .setNegativeButton(R.string.no, null).show();
        }
    }

    public static void disableRate(Activity activity) {
        // Only the store page is opened; the calling activity is not finished, so returning from
        // the store comes back to it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.playStoreUrl)));
    }

    public static void dismissRate(Activity activity) {
        activity.finish();
    }
}
