/*
 * Applies an overlay chosen in OverlayRecyclerAdapter to the shared preview. Index 0 clears the
 * preview and hides the seek bar. Any other index decodes that resource into
 * AppState.overlayBitmap and shows it with AppState.overlayAlpha applied.
 */
package app.quotes.adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import app.quotes.utils.AppState;

public class OverlayClickListener implements View.OnClickListener{

	public final OverlayRecyclerAdapter overlayHolder;
	public final int index;
	
	public OverlayClickListener(OverlayRecyclerAdapter overlayHolder, int index) {
		this.overlayHolder = overlayHolder;
		this.index = index;
	}
	
	@Override
	public void onClick(View v) {
		
		if(this.index==0){
			overlayHolder.seekBar.setVisibility(View.INVISIBLE);
			overlayHolder.previewImage.setImageResource(0);
		}else{
			overlayHolder.seekBar.setVisibility(View.VISIBLE);
			AppState.overlayBitmap = BitmapFactory.decodeResource(overlayHolder.context.getResources(), overlayHolder.overlayIds[this.index]);
			// The preview shows the result of withAlpha, while AppState keeps the decoded bitmap
			// as loaded.
			final Bitmap preBitmap = AppState.withAlpha(AppState.overlayBitmap, AppState.overlayAlpha);
			overlayHolder.previewImage.setImageBitmap(preBitmap);
		}
	}

}
