/*
 * Tap handler for one font row; it forwards the fixed adapter position to the adapter's
 * FontPickListener.onFontPicked.
 */
package app.ui.widgets;

import android.view.View;

public class FontItemClickListener implements View.OnClickListener {
    public final int position;
    public final FontAdapter adapter;

    public FontItemClickListener(FontAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onFontPicked(this.position);
    }
}
