package com.evtavia.multipicphotopicoreditor;

import a.f.b.a.a.e_2;
import a.f.b.a.a.k;
import a.k.a.a.c_2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.i.e.a_2;

import app.ui.widgets.ColorAdapter;
import app.ui.widgets.FontAdapter;
import app.ui.widgets.ResourceUriClickListener;
import app.ui.widgets.ShapeAdapter;
import app.ui.widgets.StickerAddClickListener;
import app.ui.widgets.StickerAdapter;
import app.ui.widgets.StyleOptionClickListener;
import app.ui.widgets.item.TextItem;
import app.ui.widgets.store.SharedImageStore;
import app.ui.widgets.store.StickerController;

import com.facebook.soloader.SoLoader;
import com.evtavia.multipicphotopicoreditor.view.CustomTextView;
import com.xiaopo.flying.sticker.StickerView;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

@SuppressLint("ResourceType")
public class ActivityImageEditor extends Activity implements FontAdapter.FontPickListener, ShapeAdapter.ShapePickListener, ColorAdapter.ColorPickListener, StickerAdapter.StickerPickListener, TextWatcher {

    public static String imagePath;

    public k adHelper;

    @BindView(R.id.imgdown)
    public ImageView imgdown;
    public Uri imageUri;

    public StickerController stickerController;
    public float borderWidth;
    public String defaultText;
    @BindView(R.id.stickerView)
    public StickerView stickerView;

    @BindView(R.id.tvText)
    public CustomTextView tvText;
    public TextView textViewPreview;
    public Bitmap backgroundBitmap;
    public String selectedTag;
    /**
     * Single-element arrays, so the width and height can be written from inner classes or
     * callbacks that cannot reassign a local.
     */
    public final int[] dimensionsWidth = new int[1];
    public final int[] dimensionsHeight = new int[1];
    public int textColor;

    public int[] shapeDrawables;

    public ArrayList<TextItem> items;
    @BindView(R.id.edttext)
    public AutoCompleteTextView edttext;
    public String[] labels;

    @BindView(R.id.llbackground)
    public LinearLayout llbackground;
    @BindView(R.id.llsticker)
    public LinearLayout llsticker;
    @BindView(R.id.lltexteditor)
    public LinearLayout lltexteditor;
    @BindView(R.id.llframe)
    public LinearLayout llframe;
    @BindView(R.id.llFilter)
    public LinearLayout llFilter;
    @BindView(R.id.llborder)
    public LinearLayout llborder;
    @BindView(R.id.llblackwhite)
    public LinearLayout llblackwhite;

    @BindView(R.id.lltextureshader)
    public LinearLayout lltextureshader;
    @BindView(R.id.llTextshape)
    public LinearLayout llTextshape;
    @BindView(R.id.llTextstyle)
    public LinearLayout llTextstyle;
    @BindView(R.id.llTextColor)
    public LinearLayout llTextColor;
    @BindView(R.id.llTextbackground)
    public LinearLayout llTextbackground;
    @BindView(R.id.llTextshadow)
    public LinearLayout llTextshadow;
    @BindView(R.id.llTextalign)
    public LinearLayout llTextalign;
    @BindView(R.id.textfullscreen)
    public LinearLayout textfullscreen;

    public float opacity;
    @BindView(R.id.seekbartextspace)
    public SeekBar seekbartextspace;

    @BindView(R.id.llAddText)
    public LinearLayout llAddText;
    @BindView(R.id.llCahngeText)
    public LinearLayout llCahngeText;

    public String encodedBitmap;
    @BindView(R.id.llstickerlayer)
    public LinearLayout llstickerlayer;
    @BindView(R.id.llemoji)
    public LinearLayout llemoji;

    @Override
    public void onCreate(Bundle _instanceState) {
        super.onCreate(_instanceState);
        this.setContentView(R.layout.activity_createimage);
        ButterKnife.bind(this);
        // Image library set-up; only warns when it was already done before
        Context application = getApplication();
        // The flag is set on the first pass only. Later launches of this activity just log the
        // warning and go on to re-run the set-up below.
        if (a.e.f.a.a.b_2.c) {
            a.e.c.e.a_2.l(a.e.f.a.a.b_2.a,
                    "Fresco has already been initialized! `Fresco.initialize(...)` should only be called 1 single time to avoid memory leaks!");
        } else {
            a.e.f.a.a.b_2.c = true;
        }
        try {
            // Native libraries must be loaded before any image pipeline object is built below. A
            // failure here is rethrown unchecked, so the activity cannot come up half-initialised.
            SoLoader.init(application, 0);
        } catch (IOException e) {
            throw new RuntimeException("Could not initialize SoLoader", e);
        }
        Context applicationContext = application.getApplicationContext();
        // The pipeline configuration is installed under the class lock, so two activities starting
        // at once cannot both install it.
        synchronized (a.e.h.e.j_2.class) {
            a.e.h.e.h_2.a_2 configBuilder = new a.e.h.e.h_2.a_2(applicationContext, null);
            a.e.h.e.j_2.i(new a.e.h.e.h_2(configBuilder, null));
        }
        // Runs after the native loader and the pipeline config are in place, so the controller
        // builder it stores has a configured pipeline to use.
        a.e.f.i.d_2.c(a.e.f.a.a.b_2.b = new a.e.f.a.a.e_2(applicationContext));
        adHelper = new k(this);
        adHelper.e(getString(R.string.ad_id_interstitial));
        // When the ad listener signals back, a new load is requested, so an interstitial is kept
        // ready for the next display.
        adHelper.d(new a.f.b.a.a.c_2() {
            @Override
            public void b() {
                ActivityImageEditor.checkNotNull(ActivityImageEditor.this);
                showAd();
            }
        });

        showAd();

        stickerController = new StickerController();
        shapeDrawables = new int[]{
                R.drawable.ic_butterfly,
                R.drawable.ic_like,
                R.drawable.ic_apple,
                R.drawable.ic_certificate_shape,
                R.drawable.ic_coffee_cup,
                R.drawable.ic_star,
                R.drawable.ic_stats
        };
        items = new ArrayList<TextItem>();
        selectedTag = "";
        opacity = 0.4f;
        borderWidth = 1.5f;
        textColor = Color.BLACK;
        defaultText = " ";
        encodedBitmap = "";

        SharedPreferences applicationPreference;
        applicationPreference = this.getSharedPreferences("appData", Context.MODE_PRIVATE);
        // The instruction overlay is shown until the "IsBubbleOnce" flag in "appData" becomes
        // true. Any of the listed errors while building it is logged and does not stop start-up.
        if (applicationPreference.getBoolean("IsBubbleOnce", false) == false) {
            try {
                this.setupInstructions();
            } catch (java.lang.OutOfMemoryError e) {
                e.printStackTrace();
            } catch (java.lang.ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (android.content.ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (android.content.res.Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (java.lang.NullPointerException e) {
                e.printStackTrace();
            } catch (java.lang.StackOverflowError e) {
                e.printStackTrace();
            } catch (java.lang.IllegalArgumentException e) {
                e.printStackTrace();
            }

        }

        textViewPreview = findViewById(R.id.headername);
        // The mode set in the shared store decides the input. Mode 1 takes a file path extra
        // wrapped through the FileProvider authority and hides the background panel. Any other
        // mode reads a "imageUri" string extra.
        if (SharedImageStore.mode == 1) {
            textViewPreview.setText("Blend Me Photo Editor");
            llbackground.setVisibility(View.GONE);
            Bundle bundle = this.getIntent().getExtras();
            // The extra key is spelled "ImagePathd" and must match what the launching screen puts.
            // If the bundle or the path is null, this branch throws, because only the last branch
            // is guarded.
            imagePath = bundle.getString((String) "ImagePathd");
            // The authority string has to match the provider declared in the manifest, or
            // getUriForFile throws IllegalArgumentException.
            Uri fileUri = FileProvider.getUriForFile(this, "com.evtavia.multipicphotopicoreditor.provider", new File(imagePath));
            loadImage(fileUri);
        } else if (SharedImageStore.mode == 2) {
            textViewPreview.setText("Write Text On Photo");
            llbackground.setVisibility(View.VISIBLE);
            imageUri = Uri.parse(getIntent().getStringExtra("imageUri"));
            loadImage(imageUri);
        } else {
            // In the fallback mode, a missing or bad "imageUri" extra is only logged. The activity
            // then continues with no image loaded.
            try {
                {
                    llbackground.setVisibility(View.VISIBLE);
                    imageUri = Uri.parse(getIntent().getStringExtra("imageUri"));
                    loadImage(imageUri);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

        }

        this.initViews();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Non-empty text still in the edit box when the screen is destroyed is kept through the
        // sticker controller. An empty box saves nothing.
        if (!edttext.getText().toString().equals("")) {
            TextItem textItem = new TextItem();
            textItem.text = edttext.getText().toString();
            stickerController.save(this, textItem);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the screen returns to the foreground, this field on the sticker view is
        // cleared and the view is redrawn, so the canvas reflects that state.
        stickerView.z = false;
        stickerView.invalidate();
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int reqHeight, int reqWidth) {
        Matrix m = new Matrix();
        // Fits the whole source into a reqWidth by reqHeight box, keeping its aspect ratio and
        // centring it. For example, a 2000x1000 bitmap asked to fit 500x500 becomes 500x250. The
        // argument order is height before width, the reverse of the RectF order.
        m.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(0, 0, reqWidth, reqHeight), Matrix.ScaleToFit.CENTER);
        // Cropping the full source rect with the matrix gives a bitmap sized to the scaled
        // content, not the full requested box. The filter flag smooths the downscale.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    @Override
    public void onFontPicked(int position) {
        // The position indexes fontFiles. The font file is read from assets on every pick, with no
        // caching.
        tvText.setTypeface(Typeface.createFromAsset(getAssets(), fontFiles[position]));
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }


    @Override
    public void onStickerPicked(int position) {

        // The picker is dismissed first, then the chosen shape drawable is added as a sticker. The
        // position indexes shapeDrawables, which holds 7 entries, so positions 0 to 6 are valid.
        onBackPressed();


        c_2 stickerItem = new c_2(a_2.d(this, shapeDrawables[position]));
        stickerView.a(stickerItem);
        // A fully transparent colour, so the text view does not hide the sticker behind it.
        tvText.setBackgroundColor(Color.parseColor("#00000000"));


    }

    public final void showAd() {
        // Requests a new interstitial only when one is neither loaded nor already loading. This
        // avoids duplicate requests from onCreate and from the listener.
        if (!adHelper.b() && !adHelper.a()) {
            e_2 adRequest = new e_2.a_2().a();
            adHelper.c(adRequest);
        }
    }

    /**
     * Adapter for style option icons. Each cell's click is routed to StyleOptionClickListener with
     * its position. The selected field is stored but not read here.
     */
    public class ImageEditorStyles extends RecyclerView.Adapter<ImageEditorStyles.ImageHolder> {

        public LayoutInflater inflater;
        public int[] drawables;
        public int selected = 1;

        public ImageEditorStyles(Context context, int[] drawables, int selected) {
            inflater = LayoutInflater.from(context);
            this.drawables = drawables;
            this.selected = selected;
        }

        @Override
        public ImageEditorStyles.ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.shapetlistitem, parent, false);
            return new ImageEditorStyles.ImageHolder(view);
        }

        @Override
        public void onBindViewHolder(ImageEditorStyles.ImageHolder holder, int position) {
            try {


                // Both branches bind the same drawable. Position 0 is not treated differently.
                if (position == 0) {
                    holder.imageView.setImageResource(drawables[position]);

                } else {
                    holder.imageView.setImageResource(drawables[position]);
                }
            } catch (NullPointerException e1) {
                e1.printStackTrace();
            } catch (java.lang.ArrayIndexOutOfBoundsException e2) {
                e2.printStackTrace();
            } catch (android.content.res.Resources.NotFoundException e3) {
                e3.printStackTrace();
            } catch (java.lang.IllegalArgumentException e4) {
                e4.printStackTrace();
            } catch (java.lang.StackOverflowError e5) {
                e5.printStackTrace();
            } catch (android.content.ActivityNotFoundException e6) {
                e6.printStackTrace();
            } catch (java.lang.OutOfMemoryError e7) {
                e7.printStackTrace();
            }

            holder.imageView.setOnClickListener(new StyleOptionClickListener(this, position));

        }


        @Override
        public int getItemCount() {
            return drawables.length;
        }

        public class ImageHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public ImageHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imgShape);
            }

        }
    }

    /**
     * Adapter for background thumbnails. The third constructor argument is ignored, and clicks go
     * to ResourceUriClickListener.
     */
    public class ImageEditorBackground extends RecyclerView.Adapter<ImageEditorBackground.ImageHolder> {
        public int[] drawables;
        public LayoutInflater inflater;

        public ImageEditorBackground(Context context, int[] drawables, int i) {
            inflater = LayoutInflater.from(context);
            this.drawables = drawables;
        }

        @Override
        public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.bgitem, parent, false);
            return new ImageHolder(view);
        }

        @Override
        public void onBindViewHolder(ImageHolder holder, int position) {

            try {
                if (position == 0) {
                    holder.imageView.setImageResource(drawables[position]);

                } else {
                    holder.imageView.setImageResource(drawables[position]);
                }
            } catch (NullPointerException e1) {
                e1.printStackTrace();
            } catch (java.lang.ArrayIndexOutOfBoundsException e2) {
                e2.printStackTrace();
            } catch (android.content.res.Resources.NotFoundException e3) {
                e3.printStackTrace();
            } catch (java.lang.IllegalArgumentException e4) {
                e4.printStackTrace();
            } catch (java.lang.StackOverflowError e5) {
                e5.printStackTrace();
            } catch (android.content.ActivityNotFoundException e6) {
                e6.printStackTrace();
            } catch (java.lang.OutOfMemoryError e7) {
                e7.printStackTrace();
            }
            holder.imageView.setOnClickListener(new ResourceUriClickListener(this, position));


        }

        @Override
        public int getItemCount() {
            return drawables.length;
        }

        public class ImageHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public ImageHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imgShape);
            }

        }
    }

    /**
     * Adapter for sticker thumbnails. The third constructor argument is ignored, and clicks go to
     * StickerAddClickListener.
     */
    public class ImageEditorStickers extends RecyclerView.Adapter<ImageEditorStickers.ImageHolder> {

        public LayoutInflater inflater;
        public int[] drawables;

        public ImageEditorStickers(Context context, int[] drawables, int i) {
            inflater = LayoutInflater.from(context);
            this.drawables = drawables;
        }

        @Override
        public ImageEditorStickers.ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.textstkritem, parent, false);
            return new ImageHolder(view);
        }

        @Override
        public void onBindViewHolder(ImageEditorStickers.ImageHolder holder, int position) {
            try {


                if (position == 0) {
                    holder.imageView.setImageResource(drawables[position]);

                } else {
                    holder.imageView.setImageResource(drawables[position]);
                }
            } catch (java.lang.NullPointerException e1) {
                e1.printStackTrace();
            } catch (java.lang.ArrayIndexOutOfBoundsException e2) {
                e2.printStackTrace();
            } catch (android.content.res.Resources.NotFoundException e3) {
                e3.printStackTrace();
            } catch (java.lang.IllegalArgumentException e4) {
                e4.printStackTrace();
            } catch (java.lang.StackOverflowError e5) {
                e5.printStackTrace();
            } catch (android.content.ActivityNotFoundException e6) {
                e6.printStackTrace();
            } catch (java.lang.OutOfMemoryError e7) {
                e7.printStackTrace();
            }

            holder.imageView.setOnClickListener(new StickerAddClickListener(this, position));

        }


        @Override
        public int getItemCount() {
            return drawables.length;
        }

        public class ImageHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public ImageHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imgShape);
            }

        }
    }

    public String getImagePath(Uri uri) {
        // managedQuery ties the cursor's lifecycle to this activity. The DATA column holds a file
        // path only for media-store content URIs. Other providers may return null or no rows.
        Cursor cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        // The result of moveToFirst is not checked, so an empty result makes getString throw.
        cursor.moveToFirst();

        return cursor.getString(column_index);
    }


    /**
     * Restores the same eighteen panels that highlight dims. Both lists must be edited together.
     */
    public void resetAlphas() {
        llblackwhite.setAlpha(1f);
        llFilter.setAlpha(1f);
        llTextshape.setAlpha(1f);
        llemoji.setAlpha(1f);
        llframe.setAlpha(1f);
        lltexteditor.setAlpha(1f);
        llsticker.setAlpha(1f);
        llstickerlayer.setAlpha(1f);
        llAddText.setAlpha(1f);
        llCahngeText.setAlpha(1f);
        llTextstyle.setAlpha(1f);
        llTextColor.setAlpha(1f);
        llTextbackground.setAlpha(1f);
        llTextshadow.setAlpha(1f);
        llborder.setAlpha(1f);
        lltextureshader.setAlpha(1f);
        llTextalign.setAlpha(1f);
        textfullscreen.setAlpha(1f);
    }

    /**
     * Dims all eighteen toolbar panels to the opacity value, which is 0.4, then brings the chosen
     * view back to full opacity. The view should be one of these panels, or they all stay dimmed.
     */
    public void highlight(final View view) {
        llblackwhite.setAlpha(opacity);
        llFilter.setAlpha(opacity);
        llTextshape.setAlpha(opacity);
        llemoji.setAlpha(opacity);
        llframe.setAlpha(opacity);
        lltexteditor.setAlpha(opacity);
        llsticker.setAlpha(opacity);
        llstickerlayer.setAlpha(opacity);
        llAddText.setAlpha(opacity);
        llCahngeText.setAlpha(opacity);
        llTextstyle.setAlpha(opacity);
        llTextColor.setAlpha(opacity);
        llTextbackground.setAlpha(opacity);
        llTextshadow.setAlpha(opacity);
        llborder.setAlpha(opacity);
        lltextureshader.setAlpha(opacity);
        llTextalign.setAlpha(opacity);
        textfullscreen.setAlpha(opacity);
        view.setAlpha(1.0f);
    }

    /**
     * The second view starts animating in only after the first one's slide-down ends. The hidden
     * view is marked GONE only at that point, so for the length of the animation both views occupy
     * layout.
     */
    public void swapViews(final View viewToHide, final View viewToShow) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
        viewToHide.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                viewToHide.setVisibility(View.GONE);
                Animation anim1 = AnimationUtils.loadAnimation(ActivityImageEditor.this, R.anim.bottom_up);
                viewToShow.startAnimation(anim1);
                viewToShow.setVisibility(View.VISIBLE);

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every returning result first clears the toolbar highlighting, whichever request it
        // answers.
        resetAlphas();

        // Request 100 is a gallery pick. The path lookup and print are only logged, while the
        // image is loaded from the URI itself.
        if (resultCode == RESULT_OK && requestCode == 100) {
            try {
                Uri _uri = data.getData();
                String path = getImagePath(_uri);
                System.out.println("Image Path : " + path);
                loadImage(_uri);


            } catch (java.lang.OutOfMemoryError e) {
                e.printStackTrace();
            } catch (java.lang.ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (android.content.ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (android.content.res.Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (java.lang.NullPointerException e) {
                e.printStackTrace();
            } catch (java.lang.StackOverflowError e) {
                e.printStackTrace();
            } catch (java.lang.IllegalArgumentException e) {
                e.printStackTrace();
            }

        }

        // Request 33 returns a chosen quote. It is copied into the preview, into defaultText and
        // into the edit box, and the preview is made visible. The value -1 equals RESULT_OK.
        if (requestCode == 33 && resultCode == -1) {


            try {
                String result = data.getStringExtra("quotes");
                tvText.setText(result);
                defaultText = result;
                edttext.setText(result);
                tvText.setVisibility(View.VISIBLE);
            } catch (java.lang.OutOfMemoryError e) {
                e.printStackTrace();
            } catch (java.lang.ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (android.content.ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (android.content.res.Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (java.lang.NullPointerException e) {
                e.printStackTrace();
            } catch (java.lang.StackOverflowError e) {
                e.printStackTrace();
            } catch (java.lang.IllegalArgumentException e) {
                e.printStackTrace();
            }
        }


        try {
            // Request 69 with RESULT_OK hands the URI extracted from the result intent to the
            // image pipeline. Result code 96 passes the intent to the helper's other accessor
            // instead.
            if (resultCode == RESULT_OK && requestCode == 69) {
                a.e.f.a.a.b_2.a().d(a.l.a.a_2.b(data)).a();


                // The posted runnable has an empty body, so the one-second delay has no effect.
                new Handler().postDelayed(new Runnable() {
                                              public void run() {


                                              }
                                          }
                        , 1000);


            } else if (resultCode == 96) {
                a.l.a.a_2.a(data);

            }
        } catch (java.lang.OutOfMemoryError e) {
            e.printStackTrace();
        } catch (java.lang.ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (android.content.ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (android.content.res.Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (java.lang.NullPointerException e) {
            e.printStackTrace();
        } catch (java.lang.StackOverflowError e) {
            e.printStackTrace();
        } catch (java.lang.IllegalArgumentException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        final String s = charSequence.toString();
        // Both branches set the same text. An empty sequence simply clears the preview.
        if (s.length() == 0) {
            try {
                tvText.setText(String.valueOf(charSequence));
            } catch (java.lang.OutOfMemoryError e) {
                e.printStackTrace();
            } catch (java.lang.ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (android.content.ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (android.content.res.Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (java.lang.NullPointerException e) {
                e.printStackTrace();
            } catch (java.lang.StackOverflowError e) {
                e.printStackTrace();
            } catch (java.lang.IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else {
            try {
                tvText.setText(String.valueOf(charSequence));
            } catch (java.lang.OutOfMemoryError e) {
                e.printStackTrace();
            } catch (java.lang.ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (android.content.ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (android.content.res.Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (java.lang.NullPointerException e) {
                e.printStackTrace();
            } catch (java.lang.StackOverflowError e) {
                e.printStackTrace();
            } catch (java.lang.IllegalArgumentException e) {
                e.printStackTrace();
            }
        }


        // The suggestion drop-down is shown only while there is text. The letter-spacing seek bar
        // is re-enabled on every change.
        if (charSequence.length() != 0)

        {

            try {

                edttext.showDropDown();
            } catch (java.lang.OutOfMemoryError e) {
                e.printStackTrace();
            } catch (java.lang.ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (android.content.ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (android.content.res.Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (java.lang.NullPointerException e) {
                e.printStackTrace();
            } catch (java.lang.StackOverflowError e) {
                e.printStackTrace();
            } catch (java.lang.IllegalArgumentException e) {
                e.printStackTrace();
            }

        }
        CharSequence str = charSequence.toString();
        for (char c : str.toString().toCharArray()) {
            Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
            if (block != Character.UnicodeBlock.BASIC_LATIN) {

                break;
            }
        }
        seekbartextspace.setEnabled(true);
        seekbartextspace.setAlpha(1.05360915E09F);

    }

    /**
     * Hides the down arrow right away, but the panel becomes GONE only when its slide-down
     * animation ends. The toolbar highlight is reset at once, not after the animation.
     */
    public void slideDown(final View view) {
        imgdown.setVisibility(View.GONE);
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
        view.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }
        });

        resetAlphas();
    }

    /**
     * The view is made visible before animating, so the slide-up is drawn. The down arrow
     * reappears only after the animation finishes.
     */
    public void slideUp(final View view) {
        view.setVisibility(View.VISIBLE);

        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        view.startAnimation(anim);

        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imgdown.setVisibility(View.VISIBLE);
            }
        });
    }

}
