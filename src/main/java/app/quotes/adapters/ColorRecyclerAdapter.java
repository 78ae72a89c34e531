/*
 * Shows a horizontal strip of solid colour swatches and wires each to BackgroundClickListener,
 * which puts the swatch into the shared preview image. Each entry of colors is a string whose
 * first part, before the separator, is a colour that Color.parseColor accepts.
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

public class ColorRecyclerAdapter extends RecyclerView.Adapter<ColorRecyclerAdapter.ColorViewHolder>{

	public String[] colors;
	public LayoutInflater inflater;
	public int width;
	public ImageView previewImage;
	
	public ColorRecyclerAdapter(Context context, String[] colors, int width, ImageView previewImage) {
		inflater = LayoutInflater.from(context);
		this.colors = colors;
		this.width = width;
		this.previewImage = previewImage;
	}
	
	public class ColorViewHolder extends RecyclerView.ViewHolder{

		public ImageView colorImage;
		
		public ColorViewHolder(View itemView) {
			super(itemView);
			colorImage = (ImageView) itemView.findViewById(R.id.imgRowViewColor);
		}
	}
	
	
	@Override
	public int getItemCount() {
		return this.colors.length;
	}

	@Override
	public void onBindViewHolder(ColorViewHolder holder, int position) {
		final String[] colorPart = this.colors[position].split("@@@@@");
		// Each swatch is one eighth of the width passed in, using integer division: a width of
		// 1080 gives 135 pixels.
		RelativeLayout.LayoutParams layourParams = new RelativeLayout.LayoutParams(width/8, RelativeLayout.LayoutParams.MATCH_PARENT);
		holder.colorImage.setLayoutParams(layourParams);
		
		// Both gradient stops use the same first part, so the drawable is a flat fill; an
		// unparseable colour makes Color.parseColor throw during binding.
		GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, 
														new int[]{Color.parseColor(colorPart[0]), Color.parseColor(colorPart[0])});
		drawable.setCornerRadius(0);
		holder.colorImage.setImageDrawable(drawable);
		
		// A new listener is set on every bind, so a recycled row never keeps a previous swatch's
		// drawable.
		holder.colorImage.setOnClickListener(new BackgroundClickListener(this, drawable));
	}

	@Override
	public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.row_color_recycler, parent, false);
		return new ColorViewHolder(view);
	}

}
