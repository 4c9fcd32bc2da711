package com.evtavia.multipicphotopicoreditor;

import a.f.b.a.a.k;
import app.ui.widgets.AppConstants;
import app.ui.widgets.ColorAdapter;
import app.ui.widgets.FontAdapter;
import app.ui.widgets.PatternAdapter;
import app.ui.widgets.ThumbnailAdapter;
import app.ui.widgets.model.ListItem;
import app.ui.widgets.sticker.StickerController;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.evtavia.multipicphotopicoreditor.view.CustomTextView;
import com.evtavia.multipicphotopicoreditor.view.ShapedDraweeView;
import com.xiaopo.flying.sticker.StickerView;
import java.util.ArrayList;

@SuppressLint("ResourceType")
public class ActivityImageEditor extends Activity implements FontAdapter.FontPickListener, PatternAdapter.PatternPickListener,
        ColorAdapter.ColorPickListener, ThumbnailAdapter.ThumbnailPickListener, TextWatcher {
    public final int[] dimensionsWidth = new int[1];
    public final int[] dimensionsHeight = new int[1];
    public boolean fullscreenTextMode;
    public TextView textViewPreview;
    public LinearLayout layoutContainer;
    public Bitmap backgroundBitmap;
    public Uri imageUri;
    public RecyclerView horizontalRecycler;
    public StickerController stickerController;
    public boolean imageAdded = false;
    @BindView
    public LinearLayout llback, llsticker, lltexteditor, llemoji, llFilter, llAddText, llborder, llbackground, llpatternlist,
            llTextstyle, llTextalign, llTextbackground, llTextColor, llTextshadow, llTextshape, llstickerlayer, llframe,
            llCahngeText, lltextureshader, llblackwhite, Llcolor, llremovetext, llframelist;
    @BindView
    public StickerView stickerView;
    @BindView
    public RecyclerView Rvthumbnails, Rvshapelist, RvPatternlist, Rvstickerlist, Rvsticker_list, Rvcolorlist, RvFontlist,
            RvFramlist;
    @BindView
    public ImageView imgdown, imgdone, imgSticker, imgtextdone, imgnon, imgtemp, imgBg, imgBgblur, imgblacktop, imgblackbottom,
            imgblackleft, imgblackright;
    @BindView
    public TextView tvShape;
    @BindView
    public CustomTextView tvText;
    @BindView
    public SeekBar sbOpacitybar, borderSeekbar, seekBarColorPicker, seekbartextsize, seekbartextspace, seekbartextpadding;
    @BindView
    public DottedSeekbar seekBarshadowcolor;
    @BindView
    public ShapedDraweeView imgadd, imgaddt, imgaddb, imgaddl, imgaddr;
    public Shader shader;
    public int textColor = Color.BLACK;
    @BindView
    public CardView Cardbw, Cardtext;
    public String defaultText = " ";
    public RecyclerView filterRecycler;
    @BindView
    public BlurringView blurring_view;
    @BindView
    public LinearLayout txtscrollView;
    @BindView
    public HorizontalScrollView scrollView;
    public ColorMatrix colorMatrix;
    public ColorFilter colorFilter;
    public k adHelper;
    @BindView
    public CardView cardScreen;
    @BindView
    public RelativeLayout rlmainscreen, Rltextview;
    @BindView
    public LinearLayout textfullscreen;
    @BindView
    public AutoCompleteTextView edttext;
    public static String imagePath;
    public String[] textItems;
    public String selectedTag;
    public int selectedTab;
    public float opacity;
    public float borderWidth;
    public int[] stickerThumbnails;
    public int[] stickerDrawables;
    public String encodedBitmap;
    public String[] fontFiles;
    public int[] filterDrawables;
    public int[] colorPalette;
    public int[] patternDrawables;
    public int shadowRadius;
    public int[] shapeDrawables;
    public ArrayList<ListItem> items;
    public int shadowDx;
    public int shadowDy;
    public int[] backgroundDrawables;

    public ActivityImageEditor() {
        this.selectedTag = "";
        // The editor opens with tab 1 selected.
        this.selectedTab = 1;
        // Starting opacity as a 0 to 1 fraction.
        this.opacity = 0.4f;
        this.borderWidth = 1.5f;
        // -16777216 is 0xFF000000, which is opaque black and the same value as Color.BLACK above.
        this.textColor = -16777216;
        this.defaultText = " ";
        // Thumbnails shown in the sticker picker.
        this.stickerThumbnails = new int[]{R.mipmap.s1, R.mipmap.s2, R.mipmap.s3, R.mipmap.s4, R.mipmap.s5, R.mipmap.s6, R.mipmap.s7, R.mipmap.s8, R.mipmap.s9, R.mipmap.s10, R.mipmap.s11, R.mipmap.s12, R.mipmap.s13, R.mipmap.s14, R.mipmap.s15, R.mipmap.s16, R.mipmap.s17, R.mipmap.s18, R.mipmap.s19, R.mipmap.s20, R.mipmap.s21, R.mipmap.s22, R.mipmap.s23, R.mipmap.s24, R.mipmap.s25, R.mipmap.s26, R.mipmap.s27, R.mipmap.s28, R.mipmap.s29, R.mipmap.s30};
        // Drawables used for the placed stickers. This list is longer than the thumbnail list, so
        // an index into one is not always valid in the other.
        this.stickerDrawables = new int[]{R.mipmap.s1, R.mipmap.sticker_2, R.mipmap.sticker_3, R.mipmap.sticker_4, R.mipmap.sticker_5, R.mipmap.sticker_6, R.mipmap.sticker_7, R.mipmap.sticker_8, R.mipmap.sticker_9, R.mipmap.sticker_10, R.mipmap.sticker_11, R.mipmap.sticker_12, R.mipmap.sticker_13, R.mipmap.sticker_14, R.mipmap.sticker_15, R.mipmap.sticker_16, R.mipmap.sticker_17, R.mipmap.sticker_18, R.mipmap.sticker_19, R.mipmap.sticker_20, R.mipmap.sticker_21, R.mipmap.sticker_22, R.mipmap.sticker_23, R.mipmap.sticker_24, R.mipmap.sticker_25, R.mipmap.sticker_26, R.mipmap.sticker_27, R.mipmap.sticker_28, R.mipmap.sticker_29, R.mipmap.sticker_30, R.mipmap.sticker_31, R.mipmap.sticker_32, R.mipmap.sticker_33, R.mipmap.sticker_34, R.mipmap.sticker_35, R.mipmap.sticker_36, R.mipmap.sticker_37, R.mipmap.sticker_38, R.mipmap.sticker_39, R.mipmap.sticker_40, R.mipmap.sticker_40, R.mipmap.sticker_41, R.mipmap.sticker_42, R.mipmap.sticker_43, R.mipmap.sticker_44, R.mipmap.sticker_45, R.mipmap.sticker_46, R.mipmap.sticker_47, R.mipmap.sticker_48, R.mipmap.sticker_49, R.mipmap.sticker_50, R.mipmap.sticker_50, R.mipmap.sticker_51, R.mipmap.sticker_52, R.mipmap.sticker_53, R.mipmap.sticker_54, R.mipmap.sticker_55, R.mipmap.sticker_56, R.mipmap.sticker_57, R.mipmap.sticker_58, R.mipmap.sticker_59, R.mipmap.sticker_60, R.mipmap.sticker_61, R.mipmap.sticker_62, R.mipmap.sticker_63, R.mipmap.sticker_64, R.mipmap.sticker_65, R.mipmap.sticker_66, R.mipmap.sticker_67, R.mipmap.sticker_68, R.mipmap.sticker_69, R.mipmap.sticker_70, R.mipmap.sticker_71, R.mipmap.sticker_72, R.mipmap.sticker_73, R.mipmap.sticker_74};
        this.encodedBitmap = "";
        // Font file names for the font picker. Each entry must match an existing file name
        // exactly, including case and extension.
        this.fontFiles = new String[]{"Age.otf", "Airplane.ttf", "Alex Brush.otf", "Always Forever.ttf", "Blackout Two AM.ttf", "Cake Sans.otf", "Crystal Castles.ttf", "f04_auther.ttf", "f10_brawls1.ttf", "f12_iciel stringfellow.ttf", "f14_blooming_elegant_hand.ttf", "f16_blooming_elegant.ttf", "f17_cucho.ttf", "f24_panton_light_italic.ttf", "f35_semilla.ttf", "font20.TTF", "font24.TTF", "font28.otf", "font29.otf", "font35.TTF", "Garage Gothic.otf", "Grand Hotel.otf", "Great Vibes.otf", "Kaufmann.otf", "Kautiva.otf", "Komika Axis.ttf", "Langdon.otf", "Learning Curve.otf", "Love Potion Ornaments.otf", "Molot.otf", "Ostrich Rounded.ttf", "Ostrich.ttf", "Quirky Nots.otf", "Rochester.otf"};
        // Index 0 is the transparent entry, ahead of the filter thumbnails.
        this.filterDrawables = new int[]{R.mipmap.ic_trans, R.drawable.ic_f1, R.drawable.ic_f3, R.drawable.ic_f4, R.drawable.ic_f5, R.drawable.ic_f6, R.drawable.ic_f7, R.drawable.ic_f8, R.drawable.ic_f2};
        // Starting palette of opaque black (-16777216) and opaque white (-1). onColorPicked writes
        // into these two slots and draws the slider gradient from them.
        this.colorPalette = new int[]{-16777216, -1};
        // Index 0 is the transparent entry, ahead of the pattern drawables.
        this.patternDrawables = new int[]{R.mipmap.ic_trans, R.drawable.p11, R.drawable.p13, R.drawable.p14, R.drawable.p15, R.drawable.p16, R.drawable.p17, R.drawable.p18, R.drawable.p19, R.drawable.p20, R.drawable.p21, R.drawable.p23, R.drawable.p24, R.drawable.p25, R.drawable.p26, R.drawable.p27, R.drawable.p28, R.drawable.p29, R.drawable.p30, R.drawable.p1, R.drawable.p3, R.drawable.p4, R.drawable.p5, R.drawable.p6, R.drawable.p7, R.drawable.p8, R.drawable.p9, R.drawable.p10};
        // Starting text shadow blur radius. With shadowDx and shadowDy both at 0, the shadow sits
        // directly under the text with no offset.
        this.shadowRadius = 6;
        this.shapeDrawables = new int[]{R.drawable.ic_butterfly, R.drawable.ic_like, R.drawable.ic_apple, R.drawable.ic_certificate_shape, R.drawable.ic_coffee_cup, R.drawable.ic_star, R.drawable.ic_stats};
        this.items = new ArrayList();
        this.shadowDx = 0;
        this.shadowDy = 0;
        this.backgroundDrawables = new int[]{R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4, R.drawable.b5, R.drawable.b6, R.drawable.b7, R.drawable.b8, R.drawable.b9, R.drawable.b10, R.drawable.b11, R.drawable.b12, R.drawable.b13, R.drawable.b14, R.drawable.b15, R.drawable.b16, R.drawable.b17, R.drawable.b18, R.drawable.b19, R.drawable.b20};
        this.imageAdded = false;
    }

    @Override
    public void onColorPicked(int position) {
        // Records the picked color as both the text color and the palette slot at the same index.
        // The position must be valid for AppConstants.colorPalette and for this two-entry
        // colorPalette, or the store throws ArrayIndexOutOfBoundsException.
        textColor = colorPalette[position] = AppConstants.colorPalette[position];
        // The slider goes back to its start, and the color applied is palette slot 0, not
        // necessarily the one just picked, so the slider and the applied color stay in step.
        seekBarColorPicker.setProgress(0);
        applyColor(colorPalette[0]);

        // The slider track is redrawn as a left-to-right gradient through the current palette.
        // With the defaults {black, white}, the track fades from black to white.
        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, colorPalette);
        seekBarColorPicker.setProgressDrawable(gd);
    }


    // Native library backing the image filters
    static {
        // Runs once, when the class is first initialized. If the library cannot be found, an
        // UnsatisfiedLinkError is raised, and the activity class cannot be used.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * "throw null" raises a NullPointerException, so this fails fast when the editor is null and
     * returns quietly otherwise.
     */
    public static void checkNotNull(ActivityImageEditor activityImageEditor) {
        if (activityImageEditor == null) {
            throw null;
        }

    }

    /**
     * Keeps the RGB of textColor and replaces only its alpha with progress. textColor itself is
     * not changed, so repeated calls never stack. Color.argb expects 0 to 255. For example, black
     * text with progress 128 gives 0x80000000, which is half-transparent black.
     */
    public static void setColorAlpha(ActivityImageEditor editor, int progress) {
        int color = Color.argb(progress, Color.red(editor.textColor), Color.green(editor.textColor), Color.blue(editor.textColor));
        editor.applyColor(color);
    }
}
