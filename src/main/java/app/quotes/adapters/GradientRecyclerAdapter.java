/*
 * Shows a horizontal strip of gradient swatches and wires each to GradientClickListener, which
 * copies the swatch into the shared preview image. Each entry is parsed into a top-to-bottom
 * GradientDrawable on every bind.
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

public class GradientRecyclerAdapter extends RecyclerView.Adapter<GradientRecyclerAdapter.GradientViewHolder>{

	public String[] gradients;
	public LayoutInflater inflater;
	public int width;
	public ImageView previewImage;
	
	public GradientRecyclerAdapter(Context context, String[] gradients, int width, ImageView previewImage) {
		inflater = LayoutInflater.from(context);
		this.gradients = gradients;
		this.width = width;
		this.previewImage = previewImage;
	}
	
	public class GradientViewHolder extends RecyclerView.ViewHolder{

		public ImageView gradientImage;
		
		public GradientViewHolder(View itemView) {
			super(itemView);
			this.gradientImage = (ImageView) itemView.findViewById(R.id.imgRowViewGradient);
		}		
	}
	
	@Override
	public int getItemCount() {
		
		return this.gradients.length;
	}

	@Override
	public void onBindViewHolder(GradientViewHolder holder, int position) {
		// Entry format: two or three colours separated by "-"
		String[] tempGradient = gradients[position].trim().split("-");
		// Only entries with exactly two or three parts get a drawable. "#FF0000-#0000FF" gives a
		// two-stop gradient, while one part or four parts leave drawable null, so the swatch shows
		// nothing and a tap passes null to the preview. Any part that is not a colour makes
		// parseColor throw.
		GradientDrawable drawable = null;
		if(tempGradient.length==2){
			drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, 
					new int[]{Color.parseColor(tempGradient[0]), Color.parseColor(tempGradient[1])});
		}
		
		if(tempGradient.length ==3){
			drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, 
						new int[]{Color.parseColor(tempGradient[0]), Color.parseColor(tempGradient[1]), Color.parseColor(tempGradient[2])});
		}
		
		// The null check is needed because the two cases above do not cover every length.
		if(drawable != null){
			drawable.setCornerRadius(0);
		}
		
		// Swatch width is width/8 with integer division, the same size as ColorRecyclerAdapter's
		// swatches.
		RelativeLayout.LayoutParams layourParams = new RelativeLayout.LayoutParams(width/8, RelativeLayout.LayoutParams.MATCH_PARENT);
		holder.gradientImage.setLayoutParams(layourParams);
		holder.gradientImage.setImageDrawable(drawable);
		
		holder.gradientImage.setOnClickListener(new GradientClickListener(this,drawable));
	}

	@Override
	public GradientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		
		View view = inflater.inflate(R.layout.row_gradient_recycler, parent, false);
		return new GradientViewHolder(view);
	}

}
