/*
 * Lists app promotions, each row showing a remote icon, a caption and a button that opens the
 * store page for a package id. Every row comes from one separator-delimited string in adData,
 * split afresh on each bind.
 */
package app.quotes.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradetra.quotesgujarati.R;
import com.squareup.picasso.Picasso;

public class ExitAdAdapter extends BaseAdapter{

	public LayoutInflater inflater;
	public String[] adData;
	public Context context;
	
	public ExitAdAdapter(Context context, String[] adData) {
		this.adData = adData;
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public class ExitAdHolder{
		public ImageView adImage;
		public TextView adText;
		public RelativeLayout clickHereLayout;
	}
	
	@Override
	public int getCount() {
		return this.adData.length;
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
		ExitAdHolder holder = null;		
		
		// Views are inflated once and their children cached in an ExitAdHolder tag; recycled rows
		// skip the lookups.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.adapter_exit_ad, null);
			
			holder = new ExitAdHolder();
			holder.adImage = (ImageView) convertView.findViewById(R.id.imgAdImage);
			holder.adText = (TextView) convertView.findViewById(R.id.txtAdText);
			holder.clickHereLayout = (RelativeLayout) convertView.findViewById(R.id.relClickHere);
			
			convertView.setTag(holder);
		}else{
			holder = (ExitAdHolder) convertView.getTag();
		}
		
		// Entry format: icon name @@@ package id @@@ display text
		final String[] parts = this.adData[position].split("@@@");
		
		// parts[0] always exists after split, but an entry with fewer than three parts throws
		// ArrayIndexOutOfBoundsException at parts[2] below.
		String iconUrl = "http://files.example/www/voodoo/icon/" + parts[0] + ".png";
		Picasso.get().load(iconUrl).into(holder.adImage, null);
		holder.adText.setText(parts[2]);
		// The listener captures this bind's parts and replaces any earlier listener, so a recycled
		// row opens the package of the entry it now shows.
		holder.clickHereLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = "https://play.google.com/store/apps/details?id=" + parts[1];
				Intent openLink = new Intent(Intent.ACTION_VIEW);
				openLink.setData(Uri.parse(url));
				context.startActivity(openLink);
			}
		});
		return convertView;
	}

}
