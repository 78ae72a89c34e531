/*
 * Handles a tap on a photo in the background grid opened by ImageOptionClickListener. It rebuilds
 * the same reversed-index URL that BackgroundAdapter used for that cell, shows a progress dialog
 * held in AdInterstitialHelper's static field, and asks Glide for the full bitmap. When the bitmap
 * arrives it becomes the preview and is stored in AppState.backgroundBitmap. The blur controls are
 * then shown with the blur reset to zero.
 */
package app.quotes.adapters;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import app.quotes.utils.AppState;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bradetra.quotesgujarati.activities.EditActivity;

import app.ads.banner.util.AdInterstitialHelper;

public class BackgroundItemClickListener implements AdapterView.OnItemClickListener{

	public final ImageRecyclerAdapter owner;
	public final String category;
	public final Dialog dialog;
	
	public BackgroundItemClickListener(ImageRecyclerAdapter owner, String category, Dialog dialog) {
		this.owner = owner;
		this.category = category;
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Must match the formula in BackgroundAdapter, or the tapped cell and the loaded photo
		// differ: imageCount 20 and position 3 give image16.
		String url = "http://files.example/www/goodquotes/images/" + category + "/image" + (AppState.imageCount-position-1) + ".jpg";
		AdInterstitialHelper.progressDialog = new ProgressDialog(owner.activity);
		AdInterstitialHelper.progressDialog.setMessage("Please wait...");
		// The user cannot dismiss it. onResourceReady or onLoadFailed is where it gets dismissed.
		AdInterstitialHelper.progressDialog.setCancelable(false);
		if(!AdInterstitialHelper.progressDialog.isShowing()){
			AdInterstitialHelper.progressDialog.show();
		}
		Glide.with(owner.activity).asBitmap().load(url).into(new CustomTarget<Bitmap>() {

			@Override
			public void onResourceReady(Bitmap resource,
					Transition<? super Bitmap> transition) {
				EditActivity.blurSeekLayout.setVisibility(View.VISIBLE);
				owner.previewImage.setImageBitmap(resource);
				AppState.backgroundBitmap = resource;
				EditActivity.blurSeekBar.setProgress(0.0f);
				if(AdInterstitialHelper.progressDialog.isShowing()){
					AdInterstitialHelper.progressDialog.dismiss();
				}
			}

			@Override
			public void onLoadFailed(Drawable errorDrawable) {
				AdInterstitialHelper.progressDialog.dismiss();
			}

			@Override
			public void onLoadCleared(Drawable placeholder) {
			}
		});
		// The grid dialog closes right away while the download is still running; the progress
		// dialog stays up until a Glide callback dismisses it.
		dialog.dismiss();	
	}

}
