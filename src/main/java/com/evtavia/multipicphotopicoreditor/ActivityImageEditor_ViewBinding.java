/*
 * Looks up ActivityImageEditor's view fields in an inflated layout and stores them on the
 * activity, then makes a click on the Imgback view call the activity's onBackPressed(). The
 * constructor does all of the binding in one pass. unbind() then nulls every field the constructor
 * set and detaches the click listener, and it can run only once per binding object. Each field
 * assigned in the constructor has a matching null assignment in unbind(), so a view added to one
 * list has to be added to the other.
 */
package com.evtavia.multipicphotopicoreditor;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavia.multipicphotopicoreditor.view.CustomTextView;
import com.evtavia.multipicphotopicoreditor.view.ShapedDraweeView;
import com.xiaopo.flying.sticker.StickerView;

/**
 * Implementing Unbinder lets a caller release these bindings through that interface without
 * knowing this class.
 */
public class ActivityImageEditor_ViewBinding implements Unbinder {
  /**
   * The bound activity. It stays set until unbind() runs, and a null here is how unbind() detects
   * a second call.
   */
  public ActivityImageEditor target;

  /**
   * Kept only so unbind() can remove the listener set on it; the other views need no field here
   * because their references live on the activity.
   */
  public View backButton;

  /**
   * source is the view every id is searched under, so the layout holding these ids must be
   * inflated before construction. target is final because the click listener below captures it.
   */
  public ActivityImageEditor_ViewBinding(final ActivityImageEditor target, View source) {
    this.target = target;

    // Used only for the one view that gets a listener; every other lookup is assigned straight to
    // an activity field.
    View view;
    // Each findRequiredViewAsType call finds the id under source and casts the view to the given
    // class. A missing id or a view of another type throws IllegalStateException, and the quoted
    // text appears only in that message. A failure stops the constructor, leaving earlier fields
    // set and later ones untouched.
    target.blurring_view = Utils.findRequiredViewAsType(source, R.id.blurring_view, "field 'blurring_view'", BlurringView.class);
    target.cardScreen = Utils.findRequiredViewAsType(source, R.id.cardScreen, "field 'cardScreen'", CardView.class);
    target.Cardbw = Utils.findRequiredViewAsType(source, R.id.Cardbw, "field 'Cardbw'", CardView.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.imgBg, "field 'imgBg'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", CustomTextView.class);
    target.imgdone = Utils.findRequiredViewAsType(source, R.id.imgdone, "field 'imgdone'", ImageView.class);
    target.llbackground = Utils.findRequiredViewAsType(source, R.id.llbackground, "field 'llbackground'", LinearLayout.class);
    target.llTextColor = Utils.findRequiredViewAsType(source, R.id.llTextColor, "field 'llTextColor'", LinearLayout.class);
    target.llTextstyle = Utils.findRequiredViewAsType(source, R.id.llTextstyle, "field 'llTextstyle'", LinearLayout.class);
    target.llTextalign = Utils.findRequiredViewAsType(source, R.id.llTextalign, "field 'llTextalign'", LinearLayout.class);
    target.llTextshadow = Utils.findRequiredViewAsType(source, R.id.llTextshadow, "field 'llTextshadow'", LinearLayout.class);
    target.textfullscreen = Utils.findRequiredViewAsType(source, R.id.textfullscreen, "field 'textfullscreen'", LinearLayout.class);
    target.lltexteditor = Utils.findRequiredViewAsType(source, R.id.lltexteditor, "field 'lltexteditor'", LinearLayout.class);
    target.tvShape = Utils.findRequiredViewAsType(source, R.id.tvShape, "field 'tvShape'", TextView.class);
    target.imgSticker = Utils.findRequiredViewAsType(source, R.id.imgSticker, "field 'imgSticker'", ImageView.class);
    target.llTextshape = Utils.findRequiredViewAsType(source, R.id.llTextshape, "field 'llTextshape'", LinearLayout.class);
    target.llTextbackground = Utils.findRequiredViewAsType(source, R.id.llTextbackground, "field 'llTextbackground'", LinearLayout.class);
    target.llblackwhite = Utils.findRequiredViewAsType(source, R.id.llblackwhite, "field 'llblackwhite'", LinearLayout.class);
    target.llsticker = Utils.findRequiredViewAsType(source, R.id.llsticker, "field 'llsticker'", LinearLayout.class);
    target.llemoji = Utils.findRequiredViewAsType(source, R.id.llemoji, "field 'llemoji'", LinearLayout.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.llFilter, "field 'llFilter'", LinearLayout.class);
    target.llstickerlayer = Utils.findRequiredViewAsType(source, R.id.llstickerlayer, "field 'llstickerlayer'", LinearLayout.class);
    target.llCahngeText = Utils.findRequiredViewAsType(source, R.id.llCahngeText, "field 'llCahngeText'", LinearLayout.class);
    target.llborder = Utils.findRequiredViewAsType(source, R.id.llborder, "field 'llborder'", LinearLayout.class);
    target.lltextureshader = Utils.findRequiredViewAsType(source, R.id.lltextureshader, "field 'lltextureshader'", LinearLayout.class);
    target.llAddText = Utils.findRequiredViewAsType(source, R.id.llAddText, "field 'llAddText'", LinearLayout.class);
    target.llback = Utils.findRequiredViewAsType(source, R.id.llback, "field 'llback'", LinearLayout.class);
    target.llframe = Utils.findRequiredViewAsType(source, R.id.llframe, "field 'llframe'", LinearLayout.class);
    target.llframelist = Utils.findRequiredViewAsType(source, R.id.llframelist, "field 'llframelist'", LinearLayout.class);
    target.llpatternlist = Utils.findRequiredViewAsType(source, R.id.llpatternlist, "field 'llpatternlist'", LinearLayout.class);
    target.Llcolor = Utils.findRequiredViewAsType(source, R.id.Llcolor, "field 'Llcolor'", LinearLayout.class);
    target.llremovetext = Utils.findRequiredViewAsType(source, R.id.llremovetext, "field 'llremovetext'", LinearLayout.class);
    // The blackleft, blackright, blackbottom and blacktop images and imgnon are plain ImageViews.
    // The five imgadd views that follow must be ShapedDraweeView in the layout, or the cast check
    // throws.
    target.imgblackleft = Utils.findRequiredViewAsType(source, R.id.imgblackleft, "field 'imgblackleft'", ImageView.class);
    target.imgblackright = Utils.findRequiredViewAsType(source, R.id.imgblackright, "field 'imgblackright'", ImageView.class);
    target.imgnon = Utils.findRequiredViewAsType(source, R.id.imgnon, "field 'imgnon'", ImageView.class);
    target.imgblackbottom = Utils.findRequiredViewAsType(source, R.id.imgblackbottom, "field 'imgblackbottom'", ImageView.class);
    target.imgblacktop = Utils.findRequiredViewAsType(source, R.id.imgblacktop, "field 'imgblacktop'", ImageView.class);
    target.imgaddb = Utils.findRequiredViewAsType(source, R.id.imgaddb, "field 'imgaddb'", ShapedDraweeView.class);
    target.imgaddl = Utils.findRequiredViewAsType(source, R.id.imgaddl, "field 'imgaddl'", ShapedDraweeView.class);
    target.imgaddt = Utils.findRequiredViewAsType(source, R.id.imgaddt, "field 'imgaddt'", ShapedDraweeView.class);
    target.imgaddr = Utils.findRequiredViewAsType(source, R.id.imgaddr, "field 'imgaddr'", ShapedDraweeView.class);
    target.imgadd = Utils.findRequiredViewAsType(source, R.id.imgadd, "field 'imgadd'", ShapedDraweeView.class);
    target.imgBgblur = Utils.findRequiredViewAsType(source, R.id.imgBgblur, "field 'imgBgblur'", ImageView.class);
    target.rlmainscreen = Utils.findRequiredViewAsType(source, R.id.rlmainscreen, "field 'rlmainscreen'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", HorizontalScrollView.class);
    target.txtscrollView = Utils.findRequiredViewAsType(source, R.id.txtscrollView, "field 'txtscrollView'", LinearLayout.class);
    // RecyclerView lookups. Binding only stores the reference; nothing here sets an adapter or
    // layout manager on them.
    target.RvFontlist = Utils.findRequiredViewAsType(source, R.id.RvFontlist, "field 'RvFontlist'", RecyclerView.class);
    target.Rvshapelist = Utils.findRequiredViewAsType(source, R.id.Rvshapelist, "field 'Rvshapelist'", RecyclerView.class);
    target.Rvstickerlist = Utils.findRequiredViewAsType(source, R.id.Rvstickerlist, "field 'Rvstickerlist'", RecyclerView.class);
    target.Rvthumbnails = Utils.findRequiredViewAsType(source, R.id.Rvthumbnails, "field 'Rvthumbnails'", RecyclerView.class);
    target.Rvsticker_list = Utils.findRequiredViewAsType(source, R.id.Rvsticker_list, "field 'Rvsticker_list'", RecyclerView.class);
    // For the next three lookups the id, the field name and the quoted description differ:
    // rltextstkr goes to stickerGrid, Rvbg_list to layoutContainer and rvbg to horizontalRecycler.
    // To match a layout element to its field, search by id, not by field name.
    target.stickerGrid = Utils.findRequiredViewAsType(source, R.id.rltextstkr, "field 'Textstkr_list'", RecyclerView.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.Rvbg_list, "field 'bg'", LinearLayout.class);
    target.horizontalRecycler = Utils.findRequiredViewAsType(source, R.id.rvbg, "field 'bglist'", RecyclerView.class);
    target.RvFramlist = Utils.findRequiredViewAsType(source, R.id.RvFramlist, "field 'RvFramlist'", RecyclerView.class);
    target.RvPatternlist = Utils.findRequiredViewAsType(source, R.id.RvPatternlist, "field 'RvPatternlist'", RecyclerView.class);
    target.Rltextview = Utils.findRequiredViewAsType(source, R.id.Rltextview, "field 'Rltextview'", RelativeLayout.class);
    target.Cardtext = Utils.findRequiredViewAsType(source, R.id.Cardtext, "field 'Cardtext'", CardView.class);
    target.edttext = Utils.findRequiredViewAsType(source, R.id.edttext, "field 'edttext'", AutoCompleteTextView.class);
    // The layout id sticker_view maps to the stickerView field, typed as the sticker library's
    // StickerView.
    target.stickerView = Utils.findRequiredViewAsType(source, R.id.sticker_view, "field 'stickerView'", StickerView.class);
    target.Rvcolorlist = Utils.findRequiredViewAsType(source, R.id.Rvcolorlist, "field 'Rvcolorlist'", RecyclerView.class);
    // seekBarshadowcolor is the only seekbar here typed DottedSeekbar, so its layout element has
    // to be that class or a subclass.
    target.seekBarColorPicker = Utils.findRequiredViewAsType(source, R.id.seekBarColorPicker, "field 'seekBarColorPicker'", SeekBar.class);
    target.seekBarshadowcolor = Utils.findRequiredViewAsType(source, R.id.seekBarshadowcolor, "field 'seekBarshadowcolor'", DottedSeekbar.class);
    target.borderSeekbar = Utils.findRequiredViewAsType(source, R.id.borderSeekbar, "field 'borderSeekbar'", SeekBar.class);
    target.sbOpacitybar = Utils.findRequiredViewAsType(source, R.id.sbOpacitybar, "field 'sbOpacitybar'", SeekBar.class);
    target.seekbartextsize = Utils.findRequiredViewAsType(source, R.id.seekbartextsize, "field 'seekbartextsize'", SeekBar.class);
    target.seekbartextpadding = Utils.findRequiredViewAsType(source, R.id.seekbartextpadding, "field 'seekbartextpadding'", SeekBar.class);
    target.seekbartextspace = Utils.findRequiredViewAsType(source, R.id.seekbartextspace, "field 'seekbartextspace'", SeekBar.class);
    target.imgtextdone = Utils.findRequiredViewAsType(source, R.id.imgtextdone, "field 'imgtextdone'", ImageView.class);
    target.imgtemp = Utils.findRequiredViewAsType(source, R.id.imgtemp, "field 'imgtemp'", ImageView.class);
    target.imgdown = Utils.findRequiredViewAsType(source, R.id.imgdown, "field 'imgdown'", ImageView.class);
    // findRequiredView skips the cast because only setOnClickListener, which every View has, is
    // used. It still throws if Imgback is missing.
    view = Utils.findRequiredView(source, R.id.Imgback, "method 'callonback'");
    backButton = view;
    // DebouncingOnClickListener drops a click that arrives right after a handled one, so a quick
    // double tap does not call onBackPressed() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Uses the target captured from the constructor parameter, not this.target, so it would
        // still reach the activity after unbind() cleared the field; detaching the listener in
        // unbind() is what stops that.
        target.onBackPressed();
      }
    });
  }

  /**
   * Undoes the constructor: it releases the activity and every view reference the constructor set,
   * then detaches the back listener. A second call throws instead of doing nothing.
   */
  @Override
  public void unbind() {
    // Copied into a local because the field is cleared before the views are nulled.
    ActivityImageEditor target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even if a later step throws, the binding counts as released
    // and any repeat call fails at the check above.
    this.target = null;

    // Nulls the same fields, in the same order, that the constructor assigned. A field left out
    // here keeps its view, and through it the view tree, reachable from the activity.
    target.blurring_view = null;
    target.cardScreen = null;
    target.Cardbw = null;
    target.imgBg = null;
    target.tvText = null;
    target.imgdone = null;
    target.llbackground = null;
    target.llTextColor = null;
    target.llTextstyle = null;
    target.llTextalign = null;
    target.llTextshadow = null;
    target.textfullscreen = null;
    target.lltexteditor = null;
    target.tvShape = null;
    target.imgSticker = null;
    target.llTextshape = null;
    target.llTextbackground = null;
    target.llblackwhite = null;
    target.llsticker = null;
    target.llemoji = null;
    target.llFilter = null;
    target.llstickerlayer = null;
    target.llCahngeText = null;
    target.llborder = null;
    target.lltextureshader = null;
    target.llAddText = null;
    target.llback = null;
    target.llframe = null;
    target.llframelist = null;
    target.llpatternlist = null;
    target.Llcolor = null;
    target.llremovetext = null;
    target.imgblackleft = null;
    target.imgblackright = null;
    target.imgnon = null;
    target.imgblackbottom = null;
    target.imgblacktop = null;
    target.imgaddb = null;
    target.imgaddl = null;
    target.imgaddt = null;
    target.imgaddr = null;
    target.imgadd = null;
    target.imgBgblur = null;
    target.rlmainscreen = null;
    target.scrollView = null;
    target.txtscrollView = null;
    target.RvFontlist = null;
    target.Rvshapelist = null;
    target.Rvstickerlist = null;
    target.Rvthumbnails = null;
    target.Rvsticker_list = null;
    target.stickerGrid = null;
    target.layoutContainer = null;
    target.horizontalRecycler = null;
    target.RvFramlist = null;
    target.RvPatternlist = null;
    target.Rltextview = null;
    target.Cardtext = null;
    target.edttext = null;
    target.stickerView = null;
    target.Rvcolorlist = null;
    target.seekBarColorPicker = null;
    target.seekBarshadowcolor = null;
    target.borderSeekbar = null;
    target.sbOpacitybar = null;
    target.seekbartextsize = null;
    target.seekbartextpadding = null;
    target.seekbartextspace = null;
    target.imgtextdone = null;
    target.imgtemp = null;
    target.imgdown = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // activity. Without this, the Imgback view would keep the activity reachable for as long as
    // the view lives.
    backButton.setOnClickListener(null);
    // Nulled last because the line above still needs it.
    backButton = null;
  }
}
