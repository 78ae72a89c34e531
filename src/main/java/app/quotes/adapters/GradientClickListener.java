/*
 * Handles a tap on a gradient swatch from GradientRecyclerAdapter: it hides EditActivity's blur
 * controls and puts the swatch's drawable, which may be null, into the shared preview image.
 */
package app.quotes.adapters;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.bradetra.quotesgujarati.activities.EditActivity;

public class GradientClickListener implements View.OnClickListener{

	public final GradientRecyclerAdapter owner;
	public final GradientDrawable drawable;
	
	public GradientClickListener(GradientRecyclerAdapter owner, GradientDrawable drawable) {
		this.owner = owner;
		this.drawable = drawable;
	}
	
	@Override
	public void onClick(View v) {
		EditActivity.blurSeekLayout.setVisibility(View.INVISIBLE);
		owner.previewImage.setImageDrawable(drawable);		
	}

}
