/*
 * Shows a strip of solid color swatches for the editor, one per entry in colors. Each entry is
 * split on "@@@@@", and only its first part is parsed and painted. A ColorClickListener holding
 * the split pair is attached to each swatch, so a tap applies that color to the selected text
 * sticker.
 */
package app.quotes.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bradetra.quotesgujarati.R;

import app.quotes.state.EditorCallback;

public class ColorAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    public String[] colors;
    /**
     * This is the width of the whole strip; each swatch takes one eighth of it.
     */
    public int itemWidth;
    public EditorCallback editor;

    public ColorAdapter(Context inContext, String[] inColors,int inItemWidth, EditorCallback inEditor) {
        inflater = LayoutInflater.from(inContext);
        colors = inColors;
        itemWidth = inItemWidth;
        editor = inEditor;
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.row_color_recycler, viewGroup, false);
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final ColorViewHolder holder = (ColorViewHolder) viewHolder;
        String[] colorPair = colors[i].split("@@@@@");
        // With itemWidth 1080, each swatch is 135 px wide and as tall as its parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth / 8, ViewGroup.LayoutParams.MATCH_PARENT);
        holder.image.setLayoutParams(params);
        // Both gradient stops use the same first color, so the drawable is a flat fill.
        // Color.parseColor throws IllegalArgumentException if that text is not a valid color such
        // as "#FF8800".
        GradientDrawable background = new GradientDrawable( GradientDrawable.Orientation.TOP_BOTTOM,new int[] {  Color.parseColor(colorPair[0]), Color.parseColor(colorPair[0])});
        background.setCornerRadius(0f);
        holder.image.setImageDrawable(background);
        // A new listener is made on every bind so that a recycled view carries the current row's
        // colors.
        holder.image.setOnClickListener(new ColorClickListener(this, colorPair));
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ColorViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.imgRowViewColor);
        }
    }
}
