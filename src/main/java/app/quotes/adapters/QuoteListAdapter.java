/*
 * Fills a list with quote cards, each showing one quote's text over the shared AppState background
 * with share, copy and edit actions. getView recycles rows through a tag-stored holder and rebinds
 * all three click listeners on every call. Each action reads the text back from the row's
 * TextView, so it uses the cleaned-up string rather than the raw record.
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

import com.bradetra.quotesgujarati.R;
import com.bradetra.quotesgujarati.activities.EditActivity;

import java.util.List;

import app.quotes.core.db.QuoteItem;
import app.quotes.utils.AppState;
import app.lib.net.util.ConnectivityUtil;
import app.ads.banner.util.AdInterstitialHelper;
import com.squareup.picasso.Picasso;

public class QuoteListAdapter extends BaseAdapter {

    public Context context;

    /**
     * The list goes into a static field, so making a new adapter replaces the data seen by every
     * existing instance.
     */
    public QuoteListAdapter(Context invoker, List<QuoteItem> values) {
        quotes = values;
        inflater = LayoutInflater.from(invoker);
        context = invoker;
    }

    @Override
    public int getCount() {
        return quotes.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0L;
    }

    public LayoutInflater inflater;
    /**
     * This field is shared by all instances. getCount reads its size on each call, so it must not
     * be null once the adapter is attached.
     */
    public static List<QuoteItem> quotes;



    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final QuoteListAdapter.QuoteViewHolder holder;
        if (view == null) {
            // The row is inflated without a parent. The holder caches the text view, the
            // background and the three action layouts, so findViewById runs once per row view.
            view = inflater.inflate(R.layout.row_quote_items, null);

            holder = new QuoteListAdapter.QuoteViewHolder();
            holder.quoteText = (TextView) view.findViewById(R.id.txtQuoteDisplay);
            holder.background = (ImageView) view.findViewById(R.id.imgQuoteBackground);
            holder.shareLayout = (LinearLayout) view.findViewById(R.id.linQuoteShare);
            holder.copyLayout = (LinearLayout) view.findViewById(R.id.linQuoteCopy);
            holder.editLayout = (LinearLayout) view.findViewById(R.id.linQuoteEdit);
            RelativeLayout relViewQuote = (RelativeLayout) view.findViewById(R.id.relViewQuote);
            view.setTag(holder);

        } else {
            holder = (QuoteListAdapter.QuoteViewHolder) view.getTag();
        }

        // The shown text comes from the record's category field. It is trimmed and each "…"
        // character becomes three periods, so "Be kind…" shows as "Be kind...".
        String cleanText = quotes.get(i).category.trim();
        cleanText = cleanText.replace("…","...");
        holder.quoteText.setText(cleanText);

        // Every row loads the same AppState.backgroundUri.
        Picasso.get().load(AppState.backgroundUri).into(holder.background,null);

        // Listeners are replaced on each bind, and each one captures this call's holder, so a
        // recycled row acts on the quote it now shows.
        holder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, holder.quoteText.getText().toString());
                // The chooser lets the user pick any app that accepts a plain-text ACTION_SEND.
                context.startActivity(Intent.createChooser(sendIntent, "Share Via"));
            }
        });

        holder.copyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData text = ClipData.newPlainText("text", holder.quoteText.getText().toString());
                clipboard.setPrimaryClip(text);
                // Confirms the copy with a short Gujarati toast.
                Toast.makeText(context, "સુવિચાર કોપી.", Toast.LENGTH_SHORT).show();
            }
        });

        holder.editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // store selected quotes
                AppState.selectedQuote  = holder.quoteText.getText().toString();
                // The quote is stored in AppState and saved before the intent is built, so it is
                // in place when the editor is launched.
                AppState.saveQuote();
                // goto edit activity
                Intent intent = new Intent(context, EditActivity.class);
                // When online, the intent goes to AdInterstitialHelper with the interstitial unit
                // ID from resources. When offline, EditActivity starts directly.
                if(ConnectivityUtil.isOnline()){
                    AdInterstitialHelper.showInterstitial(intent,context, context.getString(R.string.INTRESTITIAL_1_ID));
                } else {
                    context.startActivity(intent);
                }
            }
        });

        return view;
    }


    public class QuoteViewHolder {
        public TextView quoteText;
        public ImageView background;
        public LinearLayout shareLayout;
        public LinearLayout editLayout;
        public LinearLayout copyLayout;
    }


}
