/*
 * Runs a single-screen photo editor. A picture is loaded into a card, the user layers text,
 * stickers, shapes, grayscale overlays, color layers and filters over it, and the card is then
 * saved as a JPEG. onCreate binds the views, sets up the interstitial ad and the first-run guide,
 * starts loading the picture chosen by SharedImageStore.mode, and only then calls initViews, which
 * wires every option, slider and list. Each option closes any open bottom panel with slideDown and
 * toggles its own with slideUp, while selectedTag decides what the shared color panel and alpha
 * slider change through applyColor. Text is typed in edttext, mirrored into tvText by
 * onTextChanged, and turned into a sticker when editing is confirmed; saving captures cardScreen,
 * scales it, writes it to external storage and hands the bitmap to the output screen through
 * SharedImageStore.
 */
package com.evtavia.multipicphotopicoreditor;

import app.guide.showcase.Showcase;
import app.guide.showcase.ShowcaseSequence;
import app.ui.widgets.AppConstants;
import app.ui.widgets.CancelTextListener;
import app.ui.widgets.ColorAdapter;
import app.ui.widgets.ConfirmTextListener;
import app.ui.widgets.DelayedTask;
import app.ui.widgets.EditTextFocusListener;
import app.ui.widgets.EditTextTouchListener;
import app.ui.widgets.FontAdapter;
import app.ui.widgets.ResourceUriClickListener;
import app.ui.widgets.ShapeAdapter;
import app.ui.widgets.StickerAddClickListener;
import app.ui.widgets.StyleOptionClickListener;
import app.ui.widgets.ThumbnailAdapter;
import app.ui.widgets.ThumbnailLoader;
import app.ui.widgets.model.TextSnippet;
import app.ui.widgets.store.SharedImageStore;
import app.ui.widgets.store.SnippetStore;
import app.ui.widgets.touch.ImageTouchListener;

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
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evtavia.multipicphotopicoreditor.view.CustomTextView;
import com.evtavia.multipicphotopicoreditor.view.ShapedDraweeView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.ZoomIconEvent;
import com.yalantis.ucrop.UCrop;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * The lint suppression covers the resource ids used as plain ints in the arrays below. The
 * interfaces let the font, shape, color and thumbnail adapters call back into this activity with a
 * picked position or filter, and let edttext report each edit through onTextChanged.
 */
@SuppressLint("ResourceType")
public class ActivityImageEditor extends Activity implements FontAdapter.FontPickListener, ShapeAdapter.ShapePickListener,
        ColorAdapter.ColorPickListener, ThumbnailAdapter.ThumbnailPickListener, TextWatcher {
    /**
     * One-element holders for the measured size of imgBg, written by the pre-draw setup in
     * loadImage and then copied onto the card, the background, the sticker layer and every overlay
     * so they all share one size.
     */
    public final int[] dimensionsWidth = new int[1];
    public final int[] dimensionsHeight = new int[1];
    /**
     * Set to true by the textfullscreen option.
     */
    public boolean fullscreenTextMode;
    /**
     * Looked up by id in onCreate instead of being bound, and titled there according to
     * SharedImageStore.mode.
     */
    public TextView headerTitle;
    public LinearLayout layoutContainer;
    /**
     * Drawing cache of imgBg taken on the first pre-draw after a picture appears; loadImage reads
     * its byte count to choose how to encode it into encodedBitmap.
     */
    public Bitmap backgroundBitmap;
    /**
     * Parsed with Uri.parse from the imageUri extra whenever SharedImageStore.mode is not 1.
     */
    public Uri imageUri;
    public RecyclerView horizontalRecycler;
    /**
     * Created in onCreate before initViews reads the saved texts from it; onDestroy writes the
     * last typed text back through it.
     */
    public SnippetStore snippetStore;
    /**
     * Becomes true in onActivityResult once a picture picked through layoutContainer (request 100)
     * has been passed to loadImage; the filter option reads it.
     */
    public boolean imageAdded = false;
    @BindView(R.id.llback)
    public LinearLayout llback;
    @BindView(R.id.llsticker)
    public LinearLayout llsticker;
    @BindView(R.id.lltexteditor)
    public LinearLayout lltexteditor;
    @BindView(R.id.llemoji)
    public LinearLayout llemoji;
    @BindView(R.id.llFilter)
    public LinearLayout llFilter;
    @BindView(R.id.llAddText)
    public LinearLayout llAddText;
    @BindView(R.id.llborder)
    public LinearLayout llborder;
    @BindView(R.id.llbackground)
    public LinearLayout llbackground;
    @BindView(R.id.llpatternlist)
    public LinearLayout llpatternlist;
    @BindView(R.id.llTextstyle)
    public LinearLayout llTextstyle;
    @BindView(R.id.llTextalign)
    public LinearLayout llTextalign;
    @BindView(R.id.llTextbackground)
    public LinearLayout llTextbackground;
    @BindView(R.id.llTextColor)
    public LinearLayout llTextColor;
    @BindView(R.id.llTextshadow)
    public LinearLayout llTextshadow;
    @BindView(R.id.llTextshape)
    public LinearLayout llTextshape;
    @BindView(R.id.llstickerlayer)
    public LinearLayout llstickerlayer;
    @BindView(R.id.llframe)
    public LinearLayout llframe;
    @BindView(R.id.llCahngeText)
    public LinearLayout llCahngeText;
    @BindView(R.id.lltextureshader)
    public LinearLayout lltextureshader;
    @BindView(R.id.llblackwhite)
    public LinearLayout llblackwhite;
    //Color
    @BindView(R.id.Llcolor)
    public LinearLayout Llcolor;
    @BindView(R.id.llremovetext)
    public LinearLayout llremovetext;
    @BindView(R.id.llframelist)
    public LinearLayout llframelist;
    /**
     * Holds text, shape and picture stickers. It is locked while the card is captured for saving
     * and unlocked again in onResume, or at once when the write fails.
     */
    @BindView(R.id.sticker_view)
    public StickerView stickerView;
    /**
     * Filter previews; their layout manager is set only in loadImage's pre-draw setup, which also
     * posts the ThumbnailLoader that fills them.
     */
    @BindView(R.id.Rvthumbnails)
    public RecyclerView Rvthumbnails;
    /**
     * Shapes from shapeDrawables through ShapeAdapter; a pick reaches onStickerPicked with its
     * position.
     */
    @BindView(R.id.Rvshapelist)
    public RecyclerView Rvshapelist;
    /**
     * Pattern strip filled from patternDrawables with ImageEditorStyles mode 3.
     */
    @BindView(R.id.RvPatternlist)
    public RecyclerView RvPatternlist;
    @BindView(R.id.Rvstickerlist)
    public RecyclerView Rvstickerlist;
    /**
     * Horizontal strip of stickerThumbnails shown with ImageEditorStyles mode 1 and toggled by the
     * emoji option.
     */
    @BindView(R.id.Rvsticker_list)
    public RecyclerView Rvsticker_list;
    /**
     * Colors from AppConstants.colorPalette; a tap reaches onColorPicked with the position in that
     * same array.
     */
    @BindView(R.id.Rvcolorlist)
    public RecyclerView Rvcolorlist;
    // font list
    @BindView(R.id.RvFontlist)
    public RecyclerView RvFontlist;
    /**
     * Frame strip filled from frameDrawables with ImageEditorStyles mode 2.
     */
    @BindView(R.id.RvFramlist)
    public RecyclerView RvFramlist;
    /**
     * Its parent is shown when a panel finishes sliding up and hidden by every slideDown and by
     * onBackPressed; a tap on it runs onBackPressed.
     */
    @BindView(R.id.imgdown)
    public ImageView imgdown;
    /**
     * Save button; its parent row is hidden while text editing mode is on and shown again by
     * imgtextdone.
     */
    @BindView(R.id.imgdone)
    public ImageView imgdone;
    /**
     * Full-size color layer that applyColor paints when selectedTag is layer.
     */
    @BindView(R.id.imgSticker)
    public ImageView imgSticker;
    /**
     * Leaves text editing mode and turns the rendered tvText into a sticker.
     */
    @BindView(R.id.imgtextdone)
    public ImageView imgtextdone;
    @BindView(R.id.imgnon)
    public ImageView imgnon;
    @BindView(R.id.imgtemp)
    public ImageView imgtemp;
    /**
     * Shows the picture loaded by Glide and carries the color filter picked from the thumbnails.
     */
    @BindView(R.id.imgBg)
    public ImageView imgBg;
    /**
     * Its alpha follows sbOpacitybar.
     */
    @BindView(R.id.imgBgblur)
    public ImageView imgBgblur;
    /**
     * Each of these four buttons shows one grayscale overlay (imgaddt, imgaddb, imgaddl or
     * imgaddr) and hides the other three; imgnon hides all four.
     */
    @BindView(R.id.imgblacktop)
    public ImageView imgblacktop;
    @BindView(R.id.imgblackbottom)
    public ImageView imgblackbottom;
    @BindView(R.id.imgblackleft)
    public ImageView imgblackleft;
    @BindView(R.id.imgblackright)
    public ImageView imgblackright;
    /**
     * Receives an ImageTouchListener in loadImage.
     */
    @BindView(R.id.tvShape)
    public TextView tvShape;
    /**
     * Text preview. Its text follows edttext through onTextChanged, and its drawing cache is
     * copied into the text sticker by imgtextdone.
     */
    @BindView(R.id.tvText)
    public CustomTextView tvText;
    /**
     * Progress times 25 becomes the alpha of imgBgblur.
     */
    @BindView(R.id.sbOpacitybar)
    public SeekBar sbOpacitybar;
    /**
     * Progress divided by 10 becomes borderWidth; progress 15 gives 1.5.
     */
    @BindView(R.id.borderSeekbar)
    public SeekBar borderSeekbar;
    /**
     * Alpha slider for the shared color panel; progress 0 is fully opaque and 100 fully
     * transparent.
     */
    @BindView(R.id.seekBarColorPicker)
    public SeekBar seekBarColorPicker;
    @BindView(R.id.seekbartextsize)
    public SeekBar seekbartextsize;
    @BindView(R.id.seekbartextspace)
    public SeekBar seekbartextspace;
    @BindView(R.id.seekbartextpadding)
    public SeekBar seekbartextpadding;
    /**
     * Shadow direction bar; its listener maps progress to shadowDx and shadowDy in segments of
     * ten.
     */
    @BindView(R.id.seekBarshadowcolor)
    public DottedSeekbar seekBarshadowcolor;
    /**
     * All five overlays are sized to imgBg and loaded from the same URI through Fresco in
     * loadImage's pre-draw setup; only the four side overlays are switched by the black-and-white
     * buttons.
     */
    @BindView(R.id.imgadd)
    public ShapedDraweeView imgadd;
    @BindView(R.id.imgaddt)
    public ShapedDraweeView imgaddt;
    @BindView(R.id.imgaddb)
    public ShapedDraweeView imgaddb;
    @BindView(R.id.imgaddl)
    public ShapedDraweeView imgaddl;
    @BindView(R.id.imgaddr)
    public ShapedDraweeView imgaddr;
    public Shader shader;
    /**
     * Source of the RGB used by the alpha slider, the shadow bar and the border bar; every palette
     * pick overwrites it.
     */
    public int textColor = Color.BLACK;
    @BindView(R.id.Cardbw)
    public CardView Cardbw;
    @BindView(R.id.Cardtext)
    public CardView Cardtext;
    /**
     * Text restored to tvText by the text editor and the remove-text option; a quote returned for
     * request 33 replaces it.
     */
    public String defaultText = " ";
    public RecyclerView stickerGrid;
    /**
     * Given cardScreen as the view to blur when text editing mode starts.
     */
    @BindView(R.id.blurring_view)
    public BlurringView blurring_view;
    /**
     * The text tool strip; switchScrollViews swaps it with scrollView when text editing mode
     * starts and ends.
     */
    @BindView(R.id.txtscrollView)
    public LinearLayout txtscrollView;
    @BindView(R.id.scrollView)
    public HorizontalScrollView scrollView;
    /**
     * Saturation-zero matrix built in initViews; its filter is set on whichever grayscale overlay
     * a black-and-white button shows.
     */
    public ColorMatrix colorMatrix;
    public ColorFilter colorFilter;
    /**
     * Requested in onCreate and again after every close, and shown after a successful save only if
     * loaded.
     */
    public InterstitialAd interstitialAd;
    /**
     * Everything drawn inside this card is what saving captures.
     */
    @BindView(R.id.cardScreen)
    public CardView cardScreen;
    @BindView(R.id.rlmainscreen)
    public RelativeLayout rlmainscreen;
    /**
     * Visible only while text editing mode is on.
     */
    @BindView(R.id.Rltextview)
    public RelativeLayout Rltextview;
    @BindView(R.id.textfullscreen)
    public LinearLayout textfullscreen;
    /**
     * Input box and text source for onTextChanged, for each shadow and border redraw, and for the
     * snippet saved in onDestroy.
     */
    @BindView(R.id.edttext)
    public AutoCompleteTextView edttext;
    /**
     * File path from the ImagePathd extra in mode 1; being static, it outlives this activity
     * instance.
     */
    public static String imagePath;
    public String[] textItems;
    /**
     * Texts of the stored snippets, rebuilt in initViews from items.
     */
    public String[] suggestions;
    public String[] labels;
    /**
     * Chooses what applyColor changes: T_color, T_bgcolor, layer, T_shadowcolor or T_bcolor. With
     * any other value, including the empty start value, a color pick changes nothing.
     */
    public String selectedTag = "";
    /**
     * Current step of the alignment cycle; starting at 1, the first alignment tap gives left
     * alignment.
     */
    public int selectedTab = 1;
    /**
     * Alpha that highlightOption gives to every option except the selected one.
     */
    public float opacity = 0.4f;
    /**
     * Width passed to applyBorder; 1.5 until the border bar moves.
     */
    public float borderWidth = 1.5f;
    public int[] stickerThumbnails;
    public int[] stickerDrawables;
    /**
     * Base64 text of a scaled PNG copy of the loaded picture; empty means no encoding has happened
     * yet.
     */
    public String encodedBitmap;
    /**
     * Asset file names; FontAdapter lists them and onFontPicked loads the one at the picked
     * position.
     */
    public String[] fontFiles;
    public int[] frameDrawables = new int[]{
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
    public int[] colorPalette;
    public int[] patternDrawables;
    /**
     * Blur radius for every shadow drawn here; the shadow bar changes only the offsets.
     */
    public int shadowRadius = 6;
    /**
     * onStickerPicked indexes this same array with the position ShapeAdapter reports, so the
     * adapter and the handler must keep using one array.
     */
    public int[] shapeDrawables = new int[]{
            R.drawable.ic_butterfly,
            R.drawable.ic_like,
            R.drawable.ic_apple,
            R.drawable.ic_certificate_shape,
            R.drawable.ic_coffee_cup,
            R.drawable.ic_star,
            R.drawable.ic_stats,
    };
    /**
     * Stored text snippets loaded in initViews, seeded with four defaults when the store has none.
     */
    public ArrayList<TextSnippet> items = new ArrayList<>();
    /**
     * Offsets last set by the shadow bar; a shadow color pick reuses them, so color and direction
     * can be changed in either order.
     */
    public int shadowDx = 0;
    public int shadowDy = 0;
    /**
     * Backgrounds listed by ImageEditorBackground in horizontalRecycler.
     */
    public int[] backgroundDrawables;

    /**
     * Assigns the same defaults as the field initializers and fills the resource arrays; onCreate
     * sets several of these again after the views are bound.
     */
    public ActivityImageEditor() {
        this.selectedTag = "";
        this.selectedTab = 1;
        this.opacity = 0.4f;
        this.borderWidth = 1.5f;
        this.textColor = Color.BLACK;
        this.defaultText = " ";
        // Thirty thumbnails, s1 through s30, shown in Rvsticker_list.
        this.stickerThumbnails = new int[]{R.mipmap.s1, R.mipmap.s2, R.mipmap.s3, R.mipmap.s4, R.mipmap.s5, R.mipmap.s6, R.mipmap.s7, R.mipmap.s8, R.mipmap.s9, R.mipmap.s10, R.mipmap.s11, R.mipmap.s12, R.mipmap.s13, R.mipmap.s14, R.mipmap.s15, R.mipmap.s16, R.mipmap.s17, R.mipmap.s18, R.mipmap.s19, R.mipmap.s20, R.mipmap.s21, R.mipmap.s22, R.mipmap.s23, R.mipmap.s24, R.mipmap.s25, R.mipmap.s26, R.mipmap.s27, R.mipmap.s28, R.mipmap.s29, R.mipmap.s30};
        // Shown in the sticker grid; a cell's position is what StickerAddClickListener receives.
        this.stickerDrawables = new int[]{R.mipmap.s1, R.mipmap.sticker_2, R.mipmap.sticker_3, R.mipmap.sticker_4, R.mipmap.sticker_5, R.mipmap.sticker_6, R.mipmap.sticker_7, R.mipmap.sticker_8, R.mipmap.sticker_9, R.mipmap.sticker_10, R.mipmap.sticker_11, R.mipmap.sticker_12, R.mipmap.sticker_13, R.mipmap.sticker_14, R.mipmap.sticker_15, R.mipmap.sticker_16, R.mipmap.sticker_17, R.mipmap.sticker_18, R.mipmap.sticker_19, R.mipmap.sticker_20, R.mipmap.sticker_21, R.mipmap.sticker_22, R.mipmap.sticker_23, R.mipmap.sticker_24, R.mipmap.sticker_25, R.mipmap.sticker_26, R.mipmap.sticker_27, R.mipmap.sticker_28, R.mipmap.sticker_29, R.mipmap.sticker_30, R.mipmap.sticker_31, R.mipmap.sticker_32, R.mipmap.sticker_33, R.mipmap.sticker_34, R.mipmap.sticker_35, R.mipmap.sticker_36, R.mipmap.sticker_37, R.mipmap.sticker_38, R.mipmap.sticker_39, R.mipmap.sticker_40, R.mipmap.sticker_40, R.mipmap.sticker_41, R.mipmap.sticker_42, R.mipmap.sticker_43, R.mipmap.sticker_44, R.mipmap.sticker_45, R.mipmap.sticker_46, R.mipmap.sticker_47, R.mipmap.sticker_48, R.mipmap.sticker_49, R.mipmap.sticker_50, R.mipmap.sticker_50, R.mipmap.sticker_51, R.mipmap.sticker_52, R.mipmap.sticker_53, R.mipmap.sticker_54, R.mipmap.sticker_55, R.mipmap.sticker_56, R.mipmap.sticker_57, R.mipmap.sticker_58, R.mipmap.sticker_59, R.mipmap.sticker_60, R.mipmap.sticker_61, R.mipmap.sticker_62, R.mipmap.sticker_63, R.mipmap.sticker_64, R.mipmap.sticker_65, R.mipmap.sticker_66, R.mipmap.sticker_67, R.mipmap.sticker_68, R.mipmap.sticker_69, R.mipmap.sticker_70, R.mipmap.sticker_71, R.mipmap.sticker_72, R.mipmap.sticker_73, R.mipmap.sticker_74};
        this.encodedBitmap = "";
        // Each name must match an asset file exactly, case and spaces included, because
        // onFontPicked passes it straight to Typeface.createFromAsset.
        this.fontFiles = new String[]{"Age.otf", "Airplane.ttf", "Alex Brush.otf", "Always Forever.ttf", "Blackout Two AM.ttf", "Cake Sans.otf", "Crystal Castles.ttf", "f04_auther.ttf", "f10_brawls1.ttf", "f12_iciel stringfellow.ttf", "f14_blooming_elegant_hand.ttf", "f16_blooming_elegant.ttf", "f17_cucho.ttf", "f24_panton_light_italic.ttf", "f35_semilla.ttf", "font20.TTF", "font24.TTF", "font28.otf", "font29.otf", "font35.TTF", "Garage Gothic.otf", "Grand Hotel.otf", "Great Vibes.otf", "Kaufmann.otf", "Kautiva.otf", "Komika Axis.ttf", "Langdon.otf", "Learning Curve.otf", "Love Potion Ornaments.otf", "Molot.otf", "Ostrich Rounded.ttf", "Ostrich.ttf", "Quirky Nots.otf", "Rochester.otf"};
        // Index 0 is the transparent entry, ahead of the frame thumbnails.
        this.frameDrawables = new int[]{R.mipmap.ic_trans, R.drawable.ic_f1, R.drawable.ic_f3, R.drawable.ic_f4, R.drawable.ic_f5, R.drawable.ic_f6, R.drawable.ic_f7, R.drawable.ic_f8, R.drawable.ic_f2};
        // Starting palette of opaque black and opaque white. onColorPicked writes
        // the picked colour into slot 0 and draws the slider gradient from both slots.
        this.colorPalette = new int[]{Color.BLACK, Color.WHITE};
        // As in the frame list, index 0 is the transparent entry; ImageEditorStyles mode 3 shows
        // these patterns.
        this.patternDrawables = new int[]{R.mipmap.ic_trans, R.drawable.p11, R.drawable.p13, R.drawable.p14, R.drawable.p15, R.drawable.p16, R.drawable.p17, R.drawable.p18, R.drawable.p19, R.drawable.p20, R.drawable.p21, R.drawable.p23, R.drawable.p24, R.drawable.p25, R.drawable.p26, R.drawable.p27, R.drawable.p28, R.drawable.p29, R.drawable.p30, R.drawable.p1, R.drawable.p3, R.drawable.p4, R.drawable.p5, R.drawable.p6, R.drawable.p7, R.drawable.p8, R.drawable.p9, R.drawable.p10};
        this.shadowRadius = 6;
        this.shapeDrawables = new int[]{R.drawable.ic_butterfly, R.drawable.ic_like, R.drawable.ic_apple, R.drawable.ic_certificate_shape, R.drawable.ic_coffee_cup, R.drawable.ic_star, R.drawable.ic_stats};
        this.items = new ArrayList<>();
        this.shadowDx = 0;
        this.shadowDy = 0;
        // Twenty backgrounds, b1 through b20, for ImageEditorBackground.
        this.backgroundDrawables = new int[]{R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4, R.drawable.b5, R.drawable.b6, R.drawable.b7, R.drawable.b8, R.drawable.b9, R.drawable.b10, R.drawable.b11, R.drawable.b12, R.drawable.b13, R.drawable.b14, R.drawable.b15, R.drawable.b16, R.drawable.b17, R.drawable.b18, R.drawable.b19, R.drawable.b20};
        this.imageAdded = false;
    }

    @Override
    public void onColorPicked(int position) {
        // Records the picked color as both the text color and palette slot 0. The position indexes
        // AppConstants.colorPalette.
        textColor = colorPalette[0] = AppConstants.colorPalette[position];
        // The slider goes back to its start, and the color applied is palette slot 0, the one just
        // picked, so the slider and the applied color stay in step.
        seekBarColorPicker.setProgress(0);
        applyColor(colorPalette[0]);

        // GradientDrawable spreads the palette's colors from left to right, so the track runs from
        // the picked color in slot 0 to slot 1, which starts as white.
        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, colorPalette);
        seekBarColorPicker.setProgressDrawable(gd);
    }


    // Native library backing the image filters
    static {
        // Runs once, when the class is first initialized, so the library is in place before any
        // instance is created; a missing library fails class loading with UnsatisfiedLinkError.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Throwing null raises a NullPointerException, so a null argument fails at once. The ad close
     * callback passes this activity, which is never null there.
     */
    public static void checkNotNull(ActivityImageEditor activityImageEditor) {
        if (activityImageEditor == null) {
            throw null;
        }

    }

    /**
     * Keeps the red, green and blue of textColor and swaps in the given alpha, then hands the
     * color to applyColor. With textColor 0xFF336699 and 128, the result is 0x80336699; the alpha
     * must lie in 0..255.
     */
    public static void setColorAlpha(ActivityImageEditor editor, int progress) {
        int color = Color.argb(progress, Color.red(editor.textColor), Color.green(editor.textColor), Color.blue(editor.textColor));
        editor.applyColor(color);
    }

    /**
     * Wires all option buttons, sliders, lists and the sticker view. It must run after
     * ButterKnife.bind because every handler here reaches the bound views directly.
     */
    public void initViews() {

        // Opens the system picker for any image type; the result comes back to onActivityResult as
        // request 100, which reloads the picture and sets imageAdded.
        layoutContainer.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_PICK);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), 100);
        });

        // The background option: closes every open panel, then toggles layoutContainer.
        llbackground.setOnClickListener(v -> {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                // Each try only logs a failure and lets the handler go on, so one failed close
                // does not stop the closes after it.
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
            // slideDown sets a view to GONE only when its animation ends, so each panel closed
            // here still reports VISIBLE for the length of the slide.
            if (Rvthumbnails.getVisibility() == View.VISIBLE) {
                slideDown(Rvthumbnails);
            }
            if (Rvstickerlist.getVisibility() == View.VISIBLE) {
                slideDown(Rvstickerlist);
            }
            if (RvFontlist.getVisibility() == View.VISIBLE) {
                slideDown(RvFontlist);
            }
            if (stickerGrid.getVisibility() == View.VISIBLE) {
                slideDown(stickerGrid);
            }
            if (Rvshapelist.getVisibility() == View.VISIBLE) {
                slideDown(Rvshapelist);
            }
            if (Cardtext.getVisibility() == View.VISIBLE) {
                slideDown(Cardtext);
            }
            // The background option toggles layoutContainer. It does not close Llcolor through a
            // slide, because Llcolor is hidden directly above.
            if (layoutContainer.getVisibility() == View.GONE) {
                slideUp(layoutContainer);
            } else {
                slideDown(layoutContainer);
            }
        });
        // A saturation of 0 turns every color into its gray, so this filter shows an overlay in
        // black and white.
        colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        colorFilter = new ColorMatrixColorFilter(colorMatrix);
        // These sliders share the color panel; all start hidden, and each option shows only its
        // own before opening the panel.
        seekBarColorPicker.setVisibility(View.GONE);
        seekBarshadowcolor.setVisibility(View.GONE);
        borderSeekbar.setVisibility(View.GONE);
        seekbartextpadding.setVisibility(View.GONE);
        // defaultText is a single space, so tvText starts with content to measure and draw.
        tvText.setText(defaultText);
        imgdown.setOnClickListener(v -> {
            onBackPressed();
        });
        // Text color option: closes open panels, dims the other options, shows only the alpha
        // slider and opens the color panel under the T_color tag.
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
            if (stickerGrid.getVisibility() == View.VISIBLE) {
                slideDown(stickerGrid);
            }
            if (layoutContainer.getVisibility() == View.VISIBLE) {
                slideDown(layoutContainer);
            }
            if (Rvshapelist.getVisibility() == View.VISIBLE) {
                slideDown(Rvshapelist);
            }
            if (Cardtext.getVisibility() == View.VISIBLE) {
                slideDown(Cardtext);
            }
            // Comes after every close because each slideDown runs resetAlphas, which would undo
            // the dimming.
            highlightOption(llTextColor);
            seekbartextpadding.setVisibility(View.GONE);
            sbOpacitybar.setVisibility(View.GONE);
            seekBarshadowcolor.setVisibility(View.GONE);
            // The alpha slider is the only bar left visible, so dragging it changes the text
            // color's alpha through setColorAlpha.
            seekBarColorPicker.setVisibility(View.VISIBLE);
            borderSeekbar.setVisibility(View.GONE);
            // Llcolor was hidden at the top of this handler, so this check always finds it GONE
            // and slides it up; repeated taps reopen the color panel rather than closing it.
            if (Llcolor.getVisibility() == View.GONE) {
                slideUp(Llcolor);
            } else {
                slideDown(Llcolor);
            }
            // Set after the panel opens; later palette picks and slider moves route through
            // applyColor to the text color.
            selectedTag = "T_color";
        });
        // Font option: closes other panels and toggles the font grid.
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
            if (stickerGrid.getVisibility() == View.VISIBLE) {
                slideDown(stickerGrid);
            }
            if (Rvshapelist.getVisibility() == View.VISIBLE) {
                slideDown(Rvshapelist);
            }
            if (Cardtext.getVisibility() == View.VISIBLE) {
                slideDown(Cardtext);
            }
            if (layoutContainer.getVisibility() == View.VISIBLE) {
                slideDown(layoutContainer);
            }
            highlightOption(llTextstyle);
            // An open font grid was already given a slide-down above and still reports VISIBLE, so
            // this slides it down again and the tap closes it. That slideDown's resetAlphas also
            // undoes the highlight just set.
            if (RvFontlist.getVisibility() == View.GONE) {
                slideUp(RvFontlist);
            } else {
                slideDown(RvFontlist);
            }
        });

        // Alignment option: closes every panel, puts all options back to full alpha and moves
        // tvText to the next gravity.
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
            if (stickerGrid.getVisibility() == View.VISIBLE) {
                slideDown(stickerGrid);
            }
            if (Rvshapelist.getVisibility() == View.VISIBLE) {
                slideDown(Rvshapelist);
            }
            if (Cardtext.getVisibility() == View.VISIBLE) {
                slideDown(Cardtext);
            }
            if (layoutContainer.getVisibility() == View.VISIBLE) {
                slideDown(layoutContainer);
            }
            // Alignment opens no panel, so no option stays highlighted.
            resetAlphas();
            // Each tap moves the text to the next alignment in the cycle
            if (selectedTab == 0) {
                // From the starting value 1 the taps give left, then top, then right, then center,
                // and then left again, because 3 leads back to 0 and 0 to 1.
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

        // Shadow option: shows only the shadow direction bar and opens the color panel under the
        // T_shadowcolor tag, so a palette pick recolors the shadow.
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
            if (stickerGrid.getVisibility() == View.VISIBLE) {
                slideDown(stickerGrid);
            }
            if (Rvshapelist.getVisibility() == View.VISIBLE) {
                slideDown(Rvshapelist);
            }
            if (Cardtext.getVisibility() == View.VISIBLE) {
                slideDown(Cardtext);
            }
            if (layoutContainer.getVisibility() == View.VISIBLE) {
                slideDown(layoutContainer);
            }
            highlightOption(llTextshadow);

            seekbartextpadding.setVisibility(View.GONE);
            sbOpacitybar.setVisibility(View.GONE);
            borderSeekbar.setVisibility(View.GONE);
            // The shadow bar takes the place of the alpha slider here; its listener redraws the
            // shadow with textColor.
            seekBarshadowcolor.setVisibility(View.VISIBLE);
            seekBarColorPicker.setVisibility(View.GONE);

            // As with the text color option, Llcolor was hidden at the top, so this branch always
            // opens the panel.
            if (Llcolor.getVisibility() == View.GONE) {
                slideUp(Llcolor);
            } else {
                slideDown(Llcolor);
            }
            selectedTag = "T_shadowcolor";
        });

        // Full-screen text option: closes open panels, restores full alpha on every option and
        // sets fullscreenTextMode; it opens no panel of its own.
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
            if (layoutContainer.getVisibility() == View.VISIBLE) {
                slideDown(layoutContainer);
            }
            resetAlphas();
            fullscreenTextMode = true;
        });

        // Text editor option: closes every panel and enters text editing mode with an empty input
        // box.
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
            if (stickerGrid.getVisibility() == View.VISIBLE) {
                slideDown(stickerGrid);
            }
            if (Rvshapelist.getVisibility() == View.VISIBLE) {
                slideDown(Rvshapelist);
            }
            if (Cardtext.getVisibility() == View.VISIBLE) {
                slideDown(Cardtext);
            }
            if (layoutContainer.getVisibility() == View.VISIBLE) {
                slideDown(layoutContainer);
            }
            resetAlphas();
            // Text editing mode shows the text layout, hides the save row and swaps the tool strip
            // for the text strip.
            Rltextview.setVisibility(View.VISIBLE);
            ((View) imgdone.getParent()).setVisibility(View.GONE);
            switchScrollViews(scrollView, txtscrollView);
            // The blur is taken from cardScreen, the same card that saving captures.
            blurring_view.setBlurredView(cardScreen);
            // Clearing edttext runs onTextChanged, which copies the empty text into tvText, so
            // tvText has to be set to defaultText after it, not before.
            edttext.setText("");
            tvText.setText(defaultText);
            // Runs the add-text handler, which copies tvText into edttext and toggles the text
            // card.
            llAddText.performClick();
        });

        // Shape option: closes other panels and toggles the shape grid; an open grid is closed by
        // a second tap, as with the font grid.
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
            if (stickerGrid.getVisibility() == View.VISIBLE) {
                slideDown(stickerGrid);
            }
            if (Rvshapelist.getVisibility() == View.VISIBLE) {
                slideDown(Rvshapelist);
            }
            if (Cardtext.getVisibility() == View.VISIBLE) {
                slideDown(Cardtext);
            }
            if (layoutContainer.getVisibility() == View.VISIBLE) {
                slideDown(layoutContainer);
            }
            highlightOption(llTextshape);

            if (Rvshapelist.getVisibility() == View.GONE) {
                slideUp(Rvshapelist);
            } else {
                slideDown(Rvshapelist);
            }
        });
        // Text background option: shows the alpha slider and opens the color panel under
        // T_bgcolor, so picks color the background of tvText.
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
            if (stickerGrid.getVisibility() == View.VISIBLE) {
                slideDown(stickerGrid);
            }
            if (Rvshapelist.getVisibility() == View.VISIBLE) {
                slideDown(Rvshapelist);
            }
            if (Cardtext.getVisibility() == View.VISIBLE) {
                slideDown(Cardtext);
            }
            if (layoutContainer.getVisibility() == View.VISIBLE) {
                slideDown(layoutContainer);
            }

            // Every other bar of the color panel is hidden, leaving the alpha slider alone.
            sbOpacitybar.setVisibility(View.GONE);
            borderSeekbar.setVisibility(View.GONE);
            seekBarshadowcolor.setVisibility(View.GONE);
            highlightOption(llTextbackground);
            seekbartextpadding.setVisibility(View.GONE);
            seekBarColorPicker.setVisibility(View.VISIBLE);

            // Llcolor was hidden at the top of the handler, so this always opens the panel again.
            if (Llcolor.getVisibility() == View.GONE) {
                slideUp(Llcolor);
            } else {
                slideDown(Llcolor);
            }

            selectedTag = "T_bgcolor";
        });

        // Black-and-white option: closes every panel and toggles Cardbw.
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
            if (layoutContainer.getVisibility() == View.VISIBLE) {
                slideDown(layoutContainer);
            }

            highlightOption(llblackwhite);
            // An open Cardbw was slid down above and still reports VISIBLE, so this slides it down
            // again and the tap closes it.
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

        // Sticker option: closes open panels and toggles the sticker grid.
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
            // The sticker option toggles stickerGrid, which holds the sticker grid set up near
            // the end of initViews.
            if (stickerGrid.getVisibility() == View.GONE) {
                slideUp(stickerGrid);
            } else {
                slideDown(stickerGrid);
            }
        });

        // Filter option: while no picture has been added, toggles the filter thumbnails.
        llFilter.setOnClickListener(v -> {
            // Once a background picture has been added (imageAdded), this option only shows a
            // toast and opens nothing. Nothing shown here resets the flag to false.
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
                if (stickerGrid.getVisibility() == View.VISIBLE) {
                    slideDown(stickerGrid);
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
                if (layoutContainer.getVisibility() == View.VISIBLE) {
                    slideDown(layoutContainer);
                }
                highlightOption(llFilter);
                // The thumbnails toggle the same way: a second tap finds them still VISIBLE from
                // the slide above and closes them.
                if (Rvthumbnails.getVisibility() == View.GONE) {
                    slideUp(Rvthumbnails);
                } else {
                    slideDown(Rvthumbnails);
                }
            }
        });

        // Emoji option: closes other panels and toggles the horizontal sticker strip built from
        // stickerThumbnails.
        llemoji.setOnClickListener(v -> {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                try {
                    Llcolor.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (stickerGrid.getVisibility() == View.VISIBLE) {
                slideDown(stickerGrid);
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
            if (layoutContainer.getVisibility() == View.VISIBLE) {
                slideDown(layoutContainer);
            }

            highlightOption(llemoji);
            // The strip was given a slide-down above if it was open, and still reports VISIBLE, so
            // this branch closes it.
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

        // Color layer option: opens the color panel under the layer tag, so picks paint imgSticker
        // across the whole frame.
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
            if (stickerGrid.getVisibility() == View.VISIBLE) {
                slideDown(stickerGrid);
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
            if (layoutContainer.getVisibility() == View.VISIBLE) {
                slideDown(layoutContainer);
            }

            highlightOption(llstickerlayer);
            // Shows the alpha slider so the layer's alpha can be changed after a pick.
            seekBarColorPicker.setVisibility(View.VISIBLE);

            // Llcolor was hidden above, so the panel always opens here.
            if (Llcolor.getVisibility() == View.GONE) {
                slideUp(Llcolor);
            } else {
                slideDown(Llcolor);
            }

            selectedTag = "layer";
        });

        // Save button: closes every panel and asks for confirmation before capturing the card.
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
            if (stickerGrid.getVisibility() == View.VISIBLE) {
                slideDown(stickerGrid);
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
            if (layoutContainer.getVisibility() == View.VISIBLE) {
                slideDown(layoutContainer);
            }

            // Nothing is captured until the user confirms, so a tap on no leaves the editor as it
            // was.
            AlertDialog.Builder saveDialog = new AlertDialog.Builder(ActivityImageEditor.this);
            saveDialog.setMessage(getText(R.string.savedio));
            saveDialog.setPositiveButton(getText(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    File file = null;
                    // Clears the selectedFile held by SharedImageStore before the new save.
                    SharedImageStore.getInstance().selectedFile = null;
                    // Locking before the capture keeps the sticker view from handling touches
                    // while the card is drawn into its cache.
                    stickerView.setLocked(true);
                    stickerView.invalidate();
                    // The card's drawing cache is the whole composed image; the capture, scaling
                    // and write below all run on the main thread inside this callback.
                    cardScreen.setDrawingCacheEnabled(true);
                    Bitmap bm = cardScreen.getDrawingCache();
                    // Width over height: 800 by 600 gives about 1.333, 600 by 800 gives 0.75.
                    float aspect = (float) bm.getWidth() / bm.getHeight();
                    int width = bm.getWidth();

                    // Screens narrower than 1000 px are scaled so that their longer side is 1000 px
                    int targetWidth = 1000;
                    int targetHeight;
                    try {
                        // Cards at least 1000 px wide keep their size. Narrower landscape or
                        // square cards become 1000 wide: 800 by 600 gives 1000 by 750. Portrait
                        // cards become 1000 tall: 600 by 800 gives 750 by 1000.
                        if (width >= 1000) {
                            targetWidth = bm.getWidth();
                            targetHeight = bm.getHeight();
                        } else if (bm.getWidth() >= bm.getHeight()) {
                            try {
                                targetHeight = Math.round(1000.0f / aspect);
                            } catch (Exception e) {
                                e.printStackTrace();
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
                        targetHeight = 1000;
                    }

                    // Each factor is the target size over the source size; for a card 1000 px or
                    // wider both are 1 and the copy keeps the captured size.
                    Matrix matrix = new Matrix();
                    matrix.postScale((float) targetWidth / bm.getWidth(), (float) targetHeight / bm.getHeight());
                    // The final true asks for bilinear filtering while scaling, which smooths
                    // enlarged pixels.
                    Bitmap bitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);

                    String saveName = getResources().getString(R.string.savename);
                    // A file path is built only while external storage is mounted. The write and the
                    // media scan below both use that path.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Ultimate Photo Mixer");
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        // The name is the savename string, an underscore and a yyyyMMddHHmmss
                        // timestamp, so two saves in the same second share one path and the second
                        // overwrites the first.
                        file = new File(dir.getAbsolutePath() + "/" + saveName + "_"
                                + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg");
                    }
                    // Without mounted storage file is null and the stream throws NullPointerException.
                    // A failed save is told, the stickers are unlocked again and nothing opens.
                    try (FileOutputStream stream = new FileOutputStream(file)) {
                        // JPEG at quality 100; the try-with-resources closes the stream whether or
                        // not the write succeeds.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        stream.flush();
                    } catch (IOException | NullPointerException e) {
                        e.printStackTrace();
                        stickerView.setLocked(false);
                        Toast.makeText(ActivityImageEditor.this, R.string.save_failed, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The media scanner broadcast makes the new file show up in gallery apps
                    // without waiting for a rescan.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    // The output screen reads the scaled bitmap from this shared store.
                    SharedImageStore.getInstance().bitmap = bitmap;
                    startActivity(new Intent(ActivityImageEditor.this, ActivityOutput.class));
                    // The interstitial is shown only when it exists and it has loaded.
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }
            });

            // Declining only dismisses the dialog; the sticker view is still unlocked because
            // nothing locked it.
            saveDialog.setNegativeButton(getText(R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            saveDialog.show();
        });

        // Add-text option: closes the other panels, shows tvText, copies its text into edttext and
        // toggles the text card.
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
            if (stickerGrid.getVisibility() == View.VISIBLE) {
                slideDown(stickerGrid);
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
            if (layoutContainer.getVisibility() == View.VISIBLE) {
                slideDown(layoutContainer);
            }

            highlightOption(llAddText);
            // Shows tvText again in case remove-text hid it.
            tvText.setVisibility(View.VISIBLE);
            // Setting edttext runs onTextChanged, which writes the same text back into tvText.
            edttext.setText(tvText.getText().toString());
            edttext.setFocusable(true);
            // Cardtext is not closed above, so this branch is what closes it when it is already
            // open.
            if (Cardtext.getVisibility() == View.GONE) {
                slideUp(Cardtext);
            } else {
                slideDown(Cardtext);
            }
        });

        // Back option: gives every open panel a slide-down, then runs onBackPressed.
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
            if (stickerGrid.getVisibility() == View.VISIBLE) {
                slideDown(stickerGrid);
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
            if (layoutContainer.getVisibility() == View.VISIBLE) {
                slideDown(layoutContainer);
            }
            if (stickerGrid.getVisibility() == View.VISIBLE) {
                slideDown(stickerGrid);
            }
            // The panels closed above still report VISIBLE while they animate, so onBackPressed
            // finds the first of them, slides it again and returns; only when nothing was open
            // does it go on to the text dialog or finish.
            onBackPressed();
        });

        // Bottom grayscale overlay: closes every panel, hides the other three overlays and shows
        // imgaddb in gray.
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
            if (stickerGrid.getVisibility() == View.VISIBLE) {
                slideDown(stickerGrid);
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
            if (layoutContainer.getVisibility() == View.VISIBLE) {
                slideDown(layoutContainer);
            }

            // Only one side overlay is visible at a time; the three others are always hidden
            // first.
            imgaddl.setVisibility(View.GONE);
            imgaddt.setVisibility(View.GONE);
            imgaddr.setVisibility(View.GONE);
            imgaddb.setVisibility(View.VISIBLE);
            // The same saturation-zero filter built in initViews is reused for each overlay.
            imgaddb.setColorFilter(colorFilter);
        });
        // Top overlay: same steps as the bottom button, showing imgaddt.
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
            if (stickerGrid.getVisibility() == View.VISIBLE) {
                slideDown(stickerGrid);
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
            if (layoutContainer.getVisibility() == View.VISIBLE) {
                slideDown(layoutContainer);
            }

            imgaddb.setVisibility(View.GONE);
            imgaddl.setVisibility(View.GONE);
            imgaddr.setVisibility(View.GONE);
            imgaddt.setVisibility(View.VISIBLE);
            imgaddt.setColorFilter(colorFilter);
        });
        // Left overlay: same steps, showing imgaddl.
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
            if (layoutContainer.getVisibility() == View.VISIBLE) {
                slideDown(layoutContainer);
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
            if (stickerGrid.getVisibility() == View.VISIBLE) {
                slideDown(stickerGrid);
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
        // Right overlay: same steps, showing imgaddr.
        imgblackright.setOnClickListener(v -> {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                try {
                    Llcolor.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (layoutContainer.getVisibility() == View.VISIBLE) {
                slideDown(layoutContainer);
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
            if (stickerGrid.getVisibility() == View.VISIBLE) {
                slideDown(stickerGrid);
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
        // No-overlay button: closes every panel and hides all four side overlays.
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
            if (layoutContainer.getVisibility() == View.VISIBLE) {
                slideDown(layoutContainer);
            }
            if (llpatternlist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llpatternlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (stickerGrid.getVisibility() == View.VISIBLE) {
                slideDown(stickerGrid);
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

        // Quote option: closes every panel and opens the quote category screen for request 33.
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
            if (layoutContainer.getVisibility() == View.VISIBLE) {
                slideDown(layoutContainer);
            }
            if (stickerGrid.getVisibility() == View.VISIBLE) {
                slideDown(stickerGrid);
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

            // Restores full alpha first so the options are not left dimmed while the other screen
            // is open.
            resetAlphas();
            // onActivityResult reads the quotes extra from this request when it returns with
            // RESULT_OK.
            startActivityForResult(new Intent(ActivityImageEditor.this, ActivityLifofCategory.class), 33);
        });

        // Frame option: closes other panels and toggles the frame list.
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
            if (layoutContainer.getVisibility() == View.VISIBLE) {
                slideDown(layoutContainer);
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
            if (stickerGrid.getVisibility() == View.VISIBLE) {
                slideDown(stickerGrid);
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
            // An open frame list was slid down above and still reports VISIBLE, so this branch
            // closes it with a second slide.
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

        // Remove-text option: closes every panel, resets tvText to defaultText and hides it.
        llremovetext.setOnClickListener(v -> {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                Llcolor.setVisibility(View.GONE);
            }
            if (llframelist.getVisibility() == View.VISIBLE) {
                slideDown(llframelist);
            }
            if (layoutContainer.getVisibility() == View.VISIBLE) {
                slideDown(layoutContainer);
            }
            if (llpatternlist.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(llpatternlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (stickerGrid.getVisibility() == View.VISIBLE) {
                slideDown(stickerGrid);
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

            // tvText keeps defaultText while hidden, so the add-text option shows it again with
            // that text.
            tvText.setText(defaultText);
            tvText.setVisibility(View.GONE);
        });
        // Pattern option: closes other panels, toggles the pattern list and sets the T_tcolor tag.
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
            if (layoutContainer.getVisibility() == View.VISIBLE) {
                slideDown(layoutContainer);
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
            if (stickerGrid.getVisibility() == View.VISIBLE) {
                slideDown(stickerGrid);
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
            // An open pattern list is still VISIBLE from the slide above, so a second tap closes
            // it.
            if (llpatternlist.getVisibility() == View.GONE) {
                slideUp(llpatternlist);
            } else {
                try {
                    slideDown(llpatternlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // applyColor has no branch for T_tcolor, so palette picks made while it is set change
            // nothing.
            selectedTag = "T_tcolor";
        });
        // Border option: shows only the border bar and opens the color panel under T_bcolor, so
        // picks color the text border.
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
            if (layoutContainer.getVisibility() == View.VISIBLE) {
                slideDown(layoutContainer);
            }
            if (layoutContainer.getVisibility() == View.VISIBLE) {
                slideDown(layoutContainer);
            }
            if (stickerGrid.getVisibility() == View.VISIBLE) {
                slideDown(stickerGrid);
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
            // The border bar takes the place of the alpha slider; its listener redraws the border
            // with textColor.
            borderSeekbar.setVisibility(View.VISIBLE);
            // Llcolor was hidden at the top, so this always opens the panel again.
            if (Llcolor.getVisibility() == View.GONE) {
                slideUp(Llcolor);
            } else {
                slideDown(Llcolor);
            }
            selectedTag = "T_bcolor";
        });

        // Text done: closes every panel, leaves text editing mode and adds the rendered text as a
        // sticker.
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
            if (stickerGrid.getVisibility() == View.VISIBLE) {
                slideDown(stickerGrid);
            }
            if (Cardbw.getVisibility() == View.VISIBLE) {
                try {
                    slideDown(Cardbw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (layoutContainer.getVisibility() == View.VISIBLE) {
                slideDown(layoutContainer);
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
            // The reverse of the swap made by the text editor option: the text strip slides away
            // and the tool strip returns.
            switchScrollViews(txtscrollView, scrollView);
            Rltextview.setVisibility(View.GONE);
            ((View) imgdone.getParent()).setVisibility(View.VISIBLE);

            // The rendered text view is added to the canvas as a sticker
            Bitmap textBitmap = null;
            // The text view's drawing cache is copied into a new bitmap, which becomes a sticker.
            // If the copy fails, textBitmap stays null and no sticker is added.
            try {
                tvText.setDrawingCacheEnabled(true);
                Bitmap bm = Bitmap.createBitmap(tvText.getDrawingCache());
                if (bm != null) {
                    textBitmap = bm;
                }
                // A DelayedTask for this activity is posted to run one second later on the main
                // thread.
                new Handler().postDelayed(new DelayedTask(this), 1000L);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (textBitmap != null) {
                // The copy, not the cache itself, backs the sticker, so later redraws of tvText do
                // not change a sticker already placed.
                stickerView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), textBitmap)));
            }
        });

        // Enabled here so the drawing cache exists when imgtextdone copies it.
        tvText.setDrawingCacheEnabled(true);
        // A tap on the text closes every panel and runs the add-text handler, which opens the text
        // card or closes it when it was open.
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
            if (stickerGrid.getVisibility() == View.VISIBLE) {
                slideDown(stickerGrid);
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
            if (layoutContainer.getVisibility() == View.VISIBLE) {
                slideDown(layoutContainer);
            }
            if (Cardtext.getVisibility() == View.VISIBLE) {
                slideDown(Cardtext);
            }

            // If Cardtext was open it was slid down above and still reports VISIBLE, so the
            // add-text handler closes it rather than reopening it.
            llAddText.performClick();
        });

        // The dot positions sit one step before the segment boundaries 10, 20 and 30 used by the
        // shadow listener below.
        seekBarshadowcolor.setDots(new int[]{9, 19, 29});
        seekBarshadowcolor.setDotsDrawable(R.drawable.seekbar_line);

        // The same progress value becomes the padding on all four sides, in pixels.
        seekbartextpadding.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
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
                // Letter spacing is in ems: each step adds a tenth of a character's width.
                tvText.setLetterSpacing(progress / 10f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // TextView.setTextSize with one argument takes scaled pixels, so progress 24 gives 24 sp
        // text.
        seekbartextsize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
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
                // Below 10 the shadow moves up and left: dx and dy are both progress minus 10, so
                // progress 4 gives (-6, -6).
                if (progress < 10) {
                    shadowDx = progress - 10;
                    shadowDy = shadowDx;
                    // Every branch reloads the text from edttext and clears tvText.layers before
                    // applying, so each move redraws one shadow rather than adding another.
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
                    shadowDx = 10 - progress;
                    shadowDy = progress - 10;
                    tvText.setText(edttext.getText().toString());
                    tvText.layers.clear();
                    tvText.applyShadow(shadowRadius, shadowDx, shadowDy, textColor);
                } else if (progress < 30 && progress > 20) {
                    // Between 21 and 29, dx = progress - 20 and dy = 20 - progress; for example,
                    // progress 25 gives (5, -5).
                    shadowDx = progress - 20;
                    shadowDy = 20 - progress;
                    tvText.setText(edttext.getText().toString());
                    tvText.layers.clear();
                    tvText.applyShadow(shadowRadius, shadowDx, shadowDy, textColor);
                } else {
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
                // The width is one tenth of progress: 0 gives no border width and 20 gives 2.0.
                // Both branches redraw the border with textColor.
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
                // ImageView.setAlpha with an int takes 0 to 255; progress 4 gives 100.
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
                    // Maps the slider to an alpha: 0 gives 255, 100 gives 0, and any other value
                    // gives 255 minus progress, so 40 gives 215.
                    if (progress == 100) {
                        ActivityImageEditor.setColorAlpha(ActivityImageEditor.this, 0);
                    } else {
                        if (progress == 0) {
                            ActivityImageEditor.setColorAlpha(ActivityImageEditor.this, 255);
                        } else {
                            ActivityImageEditor.setColorAlpha(ActivityImageEditor.this, 255 - progress);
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

        // Three columns of sticker cells; each cell's click goes to StickerAddClickListener.
        stickerGrid.setLayoutManager(new GridLayoutManager(this, 3));
        stickerGrid.setHasFixedSize(true);
        stickerGrid.setAdapter(new ImageEditorStickers(this, stickerDrawables, 1));

        // Four columns of font previews; a pick reaches onFontPicked with an index into fontFiles.
        RvFontlist.setLayoutManager(new GridLayoutManager(this, 4));
        RvFontlist.setHasFixedSize(true);
        RvFontlist.setAdapter(new FontAdapter(this, fontFiles));

        // Four columns of shapes; a pick reaches onStickerPicked with an index into
        // shapeDrawables.
        Rvshapelist.setLayoutManager(new GridLayoutManager(this, 4));
        Rvshapelist.setHasFixedSize(true);
        Rvshapelist.setAdapter(new ShapeAdapter(this, shapeDrawables));

        // The last argument of each ImageEditorStyles call is the mode that tells
        // StyleOptionClickListener which list the tap came from: 1 stickers, 2 frames, 3 patterns.
        Rvsticker_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        Rvsticker_list.setHasFixedSize(true);
        Rvsticker_list.setAdapter(new ImageEditorStyles(this, stickerThumbnails, 1));

        // Backgrounds in a horizontal row; clicks go to ResourceUriClickListener.
        horizontalRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        horizontalRecycler.setHasFixedSize(true);
        horizontalRecycler.setAdapter(new ImageEditorBackground(this, backgroundDrawables, 1));

        RvFramlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        RvFramlist.setHasFixedSize(true);
        // The frame list is filled from frameDrawables. Its first entry is ic_trans from mipmap,
        // the rest are drawables.
        RvFramlist.setAdapter(new ImageEditorStyles(this, frameDrawables, 2));

        RvPatternlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        RvPatternlist.setHasFixedSize(true);
        RvPatternlist.setAdapter(new ImageEditorStyles(this, patternDrawables, 3));

        Rvcolorlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        Rvcolorlist.setHasFixedSize(true);
        // ColorAdapter and onColorPicked both index AppConstants.colorPalette, so the reported
        // position matches the color shown.
        Rvcolorlist.setAdapter(new ColorAdapter(this, AppConstants.colorPalette));

        // The second argument is the corner slot the sticker library places each icon at; each
        // icon gets an event for delete, zoom or horizontal flip.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon scaleIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), 3);
        scaleIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), 1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());
        stickerView.setIcons(Arrays.asList(deleteIcon, scaleIcon, flipIcon));
        stickerView.setBackgroundColor(Color.TRANSPARENT);
        stickerView.setLocked(false);
        stickerView.invalidate();
        // Constrained mode keeps stickers from being moved outside the view's bounds.
        stickerView.setConstrained(true);
        stickerView.postInvalidate();

        // Set before the watcher is registered below, so this call does not run onTextChanged.
        edttext.setText(defaultText);
        try {
            // A null result is treated as the first start; an empty list is kept as it is and
            // gives no suggestions.
            items = snippetStore.loadTexts(this);
            if (items == null) {
                // First start: seed the suggestion list with a few default texts
                try {
                    // Each default is added to items and saved at once, so the next start finds
                    // them in the store and skips this seeding.
                    items = new ArrayList<>();
                    TextSnippet morning = new TextSnippet();
                    morning.text = "Good Morning";
                    items.add(morning);
                    snippetStore.saveText(this, morning);
                    TextSnippet night = new TextSnippet();
                    night.text = "Good Night";
                    items.add(night);
                    snippetStore.saveText(this, night);
                    TextSnippet birthday = new TextSnippet();
                    birthday.text = "Happy Birthday";
                    items.add(birthday);
                    snippetStore.saveText(this, birthday);
                    TextSnippet congratulations = new TextSnippet();
                    congratulations.text = "Congratulations";
                    items.add(congratulations);
                    snippetStore.saveText(this, congratulations);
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

            // One suggestion per stored snippet, in the store's order.
            suggestions = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                suggestions[i] = items.get(i).text;
            }

            // AutoCompleteTextView raises a threshold below 1 to 1, so one typed character is
            // enough to filter.
            edttext.setThreshold(0);
            edttext.setOnFocusChangeListener(new EditTextFocusListener(this));
            edttext.setOnTouchListener(new EditTextTouchListener(this));
            // From here on every change to edttext, including the setText calls in the handlers
            // above, runs onTextChanged.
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


    // Instructions
    public final void setupInstructions() {
        // Builds five guide steps pointing at the background, text editor, filter, black-and-white
        // and save buttons, and starts the sequence at step 0. Only the first step sets a
        // description; each step is tagged with a case label.
        Showcase onboardShowcase = new Showcase(this);
        onboardShowcase.setColor(ContextCompat.getColor(getApplicationContext(), R.color.c5));
        onboardShowcase.setTitle(getResources().getString(R.string.instract_background_title));
        onboardShowcase.setDescription(getResources().getString(R.string.instract_background));
        onboardShowcase.setTarget(llbackground);
        onboardShowcase.tag = "case1";

        Showcase onboardShowcase1 = new Showcase(this);
        onboardShowcase1.setTitle(getResources().getString(R.string.instract_add_text));

        onboardShowcase1.setColor(ContextCompat.getColor(getApplicationContext(), R.color.c2));
        onboardShowcase1.setTarget(lltexteditor);
        onboardShowcase1.tag = "case2";

        Showcase onboardShowcase2 = new Showcase(this);
        onboardShowcase2.setTitle(getResources().getString(R.string.instract_addfilter));

        onboardShowcase2.setColor(ContextCompat.getColor(getApplicationContext(), R.color.c7));
        onboardShowcase2.setTarget(llFilter);
        onboardShowcase2.tag = "case3";


        Showcase onboardShowcase3 = new Showcase(this);
        onboardShowcase3.setTitle(getResources().getString(R.string.instract_add_blwh));

        onboardShowcase3.setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        onboardShowcase3.setTarget(llblackwhite);
        onboardShowcase3.tag = "case4";

        Showcase onboardShowcase6 = new Showcase(this);
        onboardShowcase6.setTitle(getResources().getString(R.string.savetext));

        onboardShowcase6.setColor(ContextCompat.getColor(getApplicationContext(), R.color.c6));
        onboardShowcase6.setTarget(imgdone);
        onboardShowcase6.tag = "case10";


        // Steps run in the order they are added.
        ShowcaseSequence sequence = new ShowcaseSequence();
        sequence.add(onboardShowcase);
        sequence.add(onboardShowcase1);
        sequence.add(onboardShowcase2);
        sequence.add(onboardShowcase3);
        sequence.add(onboardShowcase6);

        sequence.start(0);
    }

    /**
     * Loads the picture into imgBg and, once it is drawn, sizes the card and overlays to it,
     * prepares the filter thumbnails, points the overlays at the same URI and encodes a scaled
     * copy.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void loadImage(final Uri uri) {

        Log.d("Enter setscreen", "Uri Test..first ....: " +uri);

        Log.d("Enter setscreen", "Uri Test..second....: " +uri);
        // Disk and memory caches are both skipped, so the same URI is decoded again on every call.
        Glide.with(this).load(uri).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imgBg);

        // Set right away rather than in the delayed setup, so tvShape responds to touches while
        // the picture loads.
        tvShape.setOnTouchListener(new ImageTouchListener());


        // Waits 500 ms before hooking the pre-draw pass; the pass itself waits until the picture
        // has been set on imgBg, however long it takes to load.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                imgBg .getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // The request above cleared imgBg; frames drawn while the picture
                                // still loads pass.
                                if (imgBg.getDrawable() == null) {
                                    return true;
                                }
                                // Removed first so this one-shot setup runs on the first pre-draw
                                // with the picture only. Returning true lets that frame draw.
                                imgBg.getViewTreeObserver().removeOnPreDrawListener(this);
                                // The measured size is read only once the picture is present, so
                                // it reflects the loaded picture rather than the empty view.
                                dimensionsWidth[0] = imgBg.getMeasuredHeight();
                                dimensionsHeight[0] = imgBg.getMeasuredWidth();


                                // The layout parameters are changed in place on the same pre-draw
                                // pass; every view below gets imgBg's measured width and height so
                                // all layers line up.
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


                                // imgBg's drawing cache at its measured size becomes
                                // backgroundBitmap; it is captured after the sizes above are set.
                                imgBg.buildDrawingCache();
                                backgroundBitmap = imgBg.getDrawingCache();

                                LinearLayoutManager layoutManager
                                        = new LinearLayoutManager(ActivityImageEditor.this, LinearLayoutManager.VERTICAL, false);

                                // The manager is built vertical and then switched to horizontal,
                                // so the thumbnails scroll sideways.
                                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                layoutManager.scrollToPosition(0);
                                Rvthumbnails.setLayoutManager(layoutManager);
                                Rvthumbnails.setHasFixedSize(true);
                                // Posted rather than run directly, so the thumbnails are built
                                // after this pre-draw pass returns.
                                new Handler().post(new ThumbnailLoader(ActivityImageEditor.this, getApplication()));

                                // All five overlays get controllers for the same URI, so each
                                // grayscale overlay shows this same picture.
                                imgaddl.setController(Fresco.newDraweeControllerBuilder().setUri(uri).build());

                                imgaddb.setController(Fresco.newDraweeControllerBuilder().setUri(uri).build());

                                imgaddr.setController(Fresco.newDraweeControllerBuilder().setUri(uri).build());

                                imgaddt.setController(Fresco.newDraweeControllerBuilder().setUri(uri).build());

                                imgadd.setController(Fresco.newDraweeControllerBuilder().setUri(uri).build());

                                // Encoding runs only while encodedBitmap is still empty; once it
                                // holds a string, later pictures skip this block.
                                if (encodedBitmap.equals("")) {

                                    // getAllocationByteCount is used from KitKat on, getByteCount
                                    // before it. 500 * 1024 is 512,000 bytes: at four bytes per
                                    // pixel a 400 by 300 bitmap is 480,000 bytes and takes this
                                    // path.
                                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? backgroundBitmap.getAllocationByteCount()
                                            : backgroundBitmap.getByteCount()) < 500 * 1024) {

                                        try {

                                            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

                                            // The copy is scaled to fit inside 1024 by 1024 with
                                            // its aspect kept; 400 by 300 becomes 1024 by 768.
                                            // Base64.DEFAULT breaks the text into lines.
                                            resizeBitmap(backgroundBitmap, 1024, 1024).compress(Bitmap.CompressFormat.PNG, 50, outputStream);
                                            encodedBitmap = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);

                                            // Returning here lets the frame draw and skips the
                                            // fallback below.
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
                                    // 25,600,000 divided by the bitmap's byte count, at most 100:
                                    // 1,000,000 bytes gives 25, and 100,000,000 bytes gives 0. PNG
                                    // is lossless, so Android ignores the quality value for this
                                    // format.
                                    int scaleFactor = Math.min(100, (500 * 50 * 1024) /
                                            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? backgroundBitmap.getAllocationByteCount()
                                                    : backgroundBitmap.getByteCount()));

                                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

                                    // The fallback fits the copy inside 512 by 512 instead of 1024
                                    // by 1024.
                                    resizeBitmap(backgroundBitmap, 512, 512).compress(Bitmap.CompressFormat.PNG, scaleFactor, outputStream);
                                    encodedBitmap = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
                                }

                                // True lets this first frame with the picture draw.
                                return true;
                            }
                        });

            }
        }, 500);

    }

    /**
     * Applies one color to whatever selectedTag names and does nothing for any other tag.
     */
    public final void applyColor(int color) {
        try {
            // The paint shader is cleared first because a shader would be drawn in place of the
            // plain color.
            if (selectedTag.equals("T_color")) {
                tvText.invalidate();
                tvText.getPaint().setShader(null);
                tvText.setTextColor(color);
            } else if (selectedTag.equals("T_bgcolor")) {
                tvText.setBackgroundColor(color);
            } else if (selectedTag.equals("layer")) {
                imgSticker.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                imgSticker.setLayoutParams(lp);
                imgSticker.setBackgroundColor(color);

            } else if (selectedTag.equals("T_shadowcolor")) {
                tvText.setText(edttext.getText().toString());
                tvText.layers.clear();
                tvText.applyShadow(shadowRadius, shadowDx, shadowDy, color);
            } else if (selectedTag.equals("T_bcolor")) {
                tvText.setText(edttext.getText().toString());
                tvText.applyBorder(borderWidth, color);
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

        // Restores full alpha and hides imgdown's parent before deciding what back does.
        resetAlphas();
        ((View) imgdown.getParent()).setVisibility(View.GONE);
        try {
            // Hides the keyboard tied to edttext's window; the catches only log a failure.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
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
        for (ViewGroup v : listViews) {
            if (v.getVisibility() == View.VISIBLE) {
                slideDown(v);

                return;
            }
        }
        // With no panel open but text editing mode on, the user is asked whether to place the
        // text; ConfirmTextListener and CancelTextListener handle the answers.
        if (txtscrollView.getVisibility() == View.VISIBLE) {

            AlertDialog.Builder builder = new AlertDialog.Builder(ActivityImageEditor.this);
            builder.setTitle("Warning !");
            builder.setMessage("Would you like to add this text on photo ?");

            builder.setPositiveButton(getText(R.string.yes),
                    new ConfirmTextListener(ActivityImageEditor.this));

            builder.setNegativeButton(getText(R.string.no),
                    new CancelTextListener(ActivityImageEditor.this));

            builder.show();

        } else if (stickerGrid.getVisibility() == View.VISIBLE) {
            stickerGrid.setVisibility(View.GONE);
        } else if (layoutContainer.getVisibility() == View.VISIBLE) {
            slideDown(layoutContainer);
        } else {
            // Only when nothing is open does back close the editor.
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


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_createimage);
        // Binds every @BindView field; all later view access in this method depends on it.
        ButterKnife.bind(this);
        // Image library set-up; only warns when it was already done before
        // One call starts the native loader, the image pipeline and the controller builder that
        // the shaped overlays use.
        Fresco.initialize(getApplication());
        // The ad unit id comes from resources; closing a shown ad requests the next one.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                ActivityImageEditor.checkNotNull(ActivityImageEditor.this);
                // Requesting again on close keeps an ad ready for the next successful save.
                requestInterstitialAd();
            }
        });

        requestInterstitialAd();

        // Created before initViews, which loads the saved texts from it.
        snippetStore = new SnippetStore();
        // Sets shapeDrawables, items and the text defaults again, so every start of the screen
        // begins from the same values.
        shapeDrawables = new int[]{
                R.drawable.ic_butterfly,
                R.drawable.ic_like,
                R.drawable.ic_apple,
                R.drawable.ic_certificate_shape,
                R.drawable.ic_coffee_cup,
                R.drawable.ic_star,
                R.drawable.ic_stats
        };
        items = new ArrayList<>();
        selectedTag = "";
        opacity = 0.4f;
        borderWidth = 1.5f;
        textColor = Color.BLACK;
        defaultText = " ";
        encodedBitmap = "";

        // The first-run guide is shown while the IsBubbleOnce flag in the appData preferences is
        // false.
        SharedPreferences applicationPreference = this.getSharedPreferences("appData", Context.MODE_PRIVATE);
        if (!applicationPreference.getBoolean("IsBubbleOnce", false)) {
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

        headerTitle = findViewById(R.id.headername);
        // Mode 1 opens a file path from the ImagePathd extra and hides the background option; mode
        // 2 and any other mode open the imageUri extra and show it.
        if (SharedImageStore.mode == 1) {
            headerTitle.setText("Blend Me Photo Editor");
            llbackground.setVisibility(View.GONE);
            Bundle bundle = this.getIntent().getExtras();
            imagePath = bundle.getString("ImagePathd");
            // The file is exposed as a content URI through the app's FileProvider authority, which
            // must match the provider declared for this app.
            Uri fileUri = FileProvider.getUriForFile(this, "com.evtavia.multipicphotopicoreditor.provider", new File(imagePath));
            loadImage(fileUri);
        } else if (SharedImageStore.mode == 2) {
            headerTitle.setText("Write Text On Photo");
            llbackground.setVisibility(View.VISIBLE);
            imageUri = Uri.parse(getIntent().getStringExtra("imageUri"));
            loadImage(imageUri);
        } else {
            // The other modes do the same as mode 2, but a failure here, such as a missing extra,
            // is only logged.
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

        // initViews comes last because its handlers and adapters need the bound views. loadImage
        // above posted its setup 500 ms ahead, so that setup runs after initViews.
        this.initViews();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Non-empty text still in the edit box when the screen is destroyed is kept through the
        // snippet store. An empty box saves nothing.
        if (!edttext.getText().toString().equals("")) {
            TextSnippet textItem = new TextSnippet();
            textItem.text = edttext.getText().toString();
            snippetStore.saveText(this, textItem);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Undoes the lock set while saving, so stickers can be moved again on return from the
        // output screen.
        stickerView.setLocked(false);
        stickerView.invalidate();
    }

    /**
     * Scales the bitmap to fit inside reqWidth by reqHeight with its aspect kept, scaling up as
     * well as down: 2000 by 1000 into 1024 by 1024 gives 1024 by 512. The height parameter comes
     * first.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int reqHeight, int reqWidth) {
        Matrix m = new Matrix();
        // ScaleToFit.CENTER picks the smaller of the two ratios; the translation it adds does not
        // change the size of the created bitmap.
        m.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(0, 0, reqWidth, reqHeight), Matrix.ScaleToFit.CENTER);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    @Override
    public void onFontPicked(int position) {
        // Loads the typeface from assets on every pick; the position must be a valid index into
        // fontFiles.
        tvText.setTypeface(Typeface.createFromAsset(getAssets(), fontFiles[position]));
    }

    /**
     * Only onTextChanged acts; this and beforeTextChanged are empty.
     */
    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }


    @Override
    public void onStickerPicked(int position) {

        // Closes the first open panel, which is the shape grid the pick came from while it is
        // open.
        onBackPressed();


        // The position must index shapeDrawables, the array the shape grid was built from.
        stickerView.addSticker(new DrawableSticker(ContextCompat.getDrawable(this, shapeDrawables[position])));
        // A transparent background on tvText follows each shape pick.
        tvText.setBackgroundColor(Color.TRANSPARENT);


    }

    @Override
    public void onThumbnailPicked(ColorFilter filter) {
        // The picked filter is drawn over the picture in imgBg; null shows it as it is.
        imgBg.setColorFilter(filter);
    }

    public final void requestInterstitialAd() {
        // A new request is sent only when no ad is loading or loaded, so repeated calls do not
        // stack requests.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Adapter for style option icons. Each cell's click is routed to StyleOptionClickListener with
     * its position, which reads mode to pick what the tap does.
     */
    public class ImageEditorStyles extends RecyclerView.Adapter<ImageEditorStyles.ImageHolder> {

        /**
         * Shares the layout inflater of the given context and keeps the array reference passed in,
         * so it reads the same array the activity holds.
         */
        public LayoutInflater inflater;
        public int[] drawables;
        /**
         * 1 for stickers, 2 for frames and 3 for patterns, as passed in initViews.
         */
        public int mode = 1;
        public ActivityImageEditor editor;

        public ImageEditorStyles(Context context, int[] drawables, int mode) {
            inflater = LayoutInflater.from(context);
            editor = ActivityImageEditor.this;
            this.drawables = drawables;
            this.mode = mode;
        }

        @Override
        public ImageEditorStyles.ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every mode uses the same cell layout, shapetlistitem.
            View view = inflater.inflate(R.layout.shapetlistitem, parent, false);
            return new ImageEditorStyles.ImageHolder(view);
        }

        @Override
        public void onBindViewHolder(ImageEditorStyles.ImageHolder holder, int position) {
            // The catches only log, so a bad resource leaves that cell's image unset while the
            // click listener below is still attached.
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

            // A new listener is attached on each bind, carrying the position and this adapter, so
            // the tap is handled with the position of the cell as it was bound.
            holder.imageView.setOnClickListener(new StyleOptionClickListener(this, position));

        }


        @Override
        public int getItemCount() {
            // One cell per entry of the array given to the constructor.
            return drawables.length;
        }

        /**
         * Finds the image view by id imgShape inside the cell.
         */
        public class ImageHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public ImageHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imgShape);
            }

        }
    }

    /**
     * Lists background images in bgitem cells; a tap goes to ResourceUriClickListener with the
     * cell's position.
     */
    public class ImageEditorBackground extends RecyclerView.Adapter<ImageEditorBackground.ImageHolder> {
        public int[] drawables;
        public LayoutInflater inflater;
        public ActivityImageEditor editor;

        /**
         * Keeps the array reference and the inflater.
         */
        public ImageEditorBackground(Context context, int[] drawables, int mode) {
            inflater = LayoutInflater.from(context);
            editor = ActivityImageEditor.this;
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
            // Attached on each bind with the current position, like the style adapter.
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
     * Lists sticker images in textstkritem cells; a tap goes to StickerAddClickListener with the
     * cell's position.
     */
    public class ImageEditorStickers extends RecyclerView.Adapter<ImageEditorStickers.ImageHolder> {

        public LayoutInflater inflater;
        public int[] drawables;

        public ActivityImageEditor editor;

        public ImageEditorStickers(Context context, int[] drawables, int mode) {
            inflater = LayoutInflater.from(context);
            editor = ActivityImageEditor.this;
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

            // Attached on each bind with the current position.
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
        // path only for media-store content URIs. Other providers may return null, no such column
        // or no rows: then there is no path, and null is returned.
        Cursor cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        if (column_index < 0 || !cursor.moveToFirst()) {
            return null;
        }

        // Reads the path from the first row only.
        return cursor.getString(column_index);
    }


    /**
     * Restores the same eighteen panels that highlightOption dims. Both lists must be edited together.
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
     * Dims all eighteen options to opacity and then brings the given view back to full alpha; a
     * view outside those eighteen is just set to full alpha.
     */
    public void highlightOption(final View view) {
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
        // Set last, so the selected option stays opaque even though it was dimmed with the rest.
        view.setAlpha(1.0f);
    }

    /**
     * Slides viewToHide down, and only when that ends hides it and slides viewToShow up, so the
     * two strips never animate at the same time.
     */
    public void switchScrollViews(final View viewToHide, final View viewToShow) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
        // The listener is attached right after starting; the animation does not end before the
        // next frame, so the end callback is not missed.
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
                // GONE is set only after the slide ends, so the view stays visible during the
                // animation.
                viewToHide.setVisibility(View.GONE);
                Animation anim1 = AnimationUtils.loadAnimation(ActivityImageEditor.this, R.anim.bottom_up);
                viewToShow.startAnimation(anim1);
                // viewToShow becomes VISIBLE right after its slide starts, so the animation is
                // seen.
                viewToShow.setVisibility(View.VISIBLE);

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Resets the options to full alpha on every return, whatever the request.
        super.onActivityResult(requestCode, resultCode, data);

        resetAlphas();

        // Request 100 is the picker started from layoutContainer.
        if (resultCode == RESULT_OK && requestCode == 100) {
            try {
                Uri uri = data.getData();
                // The path is only printed; loading uses the URI itself, so a null path does not
                // stop it.
                String path = getImagePath(uri);
                System.out.println("Image Path : " + path);
                loadImage(uri);
                // Set after loadImage, so if loadImage throws one of the caught types the flag
                // stays false.
                imageAdded = true;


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

        // Request 33 is the quote screen; -1 is the value of RESULT_OK.
        if (requestCode == 33 && resultCode == -1) {


            try {
                // The quote becomes the text, defaultText and the input box text; setting edttext
                // also runs onTextChanged, which writes it into tvText once more.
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
            if (resultCode == RESULT_OK && requestCode == 69) {
                Fresco.newDraweeControllerBuilder().setUri(UCrop.getOutput(data)).build();


                new Handler().postDelayed(new Runnable() {
                                              public void run() {


                                              }
                                          }
                        , 1000);


            } else if (resultCode == 96) {
                UCrop.getError(data);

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
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        // tvText mirrors the whole current text on every change, the empty text included.
        final String s = charSequence.toString();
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


        // The suggestion dropdown is shown only while the box is not empty.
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
        for (char c : charSequence.toString().toCharArray()) {
            Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
            if (block != Character.UnicodeBlock.BASIC_LATIN) {

                break;
            }
        }
        // The spacing bar ends every edit enabled and fully opaque.
        seekbartextspace.setEnabled(true);
        seekbartextspace.setAlpha(1f);

    }

    /**
     * Hides imgdown's parent and slides the view down; the view turns GONE only when the animation
     * ends, so it still reports VISIBLE until then.
     */
    public void slideDown(final View view) {
        ((View) imgdown.getParent()).setVisibility(View.GONE);
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
        // The listener is attached after the animation starts; it still fires because the
        // animation does not end before the next frame.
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

        // Every slideDown resets all options to full alpha, so a caller that wants a highlight
        // must call highlightOption after its slideDown calls.
        resetAlphas();
    }

    /**
     * Makes the view visible before animating it in, so the slide is seen; imgdown's parent is
     * shown only when the slide ends.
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
                ((View) imgdown.getParent()).setVisibility(View.VISIBLE);
            }
        });
    }

}
