/*
 * Displays the finished image and shares it through an Android send intent. onCreate reads the
 * selected file from SharedImageStore and loads it with Glide; when no file is set, it shows the
 * store's in-memory bitmap instead. Each share takes a string id. If a file is set, it goes
 * straight to shareToApp. Otherwise saveBitmapAndShare captures what the image view currently
 * draws, writes it to external storage and passes that new file on. Storage permission is checked
 * and requested here, and any result other than a grant for request code 1 brings up a dialog
 * whose positive button asks again.
 */
package com.evtavia.multipicphotopicoreditor;

import app.ui.widgets.store.SharedImageStore;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows the finished picture and shares it, either from the saved file in SharedImageStore or, if
 * none, from a PNG written out from the image view.
 */
public class ActivityOutput extends Activity
{
    /**
     * Bound by ActivityOutput_ViewBinding. It shows the result and is also the source of the
     * picture that saveBitmapAndShare captures.
     */
    @BindView(R.id.Imgoutput)
    public ImageView Imgoutput;

    /**
     * Set in onCreate only when no file is selected; saveBitmapAndShare uses its own local
     * capture, not this field.
     */
    public Bitmap bitmap;

    @BindView(R.id.Imgback)
    public ImageView Imgback;

    @BindView(R.id.TvTitle)
    public TextView TvTitle;

    public AdView adView;

    /**
     * Read once in onCreate. Null means every share must first write a new file; non-null means
     * this file is shared as it is.
     */
    public File imageFile;

    // flag to indicate the user requested share while permission was pending
    public boolean sharePending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_output);
        ButterKnife.bind(this);

        imageFile = SharedImageStore.getInstance().selectedFile;
        try {
            // no saved file: show the bitmap held in memory
            if (imageFile == null) {
                bitmap = SharedImageStore.getInstance().bitmap;
                Imgoutput.setImageBitmap(bitmap);
            }
            // load the saved file into the image view
            else {
                // Both caches are bypassed, so the file's current content is decoded each time
                // rather than an earlier cached image for the same path.
                Glide.with(this).load(imageFile).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(Imgoutput);
            }
        } catch (Exception e) {e.printStackTrace();}

        TvTitle.setText(getText(R.string.savel));

        // banner ad
        adView = findViewById(R.id.ad_view);
        // The view becomes visible only in onAdLoaded; a failed load changes nothing.
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });
    }

    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is reported as PERMISSION_GRANTED. The
     * binding's share buttons call it before any share.
     */
    public final boolean hasStoragePermission() {
        int res = this.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return (res == PackageManager.PERMISSION_GRANTED);
    }

    // The activity needs to request the storage permission
    public final void requestStoragePermission() {
        // Runtime requests exist only from API 23; below that nothing happens. The answer arrives
        // in onRequestPermissionsResult under request code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    /**
     * Positive dialog button: asks for the storage permission again through retryPermission.
     */
    public class PermissionPositiveListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) { ActivityOutput.retryPermission(ActivityOutput.this); }
    }

    /**
     * Negative button does nothing beyond closing the dialog, so no share follows.
     */
    public class PermissionNegativeListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    /**
     * Sets sharePending, then captures, saves and shares under the same id. The three fixed-app
     * buttons use it when no file is selected.
     */
    public void markAndShare (String get_id){
        // set flag indicating that share is pending (e.g. if the user is prompted for storage permission)
        if (! sharePending) sharePending = true;
        saveBitmapAndShare(get_id);
    }

    /**
     * Shares the file as an image/png stream, using a content Uri from the FileProvider authority
     * packageName + ".provider". Id "1" opens the system chooser, while "2", "3" and "4" each send
     * to one fixed package; any other id does nothing. Each case catches and prints the listed
     * failures itself, so callers never see those types from here.
     */
    public void shareToApp (String get_id,File imageFile){
        Uri uri;
        Intent intent;

        switch (get_id) {
            case "1":
                try {
                    // getUriForFile throws IllegalArgumentException when the file lies outside the
                    // provider's configured paths. That exception is caught below, so nothing is
                    // shared.
                    uri = FileProvider.getUriForFile(this,getPackageName() + ".provider", new File(imageFile.getAbsolutePath()));


                    Intent theIntent = new Intent();
                    theIntent.setAction(Intent.ACTION_SEND);
                    theIntent.putExtra(Intent.EXTRA_STREAM,uri);
                    theIntent.setType("image/png");
                    // Unlike the fixed-package cases, an ActivityNotFoundException here is only
                    // printed and shows no toast.
                    startActivityForResult(Intent.createChooser(theIntent, "Share File"),33);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
                break;

            case "2":
                try {
                    uri = FileProvider.getUriForFile(this,getPackageName() + ".provider", new File(imageFile.getAbsolutePath()));

                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/png");
                    // If the target package is not installed, startActivity throws
                    // ActivityNotFoundException, which is caught and told to the user.
                    intent.setPackage("com.whatsapp");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    // Naming a package makes the system deliver to that one app instead of
                    // offering a choice.
                    startActivity(intent);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }  catch (StackOverflowError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(this, R.string.share_failed, Toast.LENGTH_SHORT).show();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
                break;

            case "3":
                try {
                    uri = FileProvider.getUriForFile(this,getPackageName() + ".provider", new File(imageFile.getAbsolutePath()));
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/png");
                    // Same steps as case "2" with a different fixed package; if that app is
                    // missing, the share_failed toast is shown.
                    intent.setPackage("com.facebook.katana");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(intent);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }  catch (StackOverflowError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(this, R.string.share_failed, Toast.LENGTH_SHORT).show();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
                break;

            case "4":
                try {
                    uri = FileProvider.getUriForFile(this,getPackageName() + ".provider", new File(imageFile.getAbsolutePath()));
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/png");
                    // Same steps as case "3", for another fixed package.
                    intent.setPackage("com.instagram.android");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(intent);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }  catch (StackOverflowError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(this, R.string.share_failed, Toast.LENGTH_SHORT).show();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Captures the image view as drawn on screen, not the source bitmap, so the file has the
     * view's size and scaling. For example, a 1080x720 view gives a 1080x720 file whatever the
     * original image size. If the file cannot be opened, it shows a toast and returns without
     * sharing.
     */
    public void saveBitmapAndShare (String get_id) {
        // timestamp used in file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        // it gets drawing cache of image view, and saves it as a private bitmap
        // then disable cache
        Imgoutput.setDrawingCacheEnabled(true);
        // The bitmap is built from the drawing cache while caching is still enabled, since the
        // next line turns it off.
        Bitmap bitmap = Bitmap.createBitmap(Imgoutput.getDrawingCache());
        Imgoutput.setDrawingCacheEnabled(false);

        // create dir and file: <ext dir>/Share Images/sent/tempImg<time>.jpg
        File imgDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Share Images" + File.separator + "sent" + File.separator);
        // The result of mkdirs is not checked; if the folder cannot be made, the stream below
        // fails to open, the user is told and nothing is shared.
        imgDirectory.mkdirs();
        // The timestamp has one-second resolution, so two saves in the same second share a name
        // and the second overwrites the first.
        File shareFile = new File(imgDirectory,"tempImg"+timeStamp+".jpg");
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(shareFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.share_failed, Toast.LENGTH_SHORT).show();
            return;
        }

        // start compressing the bitmap into file
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);

        // Flush()/close() the stream and write into physical store
        try {fileOutputStream.flush();
        } catch (IOException e) {e.printStackTrace();}
        // Flush and close catch their IOExceptions separately, so close still runs after a failed
        // flush and shareToApp is reached either way.
        try {fileOutputStream.close();
        } catch (IOException e) {e.printStackTrace();}

        // The new file is shared, but imageFile stays null, so the next tap writes yet another
        // file.
        shareToApp (get_id,shareFile);
    }
    @Override
    public void onBackPressed() {
        // Only defers to Activity; the binding's back image also calls this.
        super.onBackPressed();
    }

    // Once permission is granted/denied this will be called
    @Override
    public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults){
        // If user was asked to grant storage permission
        if (requestCode == 1) {
            // grantResults can be empty when the request is interrupted; the resulting exception
            // is caught, and the alert is shown instead.
            try {
                if (grantResults [0] == PackageManager.PERMISSION_GRANTED) {
                    // A grant ends here; nothing further is started.
                    return;
                }
            } catch (Exception e) {e.printStackTrace();}
        }
        AlertDialog.Builder permissionDialog;
        // The Material alert theme exists from API 21; older devices get the default dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            permissionDialog = new AlertDialog.Builder(ActivityOutput.this, android.R.style.Theme_Material_Dialog_Alert);
        else
            permissionDialog = new AlertDialog.Builder(ActivityOutput.this);
        permissionDialog.setTitle("Permission alert");
        permissionDialog.setMessage("If you don't give permission you can't save or share it.");
        permissionDialog.setPositiveButton("Give Permission", new PermissionPositiveListener());
        permissionDialog.setNegativeButton("Not now", new PermissionNegativeListener());

        permissionDialog.setIcon(android.R.drawable.ic_dialog_alert);
        // Also shown for any request code other than 1.
        permissionDialog.show();
    }

    // the permission dialog's positive button calls this
    public static void retryPermission(ActivityOutput output) {
        // Forwards to requestStoragePermission on the given activity; the dialog's positive
        // listener passes ActivityOutput.this.
        output.requestStoragePermission();
    }
    @Override
    public void onResume() {
        super.onResume();

        new StringBuilder("CurrentScreen: ").append(ActivityOutput.class.getSimpleName());
    }
}
