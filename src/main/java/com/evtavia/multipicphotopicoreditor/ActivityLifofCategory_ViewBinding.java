/*
 * Binds ActivityLifofCategory's RecyclerView field from the layout and makes a click on Imgback
 * call onBackPressed(). unbind() clears the field and detaches that listener, and it throws if run
 * twice.
 */
package com.evtavia.multipicphotopicoreditor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityLifofCategory_ViewBinding implements Unbinder {
  public ActivityLifofCategory target;

  public View backButton;

  public ActivityLifofCategory_ViewBinding(final ActivityLifofCategory target, View source) {
    this.target = target;

    View view;
    target.RvCatlist = Utils.findRequiredViewAsType(source, R.id.RvCatlist, "field 'RvCatlist'", RecyclerView.class);
    // Untyped lookup, since only a click listener is set; a missing Imgback still throws here.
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
    ActivityLifofCategory target = this.target;
    // A null target means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RvCatlist = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
