/*
 * Lists font asset files in a RecyclerView, drawing each row's label in its own typeface and
 * reporting taps by position. onBindViewHolder loads the typeface, sets the text size and attaches
 * a FontItemClickListener, which calls FontPickListener.onFontPicked on the context given to the
 * constructor. That context must implement FontPickListener.
 */
package app.ui.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtavia.multipicphotopicoreditor.R;

public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public String[] fontNames;
    public LayoutInflater inflater;
    public FontPickListener listener;
    public Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FontViewHolder fontHolder = (FontViewHolder) holder;
        // Typeface.createFromAsset reads the asset again on every bind, and a name that is not
        // present in the assets makes it throw.
        fontHolder.label.setTypeface(Typeface.createFromAsset(context.getAssets(), fontNames[position]));
        fontHolder.label.setVisibility(View.VISIBLE);
        // Position 1 gets text size 13 and every other position gets 25; for example, rows 0 and 2
        // both get 25.
        switch (position) {
            case 1:
                fontHolder.label.setTextSize(13f);
                break;
            default:
                fontHolder.label.setTextSize(25f);
                break;
        }
        fontHolder.label.setOnClickListener(new FontItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontViewHolder(this.inflater.inflate(R.layout.fontlistitem, parent, false), null);
    }

    public class FontViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        // The listener argument is not used.
        public FontViewHolder(View itemView, FontItemClickListener onFontClicked) {
            super(itemView);
            this.label = itemView.findViewById(R.id.app_name);
        }
    }

    @Override
    public int getItemCount() {
        return this.fontNames.length;
    }

    public FontAdapter(Context context, String[] fontNames) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.fontNames = fontNames;
        // The cast throws ClassCastException if the context does not implement FontPickListener.
        this.listener = (FontPickListener) context;
    }

    public interface FontPickListener {
        void onFontPicked(int i);
    }
}
