/*
 * RecyclerView adapter over an array of drawable ids. Each row inflates shapetlistitem, shows
 * shapes[position] in imgShape, and reports the tapped index to the listener. The listener is the
 * same context that was passed to the constructor, so the index refers to that caller's own array.
 */
package app.ui.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtavia.multipicphotopicoreditor.R;

/**
 * Grid of shape drawables; a tap hands the shape's position to the ShapePickListener.
 */
public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ShapeHolder> {
    /**
     * The item count is read from this array; replacing it needs a notify call so the list
     * redraws.
     */
    public int[] shapes;
    public LayoutInflater inflater;
    public ShapePickListener listener;

    public ShapeAdapter(Context context, int[] shapes) {
        this.inflater = LayoutInflater.from(context);
        this.shapes = shapes;
        // The context must implement ShapePickListener or this cast throws ClassCastException.
        this.listener = (ShapePickListener) context;
    }

    @Override
    public ShapeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShapeHolder(inflater.inflate(R.layout.shapetlistitem, parent, false));
    }

    @Override
    public void onBindViewHolder(ShapeHolder holder, final int position) {
        holder.imageView.setImageResource(shapes[position]);
        // The index is captured when the row is bound; every rebind replaces the listener, so a
        // recycled row reports its new index.
        holder.imageView.setOnClickListener(v -> listener.onStickerPicked(position));
    }

    @Override
    public int getItemCount() {
        return shapes.length;
    }

    public class ShapeHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ShapeHolder(View itemView) {
            super(itemView);
            // imgShape must exist in shapetlistitem, or imageView is null and onBindViewHolder
            // throws.
            imageView = itemView.findViewById(R.id.imgShape);
        }
    }

    public interface ShapePickListener {
        void onStickerPicked(int position);
    }
}
