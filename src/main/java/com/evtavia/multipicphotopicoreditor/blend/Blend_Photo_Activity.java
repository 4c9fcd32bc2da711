/*
 * Runs a photo blend screen. It loads the image named by the "imageUri" extra, scales it to the
 * screen and stacks it inside saveLayout, over a frame image, as a layer whose visible part is a
 * blurred, half-transparent copy. Each image later chosen through the chooser (request 1) is added
 * as another layer in the same way, while a request 100 result replaces the frame image. Two seek
 * bars act on whichever overlay the static overlayImage points to: one sets its image alpha, the
 * other re-blurs sourceBitmap at the chosen radius. The screen size must be read before showBitmap
 * runs, and saveLayout is resized to the frame two seconds after creation.
 */
package com.evtavia.multipicphotopicoreditor.blend;

import app.editor.core.blend.AddPicListener;
import app.editor.core.blend.BackListener;
import app.editor.core.blend.BlendAdapter;
import app.editor.core.blend.DeleteListener;
import app.editor.core.blend.NextListener;
import app.editor.core.touch.ImageTouchListener;
import app.guide.showcase.Showcase;
import app.guide.showcase.ShowcaseSequence;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evtavia.multipicphotopicoreditor.BoxBlur;
import com.evtavia.multipicphotopicoreditor.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

public class Blend_Photo_Activity extends AppCompatActivity implements  SeekBar.OnSeekBarChangeListener {

    /**
     * Background choices shown in the control strip. The first two entries match the first two of
     * frameImages.
     */
    public int[] bgImages = new int[]{
            R.drawable.ic_contrast,
            R.drawable.selectbgimage,
            R.drawable.bs1,
            R.drawable.bs2,
            R.drawable.bs3,
            R.drawable.bs4,
            R.drawable.bs5,
            R.drawable.bs6,
            R.drawable.bs7,
            R.drawable.bs8,
            R.drawable.bs9,
            R.drawable.bs10,
            R.drawable.bs11,
            R.drawable.bs12,
            R.drawable.bs13,
            R.drawable.bs14,
            R.drawable.bs15,
            R.drawable.bs16,
            R.drawable.bs17,
            R.drawable.bs18,
            R.drawable.bs19,
            R.drawable.bs20,
    };

    /**
     * Frame choices, kept in step with bgImages by index. Only index 2 is used here: onCreate
     * loads it into frameImage as the starting frame.
     */
    public int[] frameImages = new int[]{
            R.drawable.ic_contrast,
            R.drawable.selectbgimage,
            R.drawable.b1,
            R.drawable.b2,
            R.drawable.b3,
            R.drawable.b4,
            R.drawable.b5,
            R.drawable.b6,
            R.drawable.b7,
            R.drawable.b8,
            R.drawable.b9,
            R.drawable.b10,
            R.drawable.b11,
            R.drawable.b12,
            R.drawable.b13,
            R.drawable.b14,
            R.drawable.b15,
            R.drawable.b16,
            R.drawable.b17,
            R.drawable.b18,
            R.drawable.b19,
            R.drawable.b20,
    };


    /**
     * Containers found in onCreate. Of these, this class changes the visibility of mainLayout and
     * the three display strips; the rest are only looked up.
     */
    public LinearLayout mainLayout, libraryButton, libraryOverlayButton,backgroundDisplay,filterDisplay,seekbarDisplay,captureLayout;

    public ImageView addPicButton, backButton, nextButton, deleteButton;
    /**
     * Horizontal lists. controlRecycler gets the BlendAdapter over bgImages; the other two only
     * get layout managers here.
     */
    public RecyclerView recyclerView, controlRecycler,overlayRecycler;
    public LinearLayoutManager controlLayoutManager, overlayLayoutManager,recyclerLayoutManager;
    /**
     * Static, so the bars are shared by every instance of this activity and can be reached without
     * an activity reference. onCreate rebinds them each time the screen is created.
     */
    public static SeekBarCompat levelSeekBar,alphaSeekBar;
    /**
     * The bitmap the level bar blurs from. It is public and static, and nothing in this class
     * assigns it. While it is null, a non-zero level change only shows a toast.
     */
    public static Bitmap sourceBitmap ;
    /**
     * The overlay added by the most recent showBitmap call, or the one touched since. The seek bars
     * always act on this view, so other overlays stop reacting until touched.
     */
    public static ImageView overlayImage ;

    /**
     * Passed to the control strip adapter as the activity it works with.
     */
    public Activity activity = this;

    /**
     * Created and loaded in onCreate. Its close callback only runs checkActivity.
     */
    public InterstitialAd interstitialAd;

    /**
     * Throws a NullPointerException (by `throw null`) when given null, and does nothing otherwise.
     */
    public static void checkActivity(Blend_Photo_Activity activity) {
        if (activity == null) {
            throw null;
        }
    }

    /**
     * Opens a chooser for any image type with request code 1. onActivityResult answers that code
     * by decoding the picked image and adding it as a new layer through showBitmap. Failures to
     * launch are only printed.
     */
    public static void pickImage(Blend_Photo_Activity activity) {
        if (activity == null) {
            throw null;
        }
        try {

            Intent photoPickerIntent = new Intent();
            photoPickerIntent.setType("image/*");
            photoPickerIntent.setAction(Intent.ACTION_PICK);
            activity.startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), 1);

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (NoSuchFieldError e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Holds the frame image. It is set from frameImages[2] at startup or from a request 100
     * result, and its size later drives saveLayout's size.
     */
    public ImageView frameImage;
    public ImageView overlayView;
    public RelativeLayout saveLayout;
    /**
     * Filled from the display metrics in onCreate. showBitmap uses both to fit each new layer, so
     * they must be set before the first layer is shown.
     */
    public int screenHeight;
    public int screenWidth;
    /**
     * Blur radius of the current overlay. showBitmap sets it to a start value, and the level bar
     * then overwrites it with each change.
     */
    public int level ;
    public boolean selected;


    /**
     * Asks before leaving. "Yes" finishes the activity and "No" closes the dialog. Because the
     * dialog is not cancelable, the back key and outside taps do not close it.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Blend_Photo_Activity.this);
        builder.setMessage("Are you sure you want to exit without save changes?");
        builder.setPositiveButton("Yes", new FinishListener());
        builder.setNegativeButton("No", new DismissListener());
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Order matters here: views and screen metrics come first, then the first layer, then the
     * tutorial, listeners, bar ranges and the ad.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blend);


        mainLayout = findViewById(R.id.mainLayout);
        libraryButton = findViewById(R.id.btnLibrary);
        libraryOverlayButton = findViewById(R.id.btnLibraryOverlay);
        controlRecycler = findViewById(R.id.rvControl);
        alphaSeekBar = findViewById(R.id.borderSeekbar);
        levelSeekBar = findViewById(R.id.opacitySeekbar);
        // Both bars report to this activity. onProgressChanged tells them apart by view id.
        alphaSeekBar.setOnSeekBarChangeListener(this);
        levelSeekBar.setOnSeekBarChangeListener(this);
        frameImage = findViewById(R.id.frameImage);
        overlayView = findViewById(R.id.imageViewOverlay);
        saveLayout = findViewById(R.id.relSave);
        overlayRecycler = findViewById(R.id.recyclerView_overlay);
        // A horizontal layout that is not reversed.
        overlayLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        overlayRecycler.setLayoutManager(overlayLayoutManager);
        seekbarDisplay = findViewById(R.id.seekbarDisplay);
        filterDisplay = findViewById(R.id.filterDisplay);
        backgroundDisplay = findViewById(R.id.backgroundDisplay);
        captureLayout = findViewById(R.id.captureLayout);


        recyclerView = findViewById(R.id.recyclerView);
        addPicButton = findViewById(R.id.addpic);
        nextButton = findViewById(R.id.txtNext);

        backButton = findViewById(R.id.Imgback);
        deleteButton = findViewById(R.id.delete);
        recyclerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(recyclerLayoutManager);

        controlLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        controlRecycler.setLayoutManager(controlLayoutManager);

        mainLayout.setVisibility(View.VISIBLE);
        // The strip shows the background choices; BlendItemListener is its click target.
        controlRecycler.setAdapter(new BlendAdapter(activity, bgImages, new BlendItemListener()));

        // The display strips are switched twice in onCreate. The second switch, after the first
        // layer is shown, leaves only the seek bar strip visible.
        backgroundDisplay.setVisibility(View.VISIBLE);
        seekbarDisplay.setVisibility(View.GONE);
        filterDisplay.setVisibility(View.GONE);

        // Read before the bitmap is decoded, because showBitmap sizes the layer from screenWidth
        // and screenHeight.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;


        // The caller must supply the "imageUri" extra. If decoding fails, the error is printed and
        // no first layer is added.
        Uri imageUri = Uri.parse(getIntent().getStringExtra("imageUri"));
        Bitmap bmp = null;
        try {
            bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (bmp != null) {
            showBitmap(bmp);
        }

        // Frame index 2 is the first real frame; indexes 0 and 1 are the shared control icons.
        Picasso.get().load(frameImages[2]).into(frameImage, null);

        backgroundDisplay.setVisibility(View.GONE);
        seekbarDisplay.setVisibility(View.VISIBLE);
        filterDisplay.setVisibility(View.GONE);

        // Runs once, two seconds later, so the frame loaded by Picasso and the layout have had
        // time to give frameImage its size. Read at once, the width and height could still be
        // zero.
        new Handler().postDelayed(new ResizeRunnable(), 2000);

        SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                "appData", Context.MODE_PRIVATE);
        // The guided tour runs only while the "IsBubbleOnce" flag in the "appData" preferences is
        // false or absent. Nothing in this class writes that flag.
        boolean IsBubbleOnce = prefs.getBoolean("IsBubbleOnce", false);
        if (!IsBubbleOnce) {
            CircleImageView Image_view_layer_one = findViewById(R.id.view_ic_contrast);
            CircleImageView image_view_layer_two = findViewById(R.id.view_instuct_background);
            CircleImageView instruction_pick_yourbackground = findViewById(R.id.view_instuct_yourbackground);
            ImageView AddPic = findViewById(R.id.addpic);
            ImageView NextButton = findViewById(R.id.txtNext);


            Showcase Contrast = new  Showcase(this);
            Contrast.setTitle(getResources().getString(R.string.contrast));
            Contrast.setColor(ContextCompat.getColor(getApplicationContext(), R.color.c1));
            Contrast.setTarget(Image_view_layer_one);
            Contrast.tag = "case3";


            Showcase Show_bg_image = new Showcase(this);
            Show_bg_image.setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
            Show_bg_image.setTitle(getResources().getString(R.string.instract_background_title));
            Show_bg_image.setDescription(getResources().getString(R.string.bg));
            Show_bg_image.setTarget(image_view_layer_two);
            Show_bg_image.tag = "case1";

            Showcase instruct_your_image = new Showcase(this);
            instruct_your_image.setTitle(getResources().getString(R.string.instract_background_title));
            instruct_your_image.setDescription(getResources().getString(R.string.instract_background));
            instruct_your_image.setColor(ContextCompat.getColor(getApplicationContext(), R.color.c7));
            instruct_your_image.setTarget(instruction_pick_yourbackground);
            instruct_your_image.tag = "case2";




            Showcase image_selection = new Showcase(this);
            image_selection.setTitle(getResources().getString(R.string.addimage));
            image_selection.setColor(ContextCompat.getColor(getApplicationContext(), R.color.c3));
            image_selection.setTarget(AddPic);
            image_selection.tag = "case5";


            Showcase nxtbutton = new Showcase(this);
            nxtbutton.setTitle(getResources().getString(R.string.next));
            nxtbutton.setColor(ContextCompat.getColor(getApplicationContext(), R.color.c4));
            nxtbutton.setTarget(NextButton);
            nxtbutton.tag = "case4";



            // The tour steps are added in this order: contrast, add picture, background, next, own
            // background. Their tag strings do not follow this order.
            ShowcaseSequence sequence = new ShowcaseSequence();
            sequence.add(Contrast);
            sequence.add(image_selection);
            sequence.add(Show_bg_image);
            sequence.add(nxtbutton);
            sequence.add(instruct_your_image);


            sequence.start(0);



        }


           // Each button handler gets this activity so it can reach the views and methods above.
           addPicButton.setOnClickListener(new AddPicListener(Blend_Photo_Activity.this));
           nextButton.setOnClickListener(new NextListener(Blend_Photo_Activity.this));
           backButton.setOnClickListener(new BackListener(Blend_Photo_Activity.this));
           deleteButton.setOnClickListener(new DeleteListener(Blend_Photo_Activity.this));


        // The alpha bar runs over 0-255; the progress of 125 is read against 255.
        alphaSeekBar.setMax(255);
        // A progress of 125 is reported to onProgressChanged once the listener is set, which sets
        // the overlay alpha to 255 - 125 = 130, close to the 125 that showBitmap gave it.
        alphaSeekBar.setProgress(125);


        // The level bar allows blur radii from 0 to 300. onProgressChanged replaces 0 with 1.
        levelSeekBar.setMax(300);
        // level is whatever showBitmap left, or 0 when no bitmap was shown. The level bar starts
        // from the same level as the overlay.
        levelSeekBar.setProgress(level);

        // The ad is only created and loaded here. Its close callback does nothing beyond the null
        // check in checkActivity.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                checkActivity(Blend_Photo_Activity.this);
            }
        });

        if (!interstitialAd.isLoaded() && !interstitialAd.isLoading()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Adds one layer to saveLayout and makes its overlay the one the bars control. The bars
     * themselves are not moved.
     */
    @SuppressLint("WrongConstant")
    public void showBitmap(final Bitmap source) {
        // Fitting example on a 1080x1920 screen (usable height 1800): 4000x3000 is wider than the
        // screen, so it becomes 1080x810. 500x2500 is narrower but too tall, so it becomes
        // 360x1800. 500x400 fits both ways and still goes to the width branch, so it is enlarged
        // to 1080x864.
        int width = source.getWidth();
        int height = source.getHeight();
        float mainWidth = screenWidth;
        float mainHeight = screenHeight - 120;
        float ratio = ((float) width) / height;
        float ratio2 = ((float) height) / width;
        // fit to the screen width unless only the height is too large
        if (width > mainWidth || !(height > mainHeight)) {
            // Width is kept at the screen width, and the height follows the source aspect.
            mainHeight = mainWidth * ratio2;
        } else {
            // Height is pinned to the usable height, and the width follows the source aspect.
            mainWidth = mainHeight * ratio;
        }
        int width1 = (int) mainWidth;
        int height1 = (int) mainHeight;
        // The last argument is false, so scaling uses no bilinear filtering.
        Bitmap result = Bitmap.createScaledBitmap(source, width1, height1, false);
        // Each layer gets its own container, so the touch listener moves or transforms that layer
        // alone.
        RelativeLayout container = new RelativeLayout(getApplicationContext());
        ImageView backgroundImage = new ImageView(getApplicationContext());
        backgroundImage.setImageBitmap(result);
        // INVISIBLE still takes up layout space, so this unblurred copy sizes the container to the
        // scaled bitmap while only the overlay is seen.
        backgroundImage.setVisibility(View.INVISIBLE);
        container.addView(backgroundImage);
        final ImageView imageView = new ImageView(getApplicationContext());
        final int imageWidth = result.getWidth();
        final int imageHeight = result.getHeight();




        // The start level is half of a third of the shorter side. Example: for 1080x540 the level
        // is 90, for 300x1800 it is 50. The bars are left alone: the alpha bar keeps its 0-255
        // range and the earlier overlay it acts on keeps its transparency.
        level = Math.min(imageWidth, imageHeight)/3/2;

        // The visible overlay is a blurred copy of the scaled bitmap, using the start radius
        // worked out above.
        imageView.setImageBitmap(BoxBlur.blur(result,level));
        // The radius is also kept as the view's text, and the level handler updates it in the same
        // way.
        imageView.setContentDescription(""+level);


        // Both calls take an image alpha from 0 to 255, so 125 is about half opaque. API 16 and
        // below use the older setAlpha(int).
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            imageView.setAlpha(125);
        } else {
            imageView.setImageAlpha(125);
        }
        container.addView(imageView);
        // Touches land on the container, not on the overlay view itself.
        container.setOnTouchListener(new ImageTouchListener());


        // Added after any earlier layers, so the newest layer is drawn on top.
        saveLayout.addView(container);
        // From here on, the bars act on this overlay instead of the earlier one.
        overlayImage = imageView;

    }

    /**
     * Only RESULT_OK results are handled. Request 100 replaces the frame image, and request 1 adds
     * a new layer.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent imageReturnedIntent) {

        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                try {
                    Uri mImageCaptureUri = imageReturnedIntent.getData();
                    // The resolved path is only printed; the frame is set from the URI itself.
                    String str_path = getRealPathFromUri(mImageCaptureUri);
                    System.out.println("Image Path : " + str_path);
                    frameImage.setImageURI(mImageCaptureUri);


                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e2) {
                    e2.printStackTrace();
                } catch (ActivityNotFoundException e3) {
                    e3.printStackTrace();
                } catch (Resources.NotFoundException e4) {
                    e4.printStackTrace();
                } catch (NullPointerException e5) {
                    e5.printStackTrace();
                } catch (StackOverflowError e6) {
                    e6.printStackTrace();
                } catch (IllegalArgumentException e7) {
                    e7.printStackTrace();
                }
            }
        }


        if (resultCode == RESULT_OK) {
            try {
                // Request 1 is the code pickImage uses. A decode failure is printed and reported
                // with a short toast.
                if (requestCode == 1) {
                    try {

                        Uri selectedImage = imageReturnedIntent.getData();
                        Bitmap source = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                        showBitmap(source);

                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), R.string.open_failed, Toast.LENGTH_SHORT).show();
                    }
                }


                // Reached only for RESULT_OK results that get this far without an exception.
                super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
            } catch (OutOfMemoryError e2) {
                e2.printStackTrace();

            } catch (ArrayIndexOutOfBoundsException e22) {
                e22.printStackTrace();
            } catch (ActivityNotFoundException e23) {
                e23.printStackTrace();
            } catch (Resources.NotFoundException e24) {
                e24.printStackTrace();
            } catch (NullPointerException e25) {
                e25.printStackTrace();
            } catch (StackOverflowError e26) {
                e26.printStackTrace();
            } catch (IllegalArgumentException e27) {
                e27.printStackTrace();
            }
        }
    }



    /**
     * Given to the control strip adapter as its click target. It declares no members of its own.
     */
    public class BlendItemListener implements BlendAdapter.OnItemClickListener {
    }


    /**
     * Handles both bars. Every change acts on overlayImage, so only the most recently shown or
     * selected layer responds.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        switch (seekBar.getId()) {

            // HERE IS WHERE WE MANIPULATE THE TRANSPARENCY OF THE IMAGE
            case R.id.borderSeekbar:
                try {
                    // Inverted so that the bar reads as transparency. 0 gives alpha 255 (opaque),
                    // 255 gives alpha 0 (invisible), and 125 gives 130.
                    progress = alphaSeekBar.getMax() - progress;

                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                        try {
                            overlayImage.setAlpha(progress);
                            // A successful alpha change ends the handling here.
                            return;
                        } catch (Exception err1) {
                            err1.printStackTrace();
                        }
                    } else {
                        try {
                            overlayImage.setImageAlpha(progress);
                            return;
                        } catch (Exception err2) {
                            err2.printStackTrace();
                        }
                    }
                } catch (Exception err) {
                    err.printStackTrace();
                    return;
                }
                // when setting the transparency failed, the inverted value goes on to the level handling

            case R.id.opacitySeekbar:
                // Progress 0 is treated as radius 1, so the overlay is still redrawn and level
                // never reads 0 after a bar change.
                if (progress == 0) {
                    try {
                        overlayImage.setImageBitmap(BoxBlur.blur(sourceBitmap,1));
                        overlayImage.setContentDescription("1");
                        level=1;
                    } catch (Exception err1) {
                        err1.printStackTrace();
                    }
                } else {
                    try {
                        if (sourceBitmap != null) {
                            levelSeekBar.setEnabled(true);
                            // Each change runs a new blur of sourceBitmap on the calling thread
                            // and replaces the overlay's image. It then records the radius in the
                            // content description and in level.
                            overlayImage.setImageBitmap(BoxBlur.blur(sourceBitmap,progress));
                            overlayImage.setContentDescription("" + progress);
                            level=progress;
                        } else {
                            levelSeekBar.setEnabled(true);
                            Toast.makeText(getApplicationContext(), "Please touch on image first.", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception err2) {
                        err2.printStackTrace();
                    }
                }
                break;


        }



    }


    /**
     * No work is done when dragging starts or stops; all updates happen per progress change.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Gives saveLayout the frame image's current width and height, so layers are laid out over an
     * area the size of the frame. It is scheduled once from onCreate.
     */
    public class ResizeRunnable implements Runnable {
        @Override
        public void run() {
            saveLayout.setLayoutParams(new FrameLayout.LayoutParams(frameImage.getWidth(),frameImage.getHeight()));
        }
    }

    /**
     * Positive button of the exit dialog: closes the activity and drops any unsaved layers.
     */
    public class FinishListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            finish();
        }
    }

    /**
     * Negative button of the exit dialog: keeps the user on this screen.
     */
    public class DismissListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /**
     * Returns the file path stored in the "_data" column, or null when the provider gives no
     * cursor, no such column or no rows.
     */
    public String getRealPathFromUri(Uri contentUri) {
        String[] proj = new String[]{MediaStore.Images.Media.DATA};
        // managedQuery leaves the cursor's lifecycle to the activity, which is why it is not
        // closed here.
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        if (cursor == null) {
            return null;
        }
        // Looked up by name, so a provider without this column gives -1 and the method returns
        // null.
        int column_index = cursor.getColumnIndex("_data");
        if (column_index < 0 || !cursor.moveToFirst()) {
            return null;
        }
        return cursor.getString(column_index);
    }

}
