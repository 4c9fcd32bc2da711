/*
 * Tap handler for one swatch; it passes the stored adapter position, not a color value, to the
 * adapter's ColorPickListener.
 */
package app.ui.widgets;

import android.view.View;

public class ColorItemClickListener implements View.OnClickListener {
    public final int position;
    public final ColorAdapter adapter;

    public ColorItemClickListener(ColorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onColorPicked(this.position);
    }
}
