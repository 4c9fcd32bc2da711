/*
 * Wires My_Image_Activity's views and click handlers from an inflated layout, and undoes that
 * wiring in unbind. The constructor fills the activity's fields and sets two click listeners.
 * unbind may run only once: it nulls target first, so a second call throws.
 */
package com.evtavia.multipicphotopicoreditor;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the picture grid, the delete control and the back control for My_Image_Activity. The
 * delete control asks before the activity's DeleteClickListener deletes.
 */
public class My_Image_Activity_ViewBinding implements Unbinder {
  public My_Image_Activity target;

  /**
   * Both views are kept so unbind can remove the listeners set on them.
   */
  public View deleteButton;
  public View backButton;

  public My_Image_Activity_ViewBinding(final My_Image_Activity target, View source) {
    this.target = target;

    View view;
    target.Rvfilelist = Utils.findRequiredViewAsType(source, R.id.Rvfilelist, "field 'Rvfilelist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgdelete, "field 'imgdelete' and method 'ondelete'");
    target.imgdelete = Utils.castView(view, R.id.imgdelete, "field 'imgdelete'", ImageView.class);
    deleteButton = view;
    // Each click builds and shows a new confirm dialog on the activity. Only the dialog's positive
    // button reaches the activity's DeleteClickListener; the negative button goes to
    // CancelClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        new AlertDialog.Builder(target)
            .setTitle(R.string.delete)
            .setMessage(R.string.delete_message)
            .setPositiveButton(R.string.delete, target.new DeleteClickListener())
            .setNegativeButton(R.string.cancel, target.new CancelClickListener())
            .show();
      }
    });
    // The back control gets no field on the activity; a click calls onBackPressed, the same call
    // the system back key makes.
    view = Utils.findRequiredView(source, R.id.Imgback, "method 'callonback'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    My_Image_Activity target = this.target;
    // A second unbind fails loudly here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Rvfilelist = null;
    target.imgdelete = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture the activity.
    deleteButton.setOnClickListener(null);
    deleteButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
