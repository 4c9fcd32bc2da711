/*
 * RecyclerView adapter that builds each background cell in code as a square ImageView and, on a
 * tap, acts on the blend activity's fields according to the position. images gives both the
 * thumbnails and the item count, while select reads frameImages from the activity at the same
 * position, so the two arrays have to line up index for index. The activity passed in must be a
 * Blend_Photo_Activity, or the cast in select throws ClassCastException.
 */
package app.editor.core.blend;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtavia.multipicphotopicoreditor.blend.Blend_Photo_Activity;
import com.squareup.picasso.Picasso;

/**
 * The strip of backgrounds on the blend screen. Position 0 shows the bar panel, position 1 picks
 * the user's own frame from the gallery (request 100), any other position shows that frame.
 */
public class BlendAdapter extends RecyclerView.Adapter<BlendAdapter.ViewHolder> {

    public interface OnItemClickListener {
    }

    public final Activity activity;
    public final int[] images;
    public final OnItemClickListener listener;

    public BlendAdapter(Activity activity, int[] images, OnItemClickListener listener) {
        this.activity = activity;
        this.images = images;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        // 56dp converted to pixels by the screen density: on a density-2.0 screen this is 112 px,
        // and the int cast truncates any fraction.
        int size = (int) (56 * parent.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new ViewHolder(image);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(images[position]);
        // The position is read when the click happens rather than captured at bind time, so it
        // follows the item if rows have shifted since binding.
        holder.itemView.setOnClickListener(v -> select(holder.getAdapterPosition()));
    }

    public void select(int position) {
        Blend_Photo_Activity blend = (Blend_Photo_Activity) activity;
        if (position == 0) {
            blend.seekbarDisplay.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            // The picked image comes back to the activity's onActivityResult under request code
            // 100.
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 100);
        } else {
            // Picasso loads the frame resource into frameImage in the background and sets it when
            // ready, so the frame can appear a moment after the tap.
            Picasso.get().load(blend.frameImages[position]).into(blend.frameImage);
        }
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
