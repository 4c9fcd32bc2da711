package com.evtavia.multipicphotopicoreditor;

import a.f.b.a.a.k;
import a.k.a.a.a_2;
import a.k.a.a.b_2;
import a.k.a.a.c_2;
import a.k.a.a.d_2;
import a.k.a.a.j_2;
import app.core.text.util.UriPrefixBuilder;
import app.ui.widgets.AppConstants;
import app.ui.widgets.ColorAdapter;
import app.ui.widgets.DelayedTask;
import app.ui.widgets.EditTextFocusListener;
import app.ui.widgets.EditTextTouchListener;
import app.ui.widgets.FontAdapter;
import app.ui.widgets.ShapeAdapter;
import app.ui.widgets.SliderPicker;
import app.ui.widgets.model.TextSnippet;
import app.ui.widgets.store.SharedImageStore;
import app.ui.widgets.store.SnippetStore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import c.b.k.g_2;
import com.evtavia.multipicphotopicoreditor.view.CustomTextView;
import com.evtavia.multipicphotopicoreditor.view.ShapedDraweeView;
import com.xiaopo.flying.sticker.StickerView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

@SuppressLint("ResourceType")
public class ActivityImageEditor extends Activity implements FontAdapter.FontPickListener, ShapeAdapter.ShapeListener, ColorAdapter.ColorPickListener, SliderPicker.SliderPickListener, TextWatcher {

    public ColorMatrix colorMatrix;
    public ColorFilter colorFilter;
    @BindView(R.id.Cardbw)
    public CardView Cardbw;
    @BindView(R.id.Cardtext)
    public CardView Cardtext;
    public RecyclerView filterRecycler;
    public RecyclerView horizontalRecycler;
    public LinearLayout llstickerlistTop;
    public k mInterstitialAd;
    @BindView(R.id.Llcolor)
    public LinearLayout Llcolor;
    @BindView(R.id.rltextview)
    public RelativeLayout Rltextview;
    @BindView(R.id.RvFontlist)
    public RecyclerView RvFontlist;
    @BindView(R.id.rvFramlist)
    public RecyclerView RvFramlist;
    @BindView(R.id.rvPatternlist)
    public RecyclerView RvPatternlist;
    @BindView(R.id.rvcolorlist)
    public RecyclerView Rvcolorlist;
    @BindView(R.id.Rvshapelist)
    public RecyclerView Rvshapelist;
    @BindView(R.id.Rvsticker_list)
    public RecyclerView Rvsticker_list;
    @BindView(R.id.Rvstickerlist)
    public RecyclerView Rvstickerlist;
    @BindView(R.id.Rvthumbnails)
    public RecyclerView Rvthumbnails;
    @BindView(R.id.blurring_view)
    public BlurringView blurring_view;
    @BindView(R.id.borderSeekbar)
    public SeekBar borderSeekbar;
    @BindView(R.id.cardScreen)
    public CardView cardScreen;
    public Bitmap backgroundBitmap;
    @BindView(R.id.edttext)
    public AutoCompleteTextView edttext;
    public String[] dicHashmap;
    @BindView(R.id.img_bgblur)
    public ImageView imgBgblur;
    @BindView(R.id.imgaddb)
    public ShapedDraweeView imgaddb;
    @BindView(R.id.imgaddl)
    public ShapedDraweeView imgaddl;
    @BindView(R.id.imgaddr)
    public ShapedDraweeView imgaddr;
    @BindView(R.id.imgaddt)
    public ShapedDraweeView imgaddt;
    @BindView(R.id.imgblackbottom)
    public ImageView imgblackbottom;
    @BindView(R.id.imgblackleft)
    public ImageView imgblackleft;
    @BindView(R.id.imgblackright)
    public ImageView imgblackright;
    @BindView(R.id.imgblacktop)
    public ImageView imgblacktop;
    @BindView(R.id.imgdone)
    public ImageView imgdone;
    @BindView(R.id.imgdown)
    public ImageView imgdown;
    @BindView(R.id.imgnon)
    public ImageView imgnon;
    @BindView(R.id.imgtextdone)
    public ImageView imgtextdone;
    @BindView(R.id.llAddtext)
    public LinearLayout llAddText;
    @BindView(R.id.llCahngeText)
    public LinearLayout llCahngeText;
    @BindView(R.id.llFilter)
    public LinearLayout llFilter;
    @BindView(R.id.llTextcolor)
    public LinearLayout llTextColor;
    @BindView(R.id.llTextalign)
    public LinearLayout llTextalign;
    @BindView(R.id.llTextbackground)
    public LinearLayout llTextbackground;
    @BindView(R.id.llTextshadow)
    public LinearLayout llTextshadow;
    @BindView(R.id.llTextshape)
    public LinearLayout llTextshape;
    @BindView(R.id.llTextstyle)
    public LinearLayout llTextstyle;
    @BindView(R.id.llback)
    public LinearLayout llback;
    @BindView(R.id.llbackground)
    public LinearLayout llbackground;
    @BindView(R.id.llblackwhite)
    public LinearLayout llblackwhite;
    @BindView(R.id.llborder)
    public LinearLayout llborder;
    @BindView(R.id.llemoji)
    public LinearLayout llemoji;
    @BindView(R.id.llframe)
    public LinearLayout llframe;
    @BindView(R.id.llFramelist)
    public LinearLayout llframelist;
    @BindView(R.id.llpatternlist)
    public LinearLayout llpatternlist;
    @BindView(R.id.llremovetext)
    public LinearLayout llremovetext;
    @BindView(R.id.llsticker)
    public LinearLayout llsticker;
    @BindView(R.id.llstickerlayer)
    public LinearLayout llstickerlayer;
    @BindView(R.id.lltexteditor)
    public LinearLayout lltexteditor;
    @BindView(R.id.lltextureshader)
    public LinearLayout lltextureshader;
    public boolean fullscreenTextMode;
    @BindView(R.id.sbOpacitybar)
    public SeekBar sbOpacitybar;
    @BindView(R.id.scrollView)
    public HorizontalScrollView scrollView;
    @BindView(R.id.seekBarColorPicker)
    public SeekBar seekBarColorPicker;
    @BindView(R.id.seekBarshadowcolor)
    public DottedSeekbar seekBarshadowcolor;
    @BindView(R.id.seekbartextpadding)
    public SeekBar seekbartextpadding;
    @BindView(R.id.seekbartextsize)
    public SeekBar seekbartextsize;
    @BindView(R.id.seekbartextspace)
    public SeekBar seekbartextspace;
    @BindView(R.id.stickerView)
    public StickerView stickerView;
    @BindView(R.id.textfullscreen)
    public LinearLayout textfullscreen;
    @BindView(R.id.tvText)
    public CustomTextView tvText;
    @BindView(R.id.txtscrollView)
    public LinearLayout txtscrollView;
    public SnippetStore stickerController;
    public Uri imageUri;
    public String selectedTag = "";
    /**
     * Alignment state for the cycle in the align handler. The start value of 1 means the first tap
     * gives left alignment.
     */
    public int selectedTab = 1;
    public float opacity = 0.4f;
    public float borderWidth = 1.5f;
    public int textColor = Color.BLACK;
    /**
     * A single space rather than an empty string is used as the placeholder text.
     */
    public String defaultText = " ";
    public final int[] dimensionsWidth = new int[1];
    public final int[] dimensionsHeight = new int[1];
    public int[] filterDrawables = new int[]{
            R.mipmap.ic_trans,
            R.drawable.ic_f1,
            R.drawable.ic_f3,
            R.drawable.ic_f4,
            R.drawable.ic_f5,
            R.drawable.ic_f6,
            R.drawable.ic_f7,
            R.drawable.ic_f8,
            R.drawable.ic_f2,
    };
    public int shadowRadius = 6;
    public int[] shapeDrawables = new int[]{
            R.drawable.ic_butterfly,
            R.drawable.ic_like,
            R.drawable.ic_apple,
            R.drawable.ic_certificate_shape,
            R.drawable.ic_coffee_cup,
            R.drawable.ic_star,
            R.drawable.ic_stats,
    };
    public ArrayList<TextSnippet> items = new ArrayList<>();
    public int shadowDx = 0;
    public int shadowDy = 0;
    public boolean imageAdded = false;

    /**
     * Binds every tool button. Almost every handler first closes every other open panel, so at
     * most one panel is open at a time, and then toggles its own panel between GONE and visible.
     */
    public void initViews() {

        llstickerlistTop.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_PICK);
            // Request code 100 marks the picture-picker result in onActivityResult.
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), 100);
        });

        llbackground.setOnClickListener(v -> {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                try {
                    Llcolor.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llframelist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llframelist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llpatternlist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llpatternlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Cardbw.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Cardbw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvsticker_list.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Rvsticker_list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvthumbnails.getVisibility() == View.VISIBLE) {
                slideDown(Rvthumbnails);
            }
            if (Rvstickerlist.getVisibility() == View.VISIBLE) {
                slideDown(Rvstickerlist);
            }
            if (RvFontlist.getVisibility() == View.VISIBLE) {
                slideDown(RvFontlist);
            }
            if (filterRecycler.getVisibility() == View.VISIBLE) {
                slideDown(filterRecycler);
            }
            if (Rvshapelist.getVisibility() == View.VISIBLE) {
                slideDown(Rvshapelist);
            }
            if (Cardtext.getVisibility() == View.VISIBLE) {
                slideDown(Cardtext);
            }
            // The background option toggles llstickerlistTop. It does not close Llcolor through a
            // slide, because Llcolor is hidden directly above.
            if (llstickerlistTop.getVisibility() == View.GONE) {
                slideUp(llstickerlistTop);
            } else {
                slideDown(llstickerlistTop);
            }
            // This is set on every tap, even when the tap closes the list. After the first tap,
            // the filter option stays blocked.
            imageAdded = true;
        });
        colorMatrix = new ColorMatrix();
        // Saturation 0 turns the matrix into a greyscale filter. This filter is applied to
        // whichever edge image the imgblack* buttons show.
        colorMatrix.setSaturation(0);
        colorFilter = new ColorMatrixColorFilter(colorMatrix);
        seekBarColorPicker.setVisibility(View.GONE);
        seekBarshadowcolor.setVisibility(View.GONE);
        borderSeekbar.setVisibility(View.GONE);
        seekbartextpadding.setVisibility(View.GONE);
        tvText.setText(defaultText);
        imgdown.setOnClickListener(v -> {
            onBackPressed();
        });
        llTextColor.setOnClickListener(v -> {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                try {
                    Llcolor.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llframelist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llframelist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llpatternlist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llpatternlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Cardbw.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Cardbw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvsticker_list.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Rvsticker_list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvthumbnails.getVisibility() == View.VISIBLE) {
                slideDown(Rvthumbnails);
            }
            if (Rvstickerlist.getVisibility() == View.VISIBLE) {
                slideDown(Rvstickerlist);
            }
            if (RvFontlist.getVisibility() == View.VISIBLE) {
                slideDown(RvFontlist);
            }
            if (filterRecycler.getVisibility() == View.VISIBLE) {
                slideDown(filterRecycler);
            }
            if (llstickerlistTop.getVisibility() == View.VISIBLE) {
                slideDown(llstickerlistTop);
            }
            if (Rvshapelist.getVisibility() == View.VISIBLE) {
                slideDown(Rvshapelist);
            }
            if (Cardtext.getVisibility() == View.VISIBLE) {
                slideDown(Cardtext);
            }
            highlightOption(llTextColor);
            seekbartextpadding.setVisibility(View.GONE);
            sbOpacitybar.setVisibility(View.GONE);
            seekBarshadowcolor.setVisibility(View.GONE);
            // The colour list serves several options. Each option shows only its own seek bar and
            // hides the rest before the list opens.
            seekBarColorPicker.setVisibility(View.VISIBLE);
            borderSeekbar.setVisibility(View.GONE);
            if (Llcolor.getVisibility() == View.GONE) {
                slideUp(Llcolor);
            } else {
                slideDown(Llcolor);
            }
            // selectedTag records which option opened the shared colour list: "T_color",
            // "T_shadowcolor", "T_bgcolor", "T_bcolor", "layer" or "T_tcolor".
            selectedTag = "T_color";
        });
        llTextstyle.setOnClickListener(v -> {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                try {
                    Llcolor.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llframelist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llframelist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llpatternlist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llpatternlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Cardbw.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Cardbw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvsticker_list.getVisibility() == View.VISIBLE) {
                slideDown(Rvsticker_list);
            }
            if (Rvthumbnails.getVisibility() == View.VISIBLE) {
                slideDown(Rvthumbnails);
            }
            if (Rvstickerlist.getVisibility() == View.VISIBLE) {
                slideDown(Rvstickerlist);
            }
            if (RvFontlist.getVisibility() == View.VISIBLE) {
                slideDown(RvFontlist);
            }
            if (filterRecycler.getVisibility() == View.VISIBLE) {
                slideDown(filterRecycler);
            }
            if (Rvshapelist.getVisibility() == View.VISIBLE) {
                slideDown(Rvshapelist);
            }
            if (Cardtext.getVisibility() == View.VISIBLE) {
                slideDown(Cardtext);
            }
            if (llstickerlistTop.getVisibility() == View.VISIBLE) {
                slideDown(llstickerlistTop);
            }
            highlightOption(llTextstyle);
            if (RvFontlist.getVisibility() == View.GONE) {
                slideUp(RvFontlist);
            } else {
                slideDown(RvFontlist);
            }
        });

        llTextalign.setOnClickListener(v -> {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                try {
                    Llcolor.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llframelist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llframelist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llpatternlist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llpatternlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Cardbw.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Cardbw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvsticker_list.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Rvsticker_list);
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                }
            }
            if (Rvthumbnails.getVisibility() == View.VISIBLE) {
                slideDown(Rvthumbnails);
            }
            if (Rvstickerlist.getVisibility() == View.VISIBLE) {
                slideDown(Rvstickerlist);
            }
            if (RvFontlist.getVisibility() == View.VISIBLE) {
                slideDown(RvFontlist);
            }
            if (filterRecycler.getVisibility() == View.VISIBLE) {
                slideDown(filterRecycler);
            }
            if (Rvshapelist.getVisibility() == View.VISIBLE) {
                slideDown(Rvshapelist);
            }
            if (Cardtext.getVisibility() == View.VISIBLE) {
                slideDown(Cardtext);
            }
            if (llstickerlistTop.getVisibility() == View.VISIBLE) {
                slideDown(llstickerlistTop);
            }
            // Alignment cycles 1 → 2 → 3 → 0 → 1, so the first tap after start (selectedTab 1)
            // sets left alignment, not centre. Each branch stores the next state and applies the
            // gravity for the state it leaves. The last branch runs only if selectedTab holds a
            // value outside 0 to 3, and it sets 4, which also falls outside the cycle.
            collapseAllPanels();
            // Each tap moves the text to the next alignment in the cycle
            if (selectedTab == 0) {
                selectedTab = 1;
                tvText.setGravity(Gravity.CENTER);
            } else if (selectedTab == 1) {
                selectedTab = 2;
                tvText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            } else if (selectedTab == 2) {
                selectedTab = 3;
                tvText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            } else if (selectedTab == 3) {
                selectedTab = 0;
                tvText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            } else {
                selectedTab = 4;
                tvText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            }
        });

        llTextshadow.setOnClickListener(v -> {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                try {
                    Llcolor.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llframelist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llframelist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llpatternlist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llpatternlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Cardbw.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Cardbw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvsticker_list.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Rvsticker_list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvthumbnails.getVisibility() == View.VISIBLE) {
                slideDown(Rvthumbnails);
            }
            if (Rvstickerlist.getVisibility() == View.VISIBLE) {
                slideDown(Rvstickerlist);
            }
            if (RvFontlist.getVisibility() == View.VISIBLE) {
                slideDown(RvFontlist);
            }
            if (filterRecycler.getVisibility() == View.VISIBLE) {
                slideDown(filterRecycler);
            }
            if (Rvshapelist.getVisibility() == View.VISIBLE) {
                slideDown(Rvshapelist);
            }
            if (Cardtext.getVisibility() == View.VISIBLE) {
                slideDown(Cardtext);
            }
            if (llstickerlistTop.getVisibility() == View.VISIBLE) {
                slideDown(llstickerlistTop);
            }
            highlightOption(llTextshadow);

            seekbartextpadding.setVisibility(View.GONE);
            sbOpacitybar.setVisibility(View.GONE);
            borderSeekbar.setVisibility(View.GONE);
            seekBarshadowcolor.setVisibility(View.VISIBLE);
            seekBarColorPicker.setVisibility(View.GONE);

            if (Llcolor.getVisibility() == View.GONE) {
                slideUp(Llcolor);
            } else {
                slideDown(Llcolor);
            }
            selectedTag = "T_shadowcolor";
        });

        textfullscreen.setOnClickListener(v -> {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                try {
                    Llcolor.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llframelist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llframelist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llpatternlist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llpatternlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Cardbw.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Cardbw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvsticker_list.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Rvsticker_list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvthumbnails.getVisibility() == View.VISIBLE) {
                slideDown(Rvthumbnails);
            }
            if (Rvstickerlist.getVisibility() == View.VISIBLE) {
                slideDown(Rvstickerlist);
            }
            if (RvFontlist.getVisibility() == View.VISIBLE) {
                slideDown(RvFontlist);
            }
            if (Rvshapelist.getVisibility() == View.VISIBLE) {
                slideDown(Rvshapelist);
            }
            if (Cardtext.getVisibility() == View.VISIBLE) {
                slideDown(Cardtext);
            }
            if (llstickerlistTop.getVisibility() == View.VISIBLE) {
                slideDown(llstickerlistTop);
            }
            collapseAllPanels();
            // Only the flag is set here; the panels are closed above.
            fullscreenTextMode = true;
        });

        lltexteditor.setOnClickListener(v -> {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                try {
                    Llcolor.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llframelist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llframelist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llpatternlist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llpatternlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Cardbw.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Cardbw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvsticker_list.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Rvsticker_list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvthumbnails.getVisibility() == View.VISIBLE) {
                slideDown(Rvthumbnails);
            }
            if (Rvstickerlist.getVisibility() == View.VISIBLE) {
                slideDown(Rvstickerlist);
            }
            if (RvFontlist.getVisibility() == View.VISIBLE) {
                slideDown(RvFontlist);
            }
            if (filterRecycler.getVisibility() == View.VISIBLE) {
                slideDown(filterRecycler);
            }
            if (Rvshapelist.getVisibility() == View.VISIBLE) {
                slideDown(Rvshapelist);
            }
            if (Cardtext.getVisibility() == View.VISIBLE) {
                slideDown(Cardtext);
            }
            if (llstickerlistTop.getVisibility() == View.VISIBLE) {
                slideDown(llstickerlistTop);
            }
            collapseAllPanels();
            // Entering text mode hides the save button until the text is confirmed. The blur takes
            // cardScreen as its source, and the text is reset to defaultText, a single space.
            Rltextview.setVisibility(View.VISIBLE);
            imgdone.setVisibility(View.GONE);
            switchScrollViews(scrollView, txtscrollView);
            blurring_view.setBlurredView(cardScreen);
            edttext.setText("");
            tvText.setText(defaultText);
            // A programmatic click opens the text entry card through the same path a user tap
            // would use.
            llAddText.performClick();
        });

        llTextshape.setOnClickListener(v -> {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                try {
                    Llcolor.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llframelist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llframelist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llpatternlist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llpatternlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Cardbw.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Cardbw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvsticker_list.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Rvsticker_list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvthumbnails.getVisibility() == View.VISIBLE) {
                slideDown(Rvthumbnails);
            }
            if (Rvstickerlist.getVisibility() == View.VISIBLE) {
                slideDown(Rvstickerlist);
            }
            if (RvFontlist.getVisibility() == View.VISIBLE) {
                slideDown(RvFontlist);
            }
            if (filterRecycler.getVisibility() == View.VISIBLE) {
                slideDown(filterRecycler);
            }
            if (Rvshapelist.getVisibility() == View.VISIBLE) {
                slideDown(Rvshapelist);
            }
            if (Cardtext.getVisibility() == View.VISIBLE) {
                slideDown(Cardtext);
            }
            if (llstickerlistTop.getVisibility() == View.VISIBLE) {
                slideDown(llstickerlistTop);
            }
            highlightOption(llTextshape);

            if (Rvshapelist.getVisibility() == View.GONE) {
                slideUp(Rvshapelist);
            } else {
                slideDown(Rvshapelist);
            }
        });
        llTextbackground.setOnClickListener(v -> {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                try {
                    Llcolor.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llframelist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llframelist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llpatternlist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llpatternlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Cardbw.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Cardbw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvsticker_list.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Rvsticker_list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvthumbnails.getVisibility() == View.VISIBLE) {
                slideDown(Rvthumbnails);
            }
            if (Rvstickerlist.getVisibility() == View.VISIBLE) {
                slideDown(Rvstickerlist);
            }
            if (RvFontlist.getVisibility() == View.VISIBLE) {
                slideDown(RvFontlist);
            }
            if (filterRecycler.getVisibility() == View.VISIBLE) {
                slideDown(filterRecycler);
            }
            if (Rvshapelist.getVisibility() == View.VISIBLE) {
                slideDown(Rvshapelist);
            }
            if (Cardtext.getVisibility() == View.VISIBLE) {
                slideDown(Cardtext);
            }
            if (llstickerlistTop.getVisibility() == View.VISIBLE) {
                slideDown(llstickerlistTop);
            }

            sbOpacitybar.setVisibility(View.GONE);
            borderSeekbar.setVisibility(View.GONE);
            seekBarshadowcolor.setVisibility(View.GONE);
            highlightOption(llTextbackground);
            seekbartextpadding.setVisibility(View.GONE);
            seekBarColorPicker.setVisibility(View.VISIBLE);

            if (Llcolor.getVisibility() == View.GONE) {
                slideUp(Llcolor);
            } else {
                slideDown(Llcolor);
            }

            selectedTag = "T_bgcolor";
        });

        llblackwhite.setOnClickListener(v -> {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                try {
                    Llcolor.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llframelist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llframelist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llpatternlist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llpatternlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Cardbw.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Cardbw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvsticker_list.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Rvsticker_list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvthumbnails.getVisibility() == View.VISIBLE) {
                slideDown(Rvthumbnails);
            }
            if (Rvstickerlist.getVisibility() == View.VISIBLE) {
                slideDown(Rvstickerlist);
            }
            if (RvFontlist.getVisibility() == View.VISIBLE) {
                slideDown(RvFontlist);
            }
            if (Rvshapelist.getVisibility() == View.VISIBLE) {
                slideDown(Rvshapelist);
            }
            if (Cardtext.getVisibility() == View.VISIBLE) {
                slideDown(Cardtext);
            }
            if (llstickerlistTop.getVisibility() == View.VISIBLE) {
                slideDown(llstickerlistTop);
            }

            highlightOption(llblackwhite);
            if (Cardbw.getVisibility() == View.GONE) {
                slideUp(Cardbw);
            } else {
                try {
                    slideDown(Cardbw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        llsticker.setOnClickListener(v -> {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                try {
                    Llcolor.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llframelist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llframelist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llpatternlist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llpatternlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Cardbw.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Cardbw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvsticker_list.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Rvsticker_list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvthumbnails.getVisibility() == View.VISIBLE) {
                slideDown(Rvthumbnails);
            }
            if (Rvstickerlist.getVisibility() == View.VISIBLE) {
                slideDown(Rvstickerlist);
            }
            if (RvFontlist.getVisibility() == View.VISIBLE) {
                slideDown(RvFontlist);
            }
            if (Rvshapelist.getVisibility() == View.VISIBLE) {
                slideDown(Rvshapelist);
            }
            if (Cardtext.getVisibility() == View.VISIBLE) {
                slideDown(Cardtext);
            }

            highlightOption(llsticker);
            // The sticker option toggles filterRecycler, which holds the sticker grid set up near
            // the end of initViews.
            if (filterRecycler.getVisibility() == View.GONE) {
                slideUp(filterRecycler);
            } else {
                slideDown(filterRecycler);
            }
        });

        llFilter.setOnClickListener(v -> {
            // Once the background button has set imageAdded, this option only shows a toast and
            // opens nothing. Nothing shown here resets the flag to false.
            if (imageAdded) {
                Toast.makeText(this, "This Features Not Applicable After Add Image", Toast.LENGTH_SHORT).show();
            } else {
                if (Llcolor.getVisibility() == View.VISIBLE) {
                    try {
                        Llcolor.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (llframelist.getVisibility() == View.VISIBLE) {
                    try {
                        slideDown(llframelist);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (llpatternlist.getVisibility() == View.VISIBLE) {
                    try {
                        slideDown(llpatternlist);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (Cardbw.getVisibility() == View.VISIBLE) {
                    try {
                        slideDown(Cardbw);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (filterRecycler.getVisibility() == View.VISIBLE) {
                    slideDown(filterRecycler);
                }
                if (Rvsticker_list.getVisibility() == View.VISIBLE) {
                    try {
                        slideDown(Rvsticker_list);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (Rvthumbnails.getVisibility() == View.VISIBLE) {
                    slideDown(Rvthumbnails);
                }
                if (Rvstickerlist.getVisibility() == View.VISIBLE) {
                    slideDown(Rvstickerlist);
                }
                if (RvFontlist.getVisibility() == View.VISIBLE) {
                    slideDown(RvFontlist);
                }
                if (Rvshapelist.getVisibility() == View.VISIBLE) {
                    slideDown(Rvshapelist);
                }
                if (Cardtext.getVisibility() == View.VISIBLE) {
                    slideDown(Cardtext);
                }
                if (llstickerlistTop.getVisibility() == View.VISIBLE) {
                    slideDown(llstickerlistTop);
                }
                highlightOption(llFilter);
                if (Rvthumbnails.getVisibility() == View.GONE) {
                    slideUp(Rvthumbnails);
                } else {
                    slideDown(Rvthumbnails);
                }
            }
        });

        llemoji.setOnClickListener(v -> {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                try {
                    Llcolor.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (filterRecycler.getVisibility() == View.VISIBLE) {
                slideDown(filterRecycler);
            }
            if (llframelist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llframelist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llpatternlist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llpatternlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Cardbw.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Cardbw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvsticker_list.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Rvsticker_list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvthumbnails.getVisibility() == View.VISIBLE) {
                slideDown(Rvthumbnails);
            }
            if (Rvstickerlist.getVisibility() == View.VISIBLE) {
                slideDown(Rvstickerlist);
            }
            if (RvFontlist.getVisibility() == View.VISIBLE) {
                slideDown(RvFontlist);
            }
            if (Rvshapelist.getVisibility() == View.VISIBLE) {
                slideDown(Rvshapelist);
            }
            if (Cardtext.getVisibility() == View.VISIBLE) {
                slideDown(Cardtext);
            }
            if (llstickerlistTop.getVisibility() == View.VISIBLE) {
                slideDown(llstickerlistTop);
            }

            highlightOption(llemoji);
            if (Rvsticker_list.getVisibility() == View.GONE) {
                slideUp(Rvsticker_list);
            } else {
                try {
                    slideDown(Rvsticker_list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        llstickerlayer.setOnClickListener(v -> {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                try {
                    Llcolor.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llframelist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llframelist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llpatternlist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llpatternlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Cardbw.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Cardbw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvsticker_list.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Rvsticker_list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvthumbnails.getVisibility() == View.VISIBLE) {
                slideDown(Rvthumbnails);
            }
            if (Rvstickerlist.getVisibility() == View.VISIBLE) {
                slideDown(Rvstickerlist);
            }
            if (filterRecycler.getVisibility() == View.VISIBLE) {
                slideDown(filterRecycler);
            }
            if (RvFontlist.getVisibility() == View.VISIBLE) {
                slideDown(RvFontlist);
            }
            if (Rvshapelist.getVisibility() == View.VISIBLE) {
                slideDown(Rvshapelist);
            }
            if (Cardtext.getVisibility() == View.VISIBLE) {
                slideDown(Cardtext);
            }
            if (llstickerlistTop.getVisibility() == View.VISIBLE) {
                slideDown(llstickerlistTop);
            }

            highlightOption(llstickerlayer);
            seekBarColorPicker.setVisibility(View.VISIBLE);

            if (Llcolor.getVisibility() == View.GONE) {
                slideUp(Llcolor);
            } else {
                slideDown(Llcolor);
            }

            selectedTag = "layer";
        });

        imgdone.setOnClickListener(v -> {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                try {
                    Llcolor.setVisibility(View.GONE);
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
            if (llframelist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llframelist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llpatternlist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llpatternlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Cardbw.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Cardbw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvsticker_list.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Rvsticker_list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvthumbnails.getVisibility() == View.VISIBLE) {
                slideDown(Rvthumbnails);
            }
            if (Rvstickerlist.getVisibility() == View.VISIBLE) {
                slideDown(Rvstickerlist);
            }
            if (filterRecycler.getVisibility() == View.VISIBLE) {
                slideDown(filterRecycler);
            }
            if (RvFontlist.getVisibility() == View.VISIBLE) {
                slideDown(RvFontlist);
            }
            if (Rvshapelist.getVisibility() == View.VISIBLE) {
                slideDown(Rvshapelist);
            }
            if (Cardtext.getVisibility() == View.VISIBLE) {
                slideDown(Cardtext);
            }
            if (llstickerlistTop.getVisibility() == View.VISIBLE) {
                slideDown(llstickerlistTop);
            }

            // Saving asks for confirmation first; "no" only closes the dialog.
            g_2.a_2 aa = new g_2.a_2(ActivityImageEditor.this);
            aa.a.h = getText(R.string.savedio);
            aa.c(getText(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    File file = null;
                    // The store's pending file is cleared before every save.
                    SharedImageStore.getInstance().pendingFile = null;
                    // Set this sticker view flag and redraw before the drawing cache is read, so
                    // the capture reflects the flag's state. At start-up it is false (see the end
                    // of initViews).
                    stickerView.z = true;
                    stickerView.invalidate();
                    // The whole cardScreen is captured, so everything inside it ends up in the
                    // saved image: background, frame images, stickers and text stickers.
                    cardScreen.setDrawingCacheEnabled(true);
                    Bitmap bm = cardScreen.getDrawingCache();
                    // Aspect is width over height and drives the scale below. For example, a 720 x
                    // 1280 capture gives 0.5625, so the saved image is round(562.5) = 563 x 1000.
                    // An 800 x 600 capture gives about 1.333, so it becomes 1000 x 750.
                    float aspect = (float) bm.getWidth() / bm.getHeight();
                    int width = bm.getWidth();

                    // Screens narrower than 1000 px are scaled so that their longer side is 1000 px
                    int targetWidth = 1000;
                    int targetHeight;
                    try {
                        // Captures 1000 px wide or wider keep their own size, so the matrix below
                        // scales by 1 on both axes.
                        if (width >= 1000) {
                            targetWidth = bm.getWidth();
                            targetHeight = bm.getHeight();
                        } else if (bm.getWidth() >= bm.getHeight()) {
                            try {
                                targetHeight = Math.round(1000.0f / aspect);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Fallback height only. targetWidth stays 1000 here, so the output
                                // is stretched to 1000 x 1000 whatever the aspect.
                                targetHeight = 1000;
                            }
                        } else {
                            targetWidth = Math.round(aspect * 1000.0f);
                            targetHeight = 1000;
                        }
                    } catch (OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException
                            | Resources.NotFoundException | NullPointerException | StackOverflowError
                            | IllegalArgumentException e) {
                        e.printStackTrace();
                        // Same fallback as above. Any of these failures while sizing gives a 1000
                        // px height.
                        targetHeight = 1000;
                    }

                    Matrix matrix = new Matrix();
                    // Separate x and y factors. With the 720 x 1280 example, they are 563/720 ≈
                    // 0.782 and 1000/1280 = 0.78125, so the aspect is kept to within rounding.
                    matrix.postScale((float) targetWidth / bm.getWidth(), (float) targetHeight / bm.getHeight());
                    Bitmap bitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);

                    String saveName = getResources().getString(R.string.savename);
                    // A file path is built only while external storage is mounted. The write, the
                    // media scan and getAbsolutePath below all use that path.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        File dir = new File(UriPrefixBuilder.append(new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory()
                                .toString())), File.separator, "Ultimate Photo Mixer"));
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        // The name is the savename string, an underscore and a second-resolution
                        // timestamp, for example "<savename>_20240101093005.jpg". Two saves in the
                        // same second get the same name.
                        file = new File(dir.getAbsolutePath() + "/" + saveName + "_"
                                + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg");
                    }
                    try {
                        FileOutputStream stream = new FileOutputStream(file);
                        // Quality 100 is the highest JPEG setting and gives the largest file.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        stream.flush();
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The media scanner broadcast lets gallery apps list the new file without
                    // waiting for a rescan.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    file.getAbsolutePath();
                    // The scaled bitmap is handed to ActivityOutput through the shared store
                    // rather than through the intent. It has to be set before startActivity.
                    SharedImageStore.getInstance().bitmap = bitmap;
                    Intent shareintent = new Intent(ActivityImageEditor.this, ActivityOutput.class);
                    startActivity(shareintent);
                    // The interstitial is shown only when it exists and its a() check passes.
                    if (mInterstitialAd != null && mInterstitialAd.a()) {
                        mInterstitialAd.g();
                    }
                }
            });

            aa.b(getText(R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            aa.d();
        });

        llAddText.setOnClickListener(v -> {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                try {
                    Llcolor.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llframelist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llframelist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llpatternlist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llpatternlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (filterRecycler.getVisibility() == View.VISIBLE) {
                slideDown(filterRecycler);
            }
            if (Cardbw.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Cardbw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvsticker_list.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Rvsticker_list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvthumbnails.getVisibility() == View.VISIBLE) {
                slideDown(Rvthumbnails);
            }
            if (Rvstickerlist.getVisibility() == View.VISIBLE) {
                slideDown(Rvstickerlist);
            }
            if (RvFontlist.getVisibility() == View.VISIBLE) {
                slideDown(RvFontlist);
            }
            if (Rvshapelist.getVisibility() == View.VISIBLE) {
                slideDown(Rvshapelist);
            }
            if (llstickerlistTop.getVisibility() == View.VISIBLE) {
                slideDown(llstickerlistTop);
            }

            highlightOption(llAddText);
            tvText.setVisibility(View.VISIBLE);
            // The entry field starts with the text currently shown, so editing continues from it
            // instead of starting over.
            edttext.setText(tvText.getText().toString());
            edttext.setFocusable(true);
            if (Cardtext.getVisibility() == View.GONE) {
                slideUp(Cardtext);
            } else {
                slideDown(Cardtext);
            }
        });

        llback.setOnClickListener(v -> {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                try {
                    Llcolor.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llframelist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llframelist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llpatternlist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llpatternlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (filterRecycler.getVisibility() == View.VISIBLE) {
                slideDown(filterRecycler);
            }
            if (Cardbw.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Cardbw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvsticker_list.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Rvsticker_list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvthumbnails.getVisibility() == View.VISIBLE) {
                slideDown(Rvthumbnails);
            }
            if (Rvstickerlist.getVisibility() == View.VISIBLE) {
                slideDown(Rvstickerlist);
            }
            if (RvFontlist.getVisibility() == View.VISIBLE) {
                slideDown(RvFontlist);
            }
            if (Rvshapelist.getVisibility() == View.VISIBLE) {
                slideDown(Rvshapelist);
            }
            if (Cardtext.getVisibility() == View.VISIBLE) {
                slideDown(Cardtext);
            }
            if (llstickerlistTop.getVisibility() == View.VISIBLE) {
                slideDown(llstickerlistTop);
            }
            if (filterRecycler.getVisibility() == View.VISIBLE) {
                slideDown(filterRecycler);
            }
            onBackPressed();
        });

        imgblackbottom.setOnClickListener(v -> {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                try {
                    Llcolor.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llframelist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llframelist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (filterRecycler.getVisibility() == View.VISIBLE) {
                slideDown(filterRecycler);
            }
            if (llpatternlist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llpatternlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Cardbw.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Cardbw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvsticker_list.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Rvsticker_list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvthumbnails.getVisibility() == View.VISIBLE) {
                slideDown(Rvthumbnails);
            }
            if (Rvstickerlist.getVisibility() == View.VISIBLE) {
                slideDown(Rvstickerlist);
            }
            if (RvFontlist.getVisibility() == View.VISIBLE) {
                slideDown(RvFontlist);
            }
            if (Rvshapelist.getVisibility() == View.VISIBLE) {
                slideDown(Rvshapelist);
            }
            if (Cardtext.getVisibility() == View.VISIBLE) {
                slideDown(Cardtext);
            }
            if (llstickerlistTop.getVisibility() == View.VISIBLE) {
                slideDown(llstickerlistTop);
            }

            imgaddl.setVisibility(View.GONE);
            imgaddt.setVisibility(View.GONE);
            imgaddr.setVisibility(View.GONE);
            // Exactly one of the four edge images is visible at a time, and it gets the greyscale
            // filter. imgnon hides all four.
            imgaddb.setVisibility(View.VISIBLE);
            imgaddb.setColorFilter(colorFilter);
        });
        imgblacktop.setOnClickListener(v -> {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                try {
                    Llcolor.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llframelist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llframelist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (filterRecycler.getVisibility() == View.VISIBLE) {
                slideDown(filterRecycler);
            }
            if (llpatternlist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llpatternlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Cardbw.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Cardbw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvsticker_list.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Rvsticker_list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvthumbnails.getVisibility() == View.VISIBLE) {
                slideDown(Rvthumbnails);
            }
            if (Rvstickerlist.getVisibility() == View.VISIBLE) {
                slideDown(Rvstickerlist);
            }
            if (RvFontlist.getVisibility() == View.VISIBLE) {
                slideDown(RvFontlist);
            }
            if (Rvshapelist.getVisibility() == View.VISIBLE) {
                slideDown(Rvshapelist);
            }
            if (Cardtext.getVisibility() == View.VISIBLE) {
                slideDown(Cardtext);
            }
            if (llstickerlistTop.getVisibility() == View.VISIBLE) {
                slideDown(llstickerlistTop);
            }

            imgaddb.setVisibility(View.GONE);
            imgaddl.setVisibility(View.GONE);
            imgaddr.setVisibility(View.GONE);
            imgaddt.setVisibility(View.VISIBLE);
            imgaddt.setColorFilter(colorFilter);
        });
        imgblackleft.setOnClickListener(v -> {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                try {
                    Llcolor.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llframelist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llframelist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llstickerlistTop.getVisibility() == View.VISIBLE) {
                slideDown(llstickerlistTop);
            }
            if (llpatternlist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llpatternlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Cardbw.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Cardbw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvsticker_list.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Rvsticker_list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvthumbnails.getVisibility() == View.VISIBLE) {
                slideDown(Rvthumbnails);
            }
            if (filterRecycler.getVisibility() == View.VISIBLE) {
                slideDown(filterRecycler);
            }
            if (Rvstickerlist.getVisibility() == View.VISIBLE) {
                slideDown(Rvstickerlist);
            }
            if (RvFontlist.getVisibility() == View.VISIBLE) {
                slideDown(RvFontlist);
            }
            if (Rvshapelist.getVisibility() == View.VISIBLE) {
                slideDown(Rvshapelist);
            }
            if (Cardtext.getVisibility() == View.VISIBLE) {
                slideDown(Cardtext);
            }

            imgaddb.setVisibility(View.GONE);
            imgaddt.setVisibility(View.GONE);
            imgaddr.setVisibility(View.GONE);
            imgaddl.setVisibility(View.VISIBLE);
            imgaddl.setColorFilter(colorFilter);
        });
        imgblackright.setOnClickListener(v -> {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                try {
                    Llcolor.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llstickerlistTop.getVisibility() == View.VISIBLE) {
                slideDown(llstickerlistTop);
            }
            if (llframelist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llframelist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llpatternlist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llpatternlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (filterRecycler.getVisibility() == View.VISIBLE) {
                slideDown(filterRecycler);
            }
            if (Cardbw.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Cardbw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvsticker_list.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Rvsticker_list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvthumbnails.getVisibility() == View.VISIBLE) {
                slideDown(Rvthumbnails);
            }
            if (Rvstickerlist.getVisibility() == View.VISIBLE) {
                slideDown(Rvstickerlist);
            }
            if (RvFontlist.getVisibility() == View.VISIBLE) {
                slideDown(RvFontlist);
            }
            if (Rvshapelist.getVisibility() == View.VISIBLE) {
                slideDown(Rvshapelist);
            }
            if (Cardtext.getVisibility() == View.VISIBLE) {
                slideDown(Cardtext);
            }

            imgaddb.setVisibility(View.GONE);
            imgaddl.setVisibility(View.GONE);
            imgaddt.setVisibility(View.GONE);
            imgaddr.setVisibility(View.VISIBLE);
            imgaddr.setColorFilter(colorFilter);
        });
        imgnon.setOnClickListener(v -> {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                Llcolor.setVisibility(View.GONE);
            }
            if (llframelist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llframelist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llstickerlistTop.getVisibility() == View.VISIBLE) {
                slideDown(llstickerlistTop);
            }
            if (llpatternlist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llpatternlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (filterRecycler.getVisibility() == View.VISIBLE) {
                slideDown(filterRecycler);
            }
            if (Cardbw.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Cardbw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvsticker_list.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Rvsticker_list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvthumbnails.getVisibility() == View.VISIBLE) {
                slideDown(Rvthumbnails);
            }
            if (Rvstickerlist.getVisibility() == View.VISIBLE) {
                slideDown(Rvstickerlist);
            }
            if (RvFontlist.getVisibility() == View.VISIBLE) {
                slideDown(RvFontlist);
            }
            if (Rvshapelist.getVisibility() == View.VISIBLE) {
                slideDown(Rvshapelist);
            }
            if (Cardtext.getVisibility() == View.VISIBLE) {
                slideDown(Cardtext);
            }

            imgaddl.setVisibility(View.GONE);
            imgaddt.setVisibility(View.GONE);
            imgaddr.setVisibility(View.GONE);
            imgaddb.setVisibility(View.GONE);
        });

        llCahngeText.setOnClickListener(v -> {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                Llcolor.setVisibility(View.GONE);
            }
            if (llframelist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llframelist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llpatternlist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llpatternlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Cardbw.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Cardbw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llstickerlistTop.getVisibility() == View.VISIBLE) {
                slideDown(llstickerlistTop);
            }
            if (filterRecycler.getVisibility() == View.VISIBLE) {
                slideDown(filterRecycler);
            }
            if (Rvsticker_list.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Rvsticker_list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvthumbnails.getVisibility() == View.VISIBLE) {
                slideDown(Rvthumbnails);
            }
            if (Rvstickerlist.getVisibility() == View.VISIBLE) {
                slideDown(Rvstickerlist);
            }
            if (RvFontlist.getVisibility() == View.VISIBLE) {
                slideDown(RvFontlist);
            }
            if (Rvshapelist.getVisibility() == View.VISIBLE) {
                slideDown(Rvshapelist);
            }
            if (Cardtext.getVisibility() == View.VISIBLE) {
                slideDown(Cardtext);
            }

            collapseAllPanels();
            // Request code 33 marks the result returned from ActivityLifofCategory.
            startActivityForResult(new Intent(ActivityImageEditor.this, ActivityLifofCategory.class), 33);
        });

        llframe.setOnClickListener(v -> {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                Llcolor.setVisibility(View.GONE);
            }
            if (llframelist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llframelist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llpatternlist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llpatternlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Cardbw.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Cardbw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llstickerlistTop.getVisibility() == View.VISIBLE) {
                slideDown(llstickerlistTop);
            }
            if (Rvsticker_list.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Rvsticker_list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvthumbnails.getVisibility() == View.VISIBLE) {
                slideDown(Rvthumbnails);
            }
            if (filterRecycler.getVisibility() == View.VISIBLE) {
                slideDown(filterRecycler);
            }
            if (Rvstickerlist.getVisibility() == View.VISIBLE) {
                slideDown(Rvstickerlist);
            }
            if (RvFontlist.getVisibility() == View.VISIBLE) {
                slideDown(RvFontlist);
            }
            if (Rvshapelist.getVisibility() == View.VISIBLE) {
                slideDown(Rvshapelist);
            }
            if (Cardtext.getVisibility() == View.VISIBLE) {
                slideDown(Cardtext);
            }

            highlightOption(llframe);
            if (llframelist.getVisibility() == View.GONE) {
                slideUp(llframelist);
            } else {
                try {
                    slideDown(llframelist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        llremovetext.setOnClickListener(v -> {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                Llcolor.setVisibility(View.GONE);
            }
            if (llframelist.getVisibility() == View.VISIBLE) {
                slideDown(llframelist);
            }
            if (llstickerlistTop.getVisibility() == View.VISIBLE) {
                slideDown(llstickerlistTop);
            }
            if (llpatternlist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llpatternlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (filterRecycler.getVisibility() == View.VISIBLE) {
                slideDown(filterRecycler);
            }
            if (Cardbw.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Cardbw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvsticker_list.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Rvsticker_list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvthumbnails.getVisibility() == View.VISIBLE) {
                slideDown(Rvthumbnails);
            }
            if (Rvstickerlist.getVisibility() == View.VISIBLE) {
                slideDown(Rvstickerlist);
            }
            if (RvFontlist.getVisibility() == View.VISIBLE) {
                slideDown(RvFontlist);
            }
            if (Rvshapelist.getVisibility() == View.VISIBLE) {
                slideDown(Rvshapelist);
            }
            if (Cardtext.getVisibility() == View.VISIBLE) {
                slideDown(Cardtext);
            }

            // Removing text restores the single-space default and hides the view, rather than
            // deleting the view.
            tvText.setText(defaultText);
            tvText.setVisibility(View.GONE);
        });
        lltextureshader.setOnClickListener(v -> {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                try {
                    Llcolor.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llframelist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llframelist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llstickerlistTop.getVisibility() == View.VISIBLE) {
                slideDown(llstickerlistTop);
            }
            if (llpatternlist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llpatternlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Cardbw.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Cardbw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (filterRecycler.getVisibility() == View.VISIBLE) {
                slideDown(filterRecycler);
            }
            if (Rvsticker_list.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Rvsticker_list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvthumbnails.getVisibility() == View.VISIBLE) {
                slideDown(Rvthumbnails);
            }
            if (Rvstickerlist.getVisibility() == View.VISIBLE) {
                slideDown(Rvstickerlist);
            }
            if (RvFontlist.getVisibility() == View.VISIBLE) {
                slideDown(RvFontlist);
            }
            if (Rvshapelist.getVisibility() == View.VISIBLE) {
                slideDown(Rvshapelist);
            }
            if (Cardtext.getVisibility() == View.VISIBLE) {
                slideDown(Cardtext);
            }
            highlightOption(lltextureshader);
            if (llpatternlist.getVisibility() == View.GONE) {
                slideUp(llpatternlist);
            } else {
                try {
                    slideDown(llpatternlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            selectedTag = "T_tcolor";
        });
        llborder.setOnClickListener(v -> {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                try {
                    Llcolor.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llframelist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llframelist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llpatternlist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llpatternlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llstickerlistTop.getVisibility() == View.VISIBLE) {
                slideDown(llstickerlistTop);
            }
            if (llstickerlistTop.getVisibility() == View.VISIBLE) {
                slideDown(llstickerlistTop);
            }
            if (filterRecycler.getVisibility() == View.VISIBLE) {
                slideDown(filterRecycler);
            }
            if (Cardbw.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Cardbw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvsticker_list.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Rvsticker_list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvthumbnails.getVisibility() == View.VISIBLE) {
                slideDown(Rvthumbnails);
            }
            if (Rvstickerlist.getVisibility() == View.VISIBLE) {
                slideDown(Rvstickerlist);
            }
            if (RvFontlist.getVisibility() == View.VISIBLE) {
                slideDown(RvFontlist);
            }
            if (Rvshapelist.getVisibility() == View.VISIBLE) {
                slideDown(Rvshapelist);
            }
            if (Cardtext.getVisibility() == View.VISIBLE) {
                slideDown(Cardtext);
            }
            highlightOption(llborder);
            seekbartextpadding.setVisibility(View.GONE);
            sbOpacitybar.setVisibility(View.GONE);
            seekBarshadowcolor.setVisibility(View.GONE);
            seekBarshadowcolor.setVisibility(View.GONE);
            borderSeekbar.setVisibility(View.VISIBLE);
            if (Llcolor.getVisibility() == View.GONE) {
                slideUp(Llcolor);
            } else {
                slideDown(Llcolor);
            }
            selectedTag = "T_bcolor";
        });

        imgtextdone.setOnClickListener(v -> {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                try {
                    Llcolor.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llframelist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llframelist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llpatternlist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llpatternlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (filterRecycler.getVisibility() == View.VISIBLE) {
                slideDown(filterRecycler);
            }
            if (Cardbw.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Cardbw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llstickerlistTop.getVisibility() == View.VISIBLE) {
                slideDown(llstickerlistTop);
            }
            if (Rvsticker_list.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Rvsticker_list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvthumbnails.getVisibility() == View.VISIBLE) {
                slideDown(Rvthumbnails);
            }
            if (Rvstickerlist.getVisibility() == View.VISIBLE) {
                slideDown(Rvstickerlist);
            }
            if (RvFontlist.getVisibility() == View.VISIBLE) {
                slideDown(RvFontlist);
            }
            if (Rvshapelist.getVisibility() == View.VISIBLE) {
                slideDown(Rvshapelist);
            }
            if (Cardtext.getVisibility() == View.VISIBLE) {
                slideDown(Cardtext);
            }
            // This reverses the switch made by the text editor button: the main tool bar returns,
            // the text overlay hides and the save button reappears.
            switchScrollViews(txtscrollView, scrollView);
            Rltextview.setVisibility(View.GONE);
            imgdone.setVisibility(View.VISIBLE);

            // The rendered text view is added to the canvas as a sticker
            Bitmap textBitmap = null;
            // The text view's drawing cache is copied into a new bitmap, which becomes a sticker.
            // If the copy fails, textBitmap stays null and a drawable built from null is still
            // added.
            try {
                tvText.setDrawingCacheEnabled(true);
                Bitmap bm = Bitmap.createBitmap(tvText.getDrawingCache());
                if (bm != null) {
                    textBitmap = bm;
                }
                // The delayed task runs one second later, only if the copy succeeded.
                new Handler().postDelayed(new DelayedTask(this), 1000L);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            stickerView.a(new c_2(new BitmapDrawable(getResources(), textBitmap)));
        });

        tvText.setDrawingCacheEnabled(true);
        tvText.setOnClickListener(v -> {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                try {
                    Llcolor.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llframelist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llframelist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (llpatternlist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llpatternlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Cardbw.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Cardbw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (filterRecycler.getVisibility() == View.VISIBLE) {
                slideDown(filterRecycler);
            }
            if (Rvsticker_list.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Rvsticker_list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Rvthumbnails.getVisibility() == View.VISIBLE) {
                slideDown(Rvthumbnails);
            }
            if (Rvstickerlist.getVisibility() == View.VISIBLE) {
                slideDown(Rvstickerlist);
            }
            if (RvFontlist.getVisibility() == View.VISIBLE) {
                slideDown(RvFontlist);
            }
            if (Rvshapelist.getVisibility() == View.VISIBLE) {
                slideDown(Rvshapelist);
            }
            if (llstickerlistTop.getVisibility() == View.VISIBLE) {
                slideDown(llstickerlistTop);
            }
            if (Cardtext.getVisibility() == View.VISIBLE) {
                slideDown(Cardtext);
            }

            llAddText.performClick();
        });

        // Markers at 9, 19 and 29 sit one step below the neutral progress values 10, 20 and 30.
        seekBarshadowcolor.setDots(new int[]{9, 19, 29});
        seekBarshadowcolor.setDotsDrawable(R.drawable.seekbar_line);

        seekbartextpadding.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The same progress value is used as padding on all four sides.
                tvText.setPadding(progress, progress, progress, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekbartextspace.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is passed straight through as letter spacing, with no scaling.
                tvText.setLetterSpacing(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekbartextsize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setTextSize takes this value in sp.
                tvText.setTextSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The shadow bar is split into three segments, each moving the shadow in another direction
        seekBarshadowcolor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The shadow bar is read in four stretches, with 10, 20 and 30 as neutral points.
                // Below 10, dx and dy are equal and negative; for example, progress 3 gives (-7,
                // -7).
                if (progress < 10) {
                    shadowDx = progress - 10;
                    shadowDy = shadowDx;
                    // Every branch copies the edit text into tvText and clears its layers before
                    // adding the new shadow. Without the clear, shadows would stack up with each
                    // move.
                    tvText.setText(edttext.getText().toString());
                    tvText.layers.clear();
                    tvText.applyShadow(shadowRadius, shadowDx, shadowDy, textColor);
                } else if (progress == 10 || progress == 20 || progress == 30) {
                    shadowDx = 0;
                    shadowDy = 0;
                    tvText.setText(edttext.getText().toString());
                    tvText.layers.clear();
                    tvText.applyShadow(shadowRadius, shadowDx, shadowDy, textColor);
                } else if (progress < 20 && progress > 10) {
                    // Between 11 and 19, the offset moves left and down; for example, progress 15
                    // gives dx = -5, dy = 5.
                    shadowDx = 10 - progress;
                    shadowDy = progress - 10;
                    tvText.setText(edttext.getText().toString());
                    tvText.layers.clear();
                    tvText.applyShadow(shadowRadius, shadowDx, shadowDy, textColor);
                } else if (progress < 30 && progress > 20) {
                    // Between 21 and 29, dx = progress - 20 and dy = 1 - progress; for example,
                    // progress 25 gives (5, -24). Here dy is not measured from 20.
                    shadowDx = progress - 20;
                    shadowDy = 1 - progress;
                    tvText.setText(edttext.getText().toString());
                    tvText.layers.clear();
                    tvText.applyShadow(shadowRadius, shadowDx, shadowDy, textColor);
                } else {
                    // Progress 31 and above gives equal positive offsets; for example, 35 gives
                    // (5, 5).
                    shadowDx = progress - 30;
                    shadowDy = shadowDx;
                    tvText.setText(edttext.getText().toString());
                    tvText.layers.clear();
                    tvText.applyShadow(shadowRadius, shadowDx, shadowDy, textColor);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        borderSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in tenths; for example, progress 15 gives a width of 1.5, the
                // field's starting value. Both branches below do the same thing, so zero width is
                // passed through as is.
                borderWidth = progress / 10.0f;
                if (borderWidth == 0) {
                    tvText.setText(edttext.getText().toString());
                    tvText.applyBorder(borderWidth, textColor);
                } else {
                    tvText.setText(edttext.getText().toString());
                    tvText.applyBorder(borderWidth, textColor);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sbOpacitybar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each step adds 25 to the alpha; for example, progress 4 gives 100 and progress
                // 10 gives 250.
                imgBgblur.setAlpha(progress * 25);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekBarColorPicker.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    // Progress maps inversely to alpha. 0 is fully opaque (255), values in between
                    // give 255 - progress (for example, 40 gives 215), and 100 jumps straight to
                    // 0, not 155.
                    if (progress == 100) {
                        ActivityImageEditor.setColorAlpha(ActivityImageEditor.this, 0);
                    } else {
                        if (progress == 0) {
                            ActivityImageEditor.setColorAlpha(ActivityImageEditor.this, 255);
                        } else {
                            // The divide by 1 and multiply by 1 leave progress unchanged.
                            int finalp = 255 - (int) ((float) progress / 1 * 1);
                            ActivityImageEditor.setColorAlpha(ActivityImageEditor.this, finalp);
                        }
                    }

                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // A three-column grid for stickers and a four-column grid for fonts and shapes. The last
        // argument of the sticker and style adapters (1, 2 or 3) picks which list the adapter
        // serves.
        filterRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        filterRecycler.setHasFixedSize(true);
        filterRecycler.setAdapter(new ImageEditorStickers(this, stickerDrawables, 1));

        RvFontlist.setLayoutManager(new GridLayoutManager(this, 4));
        RvFontlist.setHasFixedSize(true);
        RvFontlist.setAdapter(new FontAdapter(this, fontFiles));

        Rvshapelist.setLayoutManager(new GridLayoutManager(this, 4));
        Rvshapelist.setHasFixedSize(true);
        Rvshapelist.setAdapter(new ShapeAdapter(this, shapeDrawables));

        Rvsticker_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        Rvsticker_list.setHasFixedSize(true);
        Rvsticker_list.setAdapter(new ImageEditorStyles(this, stickerThumbnails, 1));

        horizontalRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        horizontalRecycler.setHasFixedSize(true);
        horizontalRecycler.setAdapter(new ImageEditorBackground(this, backgroundDrawables, 1));

        RvFramlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        RvFramlist.setHasFixedSize(true);
        // The frame list is filled from filterDrawables. Its first entry is ic_trans from mipmap,
        // the rest are drawables.
        RvFramlist.setAdapter(new ImageEditorStyles(this, filterDrawables, 2));

        RvPatternlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        RvPatternlist.setHasFixedSize(true);
        RvPatternlist.setAdapter(new ImageEditorStyles(this, patternDrawables, 3));

        Rvcolorlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        Rvcolorlist.setHasFixedSize(true);
        Rvcolorlist.setAdapter(new ColorAdapter(this, AppConstants.colorPalette));

        a_2 deleteIcon = new a_2(c.i.e.a_2.d(this, R.drawable.sticker_ic_close_white_18dp), 0);
        deleteIcon.p = new b_2();
        a_2 scaleIcon = new a_2(c.i.e.a_2.d(this, R.drawable.sticker_ic_scale_white_18dp), 3);
        scaleIcon.p = new j_2();
        a_2 flipIcon = new a_2(c.i.e.a_2.d(this, R.drawable.sticker_ic_flip_white_18dp), 1);
        flipIcon.p = new d_2();
        // Three control icons are attached to every sticker, each paired with its own handler
        // object.
        stickerView.setIcons(Arrays.asList(new a_2[]{deleteIcon, scaleIcon, flipIcon}));
        // A fully transparent background lets the layers under the sticker view show through.
        stickerView.setBackgroundColor(Color.parseColor("#00000000"));
        // This flag starts false here and is set true just before a save capture.
        stickerView.z = false;
        stickerView.invalidate();
        stickerView.A = true;
        stickerView.postInvalidate();

        edttext.setText(defaultText);
        try {
            // The catches below also cover the listener setup. If loading fails, the field keeps
            // defaultText and gets none of the listeners.
            items = stickerController.loadTexts(this);
            // A null result from loadTexts is treated as the first start. The four defaults are
            // saved as well as listed, so later starts load them.
            if (items == null) {
                // First start: seed the suggestion list with a few default texts
                try {
                    items = new ArrayList<>();
                    TextSnippet morning = new TextSnippet();
                    morning.text = "Good Morning";
                    items.add(morning);
                    stickerController.saveText(this, morning);
                    TextSnippet night = new TextSnippet();
                    night.text = "Good Night";
                    items.add(night);
                    stickerController.saveText(this, night);
                    TextSnippet birthday = new TextSnippet();
                    birthday.text = "Happy Birthday";
                    items.add(birthday);
                    stickerController.saveText(this, birthday);
                    TextSnippet congratulations = new TextSnippet();
                    congratulations.text = "Congratulations";
                    items.add(congratulations);
                    stickerController.saveText(this, congratulations);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

            // The suggestion array is a snapshot of items taken here. Texts added later are not in
            // it unless it is rebuilt.
            dicHashmap = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                dicHashmap[i] = items.get(i).text;
            }

            // A threshold of 0 lets suggestions appear before anything is typed.
            edttext.setThreshold(0);
            edttext.setOnFocusChangeListener(new EditTextFocusListener(this));
            edttext.setOnTouchListener(new EditTextTouchListener(this));
            edttext.addTextChangedListener(this);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (StackOverflowError e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
