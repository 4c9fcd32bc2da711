/*
 * RecyclerView adapter over two parallel arrays: thumbnails[i] is the image shown and filters[i]
 * is what a tap on it reports. The arrays therefore need the same order, and filters needs at
 * least as many entries as thumbnails, which sets the item count. Rows reuse the shape grid's
 * shapetlistitem layout and its imgShape view. The listener is the constructor's context cast to
 * ThumbnailPickListener, which throws ClassCastException if the context does not implement it.
 */
package app.ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtavia.multipicphotopicoreditor.R;

/**
 * Row of filter thumbnails; a tap hands that thumbnail's filter (null: the picture as it is) to
 * the ThumbnailPickListener.
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder> {
    public Bitmap[] thumbnails;
    public ColorFilter[] filters;
    public LayoutInflater inflater;
    public ThumbnailPickListener listener;

    public ThumbnailAdapter(Context context, Bitmap[] thumbnails, ColorFilter[] filters) {
        this.inflater = LayoutInflater.from(context);
        this.thumbnails = thumbnails;
        this.filters = filters;
        this.listener = (ThumbnailPickListener) context;
    }

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbnailHolder(inflater.inflate(R.layout.shapetlistitem, parent, false));
    }

    @Override
    public void onBindViewHolder(ThumbnailHolder holder, final int position) {
        holder.imageView.setImageBitmap(thumbnails[position]);
        // A null entry is passed on unchanged, so the listener gets null for the unfiltered
        // thumbnail and must handle it.
        holder.imageView.setOnClickListener(v -> listener.onThumbnailPicked(filters[position]));
    }

    @Override
    public int getItemCount() {
        return thumbnails.length;
    }

    public class ThumbnailHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ThumbnailHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imgShape);
        }
    }

    public interface ThumbnailPickListener {
        void onThumbnailPicked(ColorFilter filter);
    }
}
