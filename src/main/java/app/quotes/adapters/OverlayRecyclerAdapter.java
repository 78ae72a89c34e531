/*
 * Shows a strip of bundled overlay images as square tiles, each loaded with Picasso and bound to
 * an OverlayClickListener for its position. The adapter holds the context, preview image and seek
 * bar that the listener uses. Whatever resource sits at position 0 is shown as a tile, but tapping
 * it clears the overlay.
 */
package app.quotes.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bradetra.quotesgujarati.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.xw.repo.BubbleSeekBar;

public class OverlayRecyclerAdapter extends RecyclerView.Adapter<OverlayRecyclerAdapter.OverlayViewHolder>{
	
	public Context context;
	public LayoutInflater inflater;
	public int[] overlayIds;
	public int width;
	public ImageView previewImage;
	public BubbleSeekBar seekBar;
	
	public OverlayRecyclerAdapter(Context context, int width, int[] overlayIds, ImageView previewImage, BubbleSeekBar seekBar) {
		this.inflater = LayoutInflater.from(context);
		this.width = width;
		this.context = context;
		this.previewImage = previewImage;
		this.overlayIds = overlayIds;
		this.seekBar = seekBar;
	}
	
	public class OverlayViewHolder extends RecyclerView.ViewHolder{

		public ImageView overlayImage;
		
		public OverlayViewHolder(View itemView) {
			super(itemView);
			overlayImage = (ImageView) itemView.findViewById(R.id.imgRowViewOverlay);
		}	
	}
	
	@Override
	public int getItemCount() {		
		return this.overlayIds.length;
	}

	@Override
	public void onBindViewHolder(OverlayViewHolder holder, int position) {
		
		RequestCreator request = Picasso.get().load(this.overlayIds[position]);
		request.fit();
		request.into(holder.overlayImage, null);
		
		// Positions 6 to 9 get a blue backdrop and every other position a white one; both branches
		// set it, so a recycled tile never keeps the wrong colour.
		if((position >5) && (position < 10))
		{
			holder.overlayImage.setBackgroundColor(Color.BLUE);
		}
		else
		{
			holder.overlayImage.setBackgroundColor(Color.WHITE);
		}
		
		
		// Tiles are width/5 squares, the same size as ImageRecyclerAdapter's: width 1000 gives 200
		// pixels.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width/5, width/5);
		holder.overlayImage.setLayoutParams(layoutParams);
		holder.overlayImage.setOnClickListener(new OverlayClickListener(this, position));
	}

	@Override
	public OverlayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.row_overlay_recycler, parent, false);
		return new OverlayViewHolder(view);
	}
}
