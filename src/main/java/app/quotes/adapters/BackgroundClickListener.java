/*
 * Handles a tap on a solid colour swatch from ColorRecyclerAdapter: it hides EditActivity's blur
 * controls and shows the swatch's drawable in the adapter's preview image.
 */
package app.quotes.adapters;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.bradetra.quotesgujarati.activities.EditActivity;

public class BackgroundClickListener implements View.OnClickListener{

	public final ColorRecyclerAdapter owner;
	public final GradientDrawable drawable;
	
	public BackgroundClickListener(ColorRecyclerAdapter owner, GradientDrawable drawable) {
		this.owner = owner;
		this.drawable = drawable;
	}
	
	@Override
	public void onClick(View v) {
		EditActivity.blurSeekLayout.setVisibility(View.INVISIBLE);
		owner.previewImage.setImageDrawable(drawable);	
	}

}
