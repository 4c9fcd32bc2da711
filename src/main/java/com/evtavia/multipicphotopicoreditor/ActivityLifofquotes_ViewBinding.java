/*
 * Binds ActivityLifofquotes's RecyclerView and title TextView from the layout and routes Imgback
 * clicks to the activity's onBackPressed() through a debouncing listener. unbind() nulls both
 * fields and removes that listener, so the view no longer references the activity; a second call
 * throws IllegalStateException.
 */
package com.evtavia.multipicphotopicoreditor;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityLifofquotes_ViewBinding implements Unbinder {
  public ActivityLifofquotes target;

  public View backButton;

  public ActivityLifofquotes_ViewBinding(final ActivityLifofquotes target, View source) {
    this.target = target;

    View view;
    target.RvCatlist = Utils.findRequiredViewAsType(source, R.id.RvCatlist, "field 'RvCatlist'", RecyclerView.class);
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tvtitle, "field 'tvtitle'", TextView.class);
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
    ActivityLifofquotes target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RvCatlist = null;
    target.tvtitle = null;

    // Detaching the listener releases the captured activity from the Imgback view before this
    // binding drops its own reference to the view.
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
