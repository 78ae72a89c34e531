/*
 * Shows the row of background sources, each a bundled image resource loaded through Picasso, with
 * its title taken from AppState.imageTitles. Taps go to ImageOptionClickListener with the row
 * position: position 0 opens the gallery and later positions open a category grid. The adapter
 * also carries the activity, width and preview image that those listeners and
 * BackgroundItemClickListener read.
 */
package app.quotes.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quotes.utils.AppState;

import com.bradetra.quotesgujarati.R;
import com.squareup.picasso.Picasso;

public class ImageRecyclerAdapter extends RecyclerView.Adapter<ImageRecyclerAdapter.ImageViewHolder>{

	public LayoutInflater inflater;
	public int[] imageIds;
	public int width;
	public Activity activity;
	public ImageView previewImage;
	
	public ImageRecyclerAdapter(Context context, int width, int[] imageIds, ImageView previewImage){
		this.inflater = LayoutInflater.from(context);
		this.width = width;
		// The context must be an Activity or this cast throws; the listeners need it to start
		// activities and show dialogs.
		this.activity = (Activity) context;
		this.previewImage = previewImage;
		this.imageIds = imageIds;
	}
	
	public class ImageViewHolder extends RecyclerView.ViewHolder{

		public ImageView image;
		public TextView title;
		public RelativeLayout layout;
		
		public ImageViewHolder(View itemView) {
			super(itemView);
			image = (ImageView) itemView.findViewById(R.id.imgRowViewImage);
			title = (TextView) itemView.findViewById(R.id.txtRowViewImage);
			layout = (RelativeLayout) itemView.findViewById(R.id.relRowViewGradient);
		}
	}
	
	
	@Override
	public int getItemCount() {
		return this.imageIds.length;
	}

	@Override
	public void onBindViewHolder(ImageViewHolder holder, int position) {
		
		Picasso.get().load(this.imageIds[position]).into(holder.image, null);
		// imageTitles is indexed by the same position, so it needs at least as many entries as
		// imageIds.
		holder.title.setText(AppState.imageTitles[position]);
		// Each tile is a width/5 square: width 1000 gives 200 by 200.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width/5, width/5);
		holder.layout.setLayoutParams(layoutParams);
		
		holder.image.setOnClickListener(new ImageOptionClickListener(this, position));
		
			
	}

	@Override
	public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.row_image_recycler, parent, false);
		return new ImageViewHolder(view);
	}
}
