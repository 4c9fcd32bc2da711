package app.guide.showcase;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One step of a walkthrough: an overlay on the activity's window that dims the screen in its
 * colour, leaves a circle around its target clear, shows its title and description, and goes away
 * on a tap.
 */
public class Showcase extends FrameLayout {
    /** The step's id. */
    public String tag;

    private final Activity activity;
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final TextView titleView, descriptionView;
    /**
     * Scratch arrays for window positions, reused on each draw instead of allocating.
     */
    private final int[] here = new int[2], there = new int[2];
    private View target;
    private Runnable onDismiss;

    public Showcase(Activity activity) {
        super(activity);
        this.activity = activity;
        // FrameLayout skips onDraw by default; without this the dim layer never appears.
        setWillNotDraw(false);
        setColor(Color.DKGRAY);
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(activity);
        titleView.setTextSize(22);
        descriptionView = new TextView(activity);
        descriptionView.setTextSize(16);
        for (TextView text : new TextView[]{titleView, descriptionView}) {
            text.setTextColor(Color.WHITE);
            text.setGravity(Gravity.CENTER);
            // Hidden until set, so an unset title or description takes no room.
            text.setVisibility(GONE);
            texts.addView(text);
        }
        addView(texts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // A tap anywhere dismisses; the overlay covers the window and is clickable, so taps do not
        // reach the views below.
        setOnClickListener(v -> dismiss());
    }

    public void setColor(int color) {
        // the colour dims the screen, so it is laid on at most 85% opaque
        dimPaint.setColor(Color.argb(Math.min(Color.alpha(color), 0xD9), Color.red(color), Color.green(color), Color.blue(color)));
        invalidate();
    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(VISIBLE);
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
        descriptionView.setVisibility(VISIBLE);
    }

    public void setTarget(View target) {
        this.target = target;
    }

    /** Lays the overlay over the activity's window; {@code onDismiss} runs after the tap that removes it. */
    void show(Runnable onDismiss) {
        this.onDismiss = onDismiss;
        ((ViewGroup) activity.getWindow().getDecorView())
                .addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void dismiss() {
        // Removes only while still attached, so a second dismiss does not fail.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (onDismiss != null) {
            onDismiss.run();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // Even-odd fill: the circle inside the full rectangle cancels out and stays clear.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        // Until the target is laid out (width 0) the whole screen is dimmed.
        if (target != null && target.getWidth() > 0) {
            getLocationInWindow(here);
            target.getLocationInWindow(there);
            // Both positions are window-relative, so their difference places the target's centre
            // in this view's coordinates.
            float cx = there[0] - here[0] + target.getWidth() / 2f;
            float cy = there[1] - here[1] + target.getHeight() / 2f;
            // The radius is 0.6 of the larger side: a 100×40 target gets a 60-pixel circle.
            path.addCircle(cx, cy, Math.max(target.getWidth(), target.getHeight()) * 0.6f, Path.Direction.CW);
        }
        canvas.drawPath(path, dimPaint);
    }
}
