package com.evtavia.multipicphotopicoreditor;

import app.ui.widgets.BorderAdapter;
import app.ui.widgets.CancelTextListener;
import app.ui.widgets.ColorAdapter;
import app.ui.widgets.ConfirmTextListener;
import app.ui.widgets.FontAdapter;
import app.ui.widgets.ShapeAdapter;
import app.ui.widgets.ThumbnailLoader;
import app.ui.widgets.model.EditorItem;
import app.ui.widgets.touch.ShapeTouchListener;
import app.view.screen.f_2;
import app.view.screen.h_2;
import a.c.a.i_2;
import c.b.k.g_2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evtavia.multipicphotopicoreditor.view.CustomTextView;
import com.evtavia.multipicphotopicoreditor.view.ShapedDraweeView;
import com.xiaopo.flying.sticker.StickerView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

@SuppressLint("ResourceType")
public class ActivityImageEditor extends Activity implements FontAdapter.FontPickListener,BorderAdapter.BorderPickListener, ColorAdapter.ColorPickListener,
        ShapeAdapter.ShapePickListener, TextWatcher {

    @BindView(R.id.lltexteditor)
    public LinearLayout lltexteditor;

    @BindView(R.id.txtscrollView)
    public LinearLayout txtscrollView;

    @BindView(R.id.edttext)
    public AutoCompleteTextView edttext;

    @BindView(R.id.tvText)
    public CustomTextView tvText;

    @BindView(R.id.Cardtext)
    public CardView Cardtext;

    @BindView(R.id.Cardbw)
    public CardView Cardbw;

    @BindView(R.id.llbackground)
    public LinearLayout llbackground;

    @BindView(R.id.llFilter)
    public LinearLayout llFilter;

    @BindView(R.id.llblackwhite)
    public LinearLayout llblackwhite;

    @BindView(R.id.llframelist)
    public LinearLayout llframelist;

    @BindView(R.id.imgdone)
    public ImageView imgdone;

    @BindView(R.id.imgdown)
    public ImageView imgdown;

    @BindView(R.id.cardScreen)
    public CardView cardScreen;

    @BindView(R.id.imgBg)
    public ImageView imgBg;

    public RecyclerView filterRecycler;
    public LinearLayout layoutContainer;

    //Color
    @BindView(R.id.Llcolor)
    public LinearLayout Llcolor;

    /**
     * Empty means no color target. applyColor compares it against the fixed tags "T_color",
     * "T_bgcolor", "layer", "T_shadowcolor" and "T_bcolor".
     */
    public String selectedTag = "";

    @BindView(R.id.Rvstickerlist)
    public RecyclerView Rvstickerlist;

    @BindView(R.id.llpatternlist)
    public LinearLayout llpatternlist;

    @BindView(R.id.imgSticker)
    public ImageView imgSticker;

    @BindView(R.id.stickerView)
    public StickerView stickerView;

    @BindView(R.id.imgaddb)
    public ShapedDraweeView imgaddb;

    @BindView(R.id.imgaddl)
    public ShapedDraweeView imgaddl;

    @BindView(R.id.imgaddr)
    public ShapedDraweeView imgaddr;

    @BindView(R.id.imgaddt)
    public ShapedDraweeView imgaddt;

    @BindView(R.id.imgadd)
    public ShapedDraweeView imgadd;

    public Uri imageUri;

    // font list
    @BindView(R.id.RvFontlist)
    public RecyclerView RvFontlist;

    // GLOBAL FIELDS
    public boolean fullscreenTextMode;
    public float opacity = 0.4f;
    /**
     * This stroke width is used when the border color is applied.
     */
    public float borderWidth = 1.5f;

    public String defaultText = " ";
    /**
     * Empty until loadImage fills it with the Base64 PNG of the background. The empty check there
     * depends on this starting value.
     */
    public String encodedBitmap = "";

    public Bitmap backgroundBitmap;
    /**
     * These are one-element arrays so the anonymous listener in loadImage can write them while
     * they stay final.
     */
    public final int[] dimensionsWidth = new int[1];
    public final int[] dimensionsHeight = new int[1];
    /**
     * This radius is used with shadowDx and shadowDy when the shadow color is applied.
     */
    public int shadowRadius = 6;
    public int[] shapeDrawables = {
            R.drawable.ic_butterfly,
            R.drawable.ic_like,
            R.drawable.ic_apple,
            R.drawable.ic_certificate_shape,
            R.drawable.ic_coffee_cup,
            R.drawable.ic_star,
            R.drawable.ic_stats};

    public ArrayList<EditorItem> items = new ArrayList<>();

    @BindView(R.id.Rvthumbnails)
    public RecyclerView Rvthumbnails;

    @BindView(R.id.Rvsticker_list)
    public RecyclerView Rvsticker_list;

    @BindView(R.id.Rvshapelist)
    public RecyclerView Rvshapelist;

    @BindView(R.id.tvShape)
    public TextView tvShape;
    public String[] labels;


    public int shadowDx, shadowDy;

    // Instructions
    public final void setupInstructions() {
        f_2 onboardShowcase = new f_2(this);
        onboardShowcase.a(c.i.e.a_2.b(getApplicationContext(), R.color.c5));
        onboardShowcase.f(getResources().getString(R.string.instract_background_title));
        onboardShowcase.b(getResources().getString(R.string.instract_background));
        onboardShowcase.e(llbackground);
        // Each step gets its own distinct id string.
        onboardShowcase.e = "case1";

        f_2 onboardShowcase1 = new f_2(this);
        onboardShowcase1.f(getResources().getString(R.string.instract_add_text));

        onboardShowcase1.a(c.i.e.a_2.b(getApplicationContext(), R.color.c2));
        onboardShowcase1.e(lltexteditor);
        onboardShowcase1.e = "case2";

        f_2 onboardShowcase2 = new f_2(this);
        onboardShowcase2.f(getResources().getString(R.string.instract_addfilter));

        onboardShowcase2.a(c.i.e.a_2.b(getApplicationContext(), R.color.c7));
        onboardShowcase2.e(llFilter);
        onboardShowcase2.e = "case3";


        f_2 onboardShowcase3 = new f_2(this);
        onboardShowcase3.f(getResources().getString(R.string.instract_add_blwh));

        onboardShowcase3.a(c.i.e.a_2.b(getApplicationContext(), R.color.colorPrimary));
        onboardShowcase3.e(llblackwhite);
        onboardShowcase3.e = "case4";

        f_2 onboardShowcase6 = new f_2(this);
        onboardShowcase6.f(getResources().getString(R.string.savetext));

        onboardShowcase6.a(c.i.e.a_2.b(getApplicationContext(), R.color.c6));
        onboardShowcase6.e(imgdone);
        onboardShowcase6.e = "case10";


        h_2 sequence = new h_2();
        sequence.a(onboardShowcase);
        sequence.a(onboardShowcase1);
        sequence.a(onboardShowcase2);
        sequence.a(onboardShowcase3);
        sequence.a(onboardShowcase6);

        sequence.b(0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void loadImage(final Uri uri) {

        Log.d("Enter setscreen", "Uri Test..first ....: " +uri);

        Log.d("Enter setscreen", "Uri Test..second....: " +uri);
        // The background is loaded straight from the Uri into imgBg. The same Uri is later given
        // to the five shaped overlays.
        i_2 requestManager = a.c.a.n.j_2.f.b(this);

        a.c.a.b_2 request = requestManager.a(Uri.class);
        request.h = uri;
        request.j = true;
        request.q = a.c.a.m.i.b_2.NONE;
        request.m = false;
        request.i(imgBg);

        tvShape.setOnTouchListener(new ShapeTouchListener());


        // Waits 500 ms before hooking the pre-draw pass, so the image request above has had time
        // to start and imgBg has been laid out before it is measured.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                imgBg .getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // Removed first so this one-shot setup runs on the first pre-draw
                                // only. Returning true lets that frame draw.
                                imgBg.getViewTreeObserver().removeOnPreDrawListener(this);
                                // dimensionsWidth receives the measured height and
                                // dimensionsHeight the measured width. The assignments below rely
                                // on this crossing, so the card and every overlay end up with
                                // imgBg's measured width and height.
                                dimensionsWidth[0] = imgBg.getMeasuredHeight();
                                dimensionsHeight[0] = imgBg.getMeasuredWidth();


                                // The layout-param edits that follow are applied in the next
                                // layout pass requested here. All six views get the same size, so
                                // stickers and shaped overlays line up with the background.
                                cardScreen.requestLayout();
                                cardScreen.getLayoutParams().width = dimensionsHeight[0];
                                cardScreen.getLayoutParams().height = dimensionsWidth[0];

                                imgBg.getLayoutParams().width = dimensionsHeight[0];
                                imgBg.getLayoutParams().height = dimensionsWidth[0];

                                stickerView.getLayoutParams().width = dimensionsHeight[0];
                                stickerView.getLayoutParams().height = dimensionsWidth[0];

                                imgaddb.getLayoutParams().width = dimensionsHeight[0];
                                imgaddb.getLayoutParams().height = dimensionsWidth[0];

                                imgaddl.getLayoutParams().width = dimensionsHeight[0];
                                imgaddl.getLayoutParams().height = dimensionsWidth[0];

                                imgaddr.getLayoutParams().width = dimensionsHeight[0];
                                imgaddr.getLayoutParams().height = dimensionsWidth[0];

                                imgaddt.getLayoutParams().width = dimensionsHeight[0];
                                imgaddt.getLayoutParams().height = dimensionsWidth[0];

                                imgadd.getLayoutParams().width = dimensionsHeight[0];
                                imgadd.getLayoutParams().height = dimensionsWidth[0];


                                // backgroundBitmap is taken from the drawing cache after the size
                                // changes, so later encoding uses what imgBg currently shows.
                                imgBg.buildDrawingCache();
                                backgroundBitmap = imgBg.getDrawingCache();

                                LinearLayoutManager layoutManager
                                        = new LinearLayoutManager(1, false);

                                layoutManager.A1(0);
                                layoutManager.K0(0);
                                Rvthumbnails.setLayoutManager(layoutManager);
                                Rvthumbnails.setHasFixedSize(true);
                                Application application = getApplication();

                                Handler handler = new Handler();
                                // Thumbnails are loaded on a later message of this thread, after
                                // the layout manager is set on Rvthumbnails.
                                Runnable r = new ThumbnailLoader(ActivityImageEditor.this,application);
                                handler.post(r);

                                imgaddl.setController(a.e.f.a.a.b_2.a().d(uri).a());

                                imgaddb.setController(a.e.f.a.a.b_2.a().d(uri).a());

                                imgaddr.setController(a.e.f.a.a.b_2.a().d(uri).a());

                                imgaddt.setController(a.e.f.a.a.b_2.a().d(uri).a());

                                imgadd.setController(a.e.f.a.a.b_2.a().d(uri).a());

                                // encodedBitmap is encoded only while still empty, so it is
                                // computed once per activity even if this listener path runs
                                // again.
                                if (encodedBitmap.equals("")) {

                                    Bitmap scaledBitmap = backgroundBitmap;
                                    backgroundBitmap = scaledBitmap;
                                    // Getting the size from getAllocationByteCount on API 19+
                                    // includes any reused allocation. Under 500 KB, the image is
                                    // encoded at up to 1024x1024. When that succeeds, the listener
                                    // returns early and the smaller 512x512 fallback below is
                                    // skipped.
                                    if ((Build.VERSION.SDK_INT >= 19 ? scaledBitmap.getAllocationByteCount()
                                            : scaledBitmap.getByteCount()) < 500 * 1024) {

                                        try {

                                            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

                                            scaleBitmap(backgroundBitmap, 1024, 1024).compress(android.graphics.Bitmap.CompressFormat.PNG, 50, outputStream);
                                            encodedBitmap = android.util.Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);

                                            return true;
                                        } catch (OutOfMemoryError  err) {
                                            err.printStackTrace();
                                        } catch (ArrayIndexOutOfBoundsException err) {
                                            err.printStackTrace();
                                        } catch (ActivityNotFoundException err) {
                                            err.printStackTrace();
                                        } catch (Resources.NotFoundException err) {
                                            err.printStackTrace();
                                        } catch (NullPointerException err) {
                                            err.printStackTrace();
                                        } catch (StackOverflowError err) {
                                            err.printStackTrace();
                                        } catch (IllegalArgumentException err) {
                                            err.printStackTrace();
                                        }
                                    }
                                    // Fallback when the bitmap is 500 KB or larger, or when the
                                    // attempt above threw one of the caught errors. The quality is
                                    // 25,600,000 divided by the bitmap's byte count: 1,000,000
                                    // bytes gives 25, and 100,000,000 bytes gives 0. PNG is
                                    // lossless, so Android ignores the quality value for this
                                    // format.
                                    int scaleFactor = (500 * 50 * 1024) /
                                            (Build.VERSION.SDK_INT >= 19 ? scaledBitmap.getAllocationByteCount()
                                                    : scaledBitmap.getByteCount());

                                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

                                    scaleBitmap(backgroundBitmap, 512, 512).compress(android.graphics.Bitmap.CompressFormat.PNG, scaleFactor, outputStream);
                                    encodedBitmap = android.util.Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
                                }

                                return true;
                            }
                        });

            }
        }, 500);

    }

    /**
     * Routes the picked color by selectedTag. An unknown or empty tag does nothing. The listed
     * errors are printed and swallowed, so a failed apply leaves the view unchanged.
     */
    public final void applyColor(int color) {
        try {
            if (selectedTag.equals("T_color")) {
                tvText.invalidate();
                // The shader is cleared first because a shader on the paint would override the
                // plain text color.
                tvText.getPaint().setShader(null);
                tvText.setTextColor(color);
            } else if (selectedTag.equals("T_bgcolor")) {
                tvText.setBackgroundColor(color);
            } else if (selectedTag.equals("layer")) {
                // The color layer fills its parent and is made visible, because the background
                // color alone shows nothing while the view is hidden or sized to nothing.
                imgSticker.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                imgSticker.setLayoutParams(lp);
                imgSticker.setBackgroundColor(color);

            } else if (selectedTag.equals("T_shadowcolor")) {
                // Text is reset from the edit box before changing shadow or stroke, so the effect
                // applies to the current input.
                tvText.setText(edttext.getText().toString());
                // The existing shadows are cleared so that only one shadow, using the current
                // radius and offsets, remains.
                tvText.shadows.clear();
                tvText.addShadow(shadowRadius, shadowDx, shadowDy, color);
            } else if (selectedTag.equals("T_bcolor")) {
                tvText.setText(edttext.getText().toString());
                tvText.setStroke(borderWidth, color);
            }
        } catch (OutOfMemoryError err) {
            err.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException err) {
            err.printStackTrace();
        } catch (ActivityNotFoundException err) {
            err.printStackTrace();
        } catch (Resources.NotFoundException err) {
            err.printStackTrace();
        } catch (NullPointerException err) {
            err.printStackTrace();
        } catch (StackOverflowError err) {
            err.printStackTrace();
        } catch (IllegalArgumentException err) {
            err.printStackTrace();
        }
    }

    // ON BACK PRESSED
    @Override
    public void onBackPressed() {

        // Editors are hidden and the keyboard is dismissed before deciding what this back press
        // closes.
        hideEditors();
        imgdown.setVisibility(View.GONE);
        try {
            InputMethodManager imm;
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edttext.getWindowToken(), 0);
        } catch (OutOfMemoryError err) {
            err.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException err) {
            err.printStackTrace();
        } catch (ActivityNotFoundException err) {
            err.printStackTrace();
        } catch (Resources.NotFoundException err) {
            err.printStackTrace();
        } catch (NullPointerException err) {
            err.printStackTrace();
        } catch (StackOverflowError err) {
            err.printStackTrace();
        } catch (IllegalArgumentException err) {
            err.printStackTrace();
        }

        // The first visible panel, in this order, is slid down
        ViewGroup[] listViews = {Llcolor, llpatternlist, Cardbw,llframelist,Rvsticker_list, Cardtext, Rvthumbnails, Rvstickerlist, RvFontlist, Rvshapelist};
        // Each back press closes at most one thing. It slides down the first visible panel in this
        // array order, then asks about pending text, then hides filters, then the container. Only
        // when nothing is open does it finish.
        for (ViewGroup v : listViews) {
            if (v.getVisibility() == View.VISIBLE) {
                slideDown(v);

                return;
            }
        }
        // Visible text that has not been placed yet prompts the user to keep or discard it instead
        // of leaving the screen.
        if (txtscrollView.getVisibility() == View.VISIBLE) {

            g_2.a_2 builder = new g_2.a_2(ActivityImageEditor.this);
            String message = "Would you like to add this text on photo ?";
            AlertController.b_2 params = builder.a;
            params.f = "Warning !";
            params.h = message;

            CharSequence positiveText = getText(R.string.yes);
            builder.c(positiveText,
                    new ConfirmTextListener(ActivityImageEditor.this));

            CharSequence negativeText = getText(R.string.no);
            builder.b(negativeText,
                    new CancelTextListener(ActivityImageEditor.this));

            builder.d();

        } else if (filterRecycler.getVisibility() == View.VISIBLE) {
            filterRecycler.setVisibility(View.GONE);
        } else if (layoutContainer.getVisibility() == View.VISIBLE) {
            slideDown(layoutContainer);
        } else {
            try {
                finish();
            } catch (OutOfMemoryError err) {
                err.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException err) {
                err.printStackTrace();
            } catch (ActivityNotFoundException err) {
                err.printStackTrace();
            } catch (Resources.NotFoundException err) {
                err.printStackTrace();
            } catch (NullPointerException err) {
                err.printStackTrace();
            } catch (StackOverflowError err) {
                err.printStackTrace();
            } catch (IllegalArgumentException err) {
                err.printStackTrace();
            }
        }
    }

}
