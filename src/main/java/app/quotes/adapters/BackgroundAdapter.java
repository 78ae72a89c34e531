/*
 * Fills a grid with remote background photos for one category, loading each cell with Picasso from
 * a URL built from the category and a reversed index. The cell count comes from the shared
 * AppState.imageCount, so that value must be set before the grid is shown.
 */
package app.quotes.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.quotes.utils.AppState;

import com.bradetra.quotesgujarati.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class BackgroundAdapter extends BaseAdapter{

	public LayoutInflater inflater;
	public String category;
	
	public BackgroundAdapter(Context context, String category) {
		inflater = LayoutInflater.from(context);
		final Activity activity = (Activity) context;
		this.category = category;
	}
	
	public class BackgroundHolder{
		public ImageView backgroundImage;
	}
	
	@Override
	public int getCount() {
		return AppState.imageCount;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BackgroundHolder holder = null;
		
		// Inflates the row and caches its ImageView in a holder tag only on first use; recycled
		// views read the holder back from the tag.
		if(convertView == null){
			
			convertView  = inflater.inflate(R.layout.row_background_items, null);
			holder = new BackgroundHolder();
			holder.backgroundImage = (ImageView) convertView.findViewById(R.id.imgBackgroundImage);
			
			convertView.setTag(holder);
		}else{
			holder = (BackgroundHolder) convertView.getTag();
		}
		
		// Images are listed newest first
		String url = "http://files.example/www/goodquotes/images/" + this.category + "/image" + (AppState.imageCount-position-1) + ".jpg";
		// With imageCount 20, position 0 loads image19 and position 19 loads image0; fit() scales
		// the photo to the ImageView's measured size.
		RequestCreator request = Picasso.get().load(url);
		request.fit();
		request.into(holder.backgroundImage, null);
		
		return convertView;
	}

}
