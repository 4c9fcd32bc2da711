/*
 * Feeds a RecyclerView with one swatch per int in the given array and reports taps to the hosting
 * context through ColorPickListener. onCreateViewHolder inflates a swatch view, onBindViewHolder
 * paints it and attaches a ColorItemClickListener holding the position, and that listener calls
 * onColorPicked with the position rather than the color. The context passed to the constructor
 * must implement ColorPickListener.
 */
package app.ui.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtavia.multipicphotopicoreditor.R;

public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int[] colors;
    public LayoutInflater inflater;
    public ColorPickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder colorHolder = (ColorViewHolder) holder;
        // Position 0 always shows the transparent image instead of its array value, so colors[0]
        // is never drawn.
        if (position == 0) {
            colorHolder.swatch.setBackgroundResource(R.mipmap.transparentimg);
        } else {
            colorHolder.swatch.setBackgroundColor(this.colors[position]);
        }
        colorHolder.swatch.setOnClickListener(new ColorItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(this.inflater.inflate(R.layout.colorlistitem, parent, false), null);
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public ImageView swatch;

        // The listener argument is not used.
        public ColorViewHolder(View itemView, ColorItemClickListener listener) {
            super(itemView);
            this.swatch = itemView.findViewById(R.id.cardfont);
        }
    }

    @Override
    public int getItemCount() {
        return this.colors.length;
    }

    public ColorAdapter(Context context, int[] colors) {
        this.inflater = LayoutInflater.from(context);
        this.colors = colors;
        // The cast throws ClassCastException at construction if the context does not implement
        // ColorPickListener.
        this.listener = (ColorPickListener) context;
    }

    public interface ColorPickListener {
        void onColorPicked(int i);
    }
}
