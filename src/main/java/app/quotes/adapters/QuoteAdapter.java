/*
 * Lists quotes from a JSONArray, showing each decoded quote with an optional author line and
 * buttons to share, copy or edit it. The buttons read back the text shown in the row rather than
 * the JSON, so sharing, copying and editing all use the text after AppState.decodeText. Editing
 * copies the quote and author into AppState and calls AppState.prepare. It then opens
 * EditActivity, going through an interstitial ad when ConnectivityUtil reports a connection.
 */
package app.quotes.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.quotes.utils.AppState;

import com.bradetra.quotesgujarati.R;
import com.bradetra.quotesgujarati.activities.EditActivity;

import app.ads.banner.util.AdInterstitialHelper;
import app.lib.net.util.ConnectivityUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuoteAdapter extends BaseAdapter{

	public JSONArray quotes;
	public LayoutInflater inflater;
	public Context context;
	
	public QuoteAdapter(Context context, JSONArray quotes) {
		this.quotes = quotes;
		inflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	public class QuoteHolder{
		public TextView quoteText;
		public TextView authorText;
		public LinearLayout shareButton;
		public LinearLayout copyButton;
		public LinearLayout editButton;
	}
	
	@Override
	public int getCount() {
		return this.quotes.length();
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
		QuoteHolder holder = null;
		
		// Child views are looked up once per inflated row and kept in the QuoteHolder tag for
		// reuse.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.row_quote_items, null);
			
			holder = new QuoteHolder();
			holder.quoteText = ((TextView) convertView.findViewById(R.id.txtQuoteDisplay));
			holder.authorText = (TextView) convertView.findViewById(R.id.txtQuoteDisplayAuthor);
			ImageView backgroundImage = (ImageView) convertView.findViewById(R.id.imgQuoteBackground);
			holder.shareButton = (LinearLayout) convertView.findViewById(R.id.linQuoteShare);
			holder.copyButton = (LinearLayout) convertView.findViewById(R.id.linQuoteCopy);
			holder.editButton = (LinearLayout) convertView.findViewById(R.id.linQuoteEdit);
			RelativeLayout quoteLayout = (RelativeLayout) convertView.findViewById(R.id.relViewQuote);
			
			
			convertView.setTag(holder);
		}else{
			holder = (QuoteHolder) convertView.getTag();
		}
		
		try {
			// On a JSONException the row keeps whatever text the recycled view last held, since
			// the catch only logs.
			JSONObject quoteData = this.quotes.getJSONObject(position);
			holder.quoteText.setText(AppState.decodeText(quoteData.getString("d_quotes")));
			String author = AppState.decodeText(quoteData.getString("d_auther"));
			// An empty decoded author hides the author line and blanks it, so the edit button
			// later reads an empty author; otherwise the author is shown with a "~ " prefix.
			if(!author.equals("")){
				holder.authorText.setVisibility(View.VISIBLE);
				holder.authorText.setText("~ " + author);
			}else{
				holder.authorText.setVisibility(View.GONE);
				holder.authorText.setText("");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// A final copy of the holder lets the listeners reach this row's views; the listeners are
		// reset on every bind, so a recycled row acts on its current quote.
		final QuoteHolder quoteHolder = holder;
		holder.shareButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				// Shares the displayed text, that is, the text after AppState.decodeText.
				sendIntent.putExtra(Intent.EXTRA_TEXT, quoteHolder.quoteText.getText().toString());
				context.startActivity(Intent.createChooser(sendIntent, "Share Via"));
			}
		});
		
		holder.copyButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Puts the shown quote, without the author, on the clipboard as plain text.
				ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("text", quoteHolder.quoteText.getText().toString());
				clipboard.setPrimaryClip(clip);
				Toast.makeText(context, "Quote Copied.", Toast.LENGTH_SHORT).show();
				
			}
		});
		
		holder.editButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppState.currentQuote = quoteHolder.quoteText.getText().toString();
				AppState.currentAuthor = quoteHolder.authorText.getText().toString();
				// Strips the "~ " prefix added in getView; replace removes every occurrence,
				// including any inside the author text.
				AppState.currentAuthor = AppState.currentAuthor.replace("~ ", "");
				// hasAuthor is false when the author line was hidden, since that path left its
				// text empty.
				AppState.hasAuthor = !AppState.currentAuthor.equals("");
				
				
				// AppState.prepare runs before EditActivity starts, on both the ad path and the
				// direct path.
				AppState.prepare();
				Intent editIntent = new Intent(context, EditActivity.class);
				if(ConnectivityUtil.isOnline()){
					AdInterstitialHelper.showInterstitial(editIntent, context, context.getString(R.string.INTRESTITIAL_1_ID));
				}else{
					context.startActivity(editIntent);
				}
				
			}
		});
		
		return convertView;
	}

}
