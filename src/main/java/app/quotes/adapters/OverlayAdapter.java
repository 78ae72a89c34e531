/*
 * Shows square overlay thumbnails, one per drawable resource ID in overlayResIds. Each bind loads
 * the image with Picasso into a padded, centered tile on a dark background. It also attaches an
 * OverlayClickListener2 carrying the position, which adds that drawable as a sticker in the
 * editor.
 */
package app.quotes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bradetra.quotesgujarati.R;

import app.quotes.state.EditorCallback;
import com.squareup.picasso.Picasso;

public class OverlayAdapter extends RecyclerView.Adapter {


    public LayoutInflater inflater;
    /**
     * This is the full available width; each tile's side is one fifth of it.
     */
    public int itemSize;
    public int[] overlayResIds;
    public Context context;
    public EditorCallback editor;

    public OverlayAdapter(Context inContext, int itemWidth, int[] resIds, EditorCallback inEditor) {
        inflater = LayoutInflater.from(inContext);
        itemSize = itemWidth;
        context = inContext;
        overlayResIds = resIds;
        editor = inEditor;
    }

    @Override
    public int getItemCount() {
        return overlayResIds.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.row_overlay_recycler, viewGroup, false);
        return new OverlayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final OverlayViewHolder holder = (OverlayViewHolder) viewHolder;
        Picasso.get().load(overlayResIds[i]).into(holder.image,null);
        holder.image.setBackgroundColor(context.getResources().getColor(R.color.off_black));
        holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // With itemSize 1080, each tile is 216 by 216 px. The 12 px padding on every side leaves a
        // 192 px square, which CENTER_INSIDE fills by scaling the image down without cropping.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemSize / 5, itemSize / 5);
        holder.image.setLayoutParams(params);
        holder.image.setPadding(12,12,12,12);
        // The listener keeps only the index and looks up the resource ID again on click.
        holder.image.setOnClickListener(new OverlayClickListener2(this, i));
    }

    public class OverlayViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public OverlayViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.imgRowViewOverlay);
        }
    }
}
