/*
 * Handles a tap on an entry of ImageRecyclerAdapter. Index 0 opens the system picker for an image
 * with request code 0 and leaves the result to the activity. Any other index sets
 * AppState.imageCount from the category's JSON and opens a dialog holding a grid of that
 * category's photos.
 */
package app.quotes.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.LinearLayout;

import app.quotes.utils.AppState;

import com.bradetra.quotesgujarati.R;

import org.json.JSONException;

public class ImageOptionClickListener implements View.OnClickListener{

	public final ImageRecyclerAdapter owner;
	public final int index;
	
	public ImageOptionClickListener(ImageRecyclerAdapter owner, int index) {
		this.owner = owner;
		this.index = index;
	}
	
	@Override
	public void onClick(View v) {
		if(this.index==0){
			// First entry picks a photo from the gallery
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			owner.activity.startActivityForResult(intent, 0);
		}else{
			
			try {
				// backgroundsData is read at index-1 but categories at index, so backgroundsData
				// has no slot for the gallery entry. On a JSONException imageCount keeps its
				// previous value. It must be set first, since BackgroundAdapter and
				// BackgroundItemClickListener read it for the cell count and file names.
				AppState.imageCount = Integer.parseInt(AppState.backgroundsData.getJSONObject(this.index-1).getString("imgs"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			final String category = AppState.categories[this.index];
			final Dialog dialog = new Dialog(owner.activity, R.style.Dialog_No_Border);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);	
			final View view = LayoutInflater.from(owner.activity).inflate(R.layout.backgound_view_dialog, null);
			final GridView gridImageViews = ((GridView) view.findViewById(R.id.grdViewBackgrounds));
			// Grid height is 1.3 times the adapter's width, cast down to an int: width 1000 gives
			// 1300 pixels.
			final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(owner.width*1.3));
			gridImageViews.setLayoutParams(layoutParams);
			gridImageViews.setAdapter(new BackgroundAdapter(owner.activity, category));				
			
			gridImageViews.setOnItemClickListener(new BackgroundItemClickListener(owner, category, dialog));
					
			dialog.setContentView(view);
			dialog.show();
		}
		
	}

}
