/*
 * Supplies a list or grid with one row per category title, each paired with an image from the
 * app's raw resources. The constructor keeps the titles, the image prefix and the context. getView
 * recycles rows through a holder stored in the view's tag, builds each image URI from the prefix
 * plus the one-based position, and hands it to Picasso.
 */
package app.quotes.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetra.quotesgujarati.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class CategoryAdapter extends BaseAdapter {

    public Context context;

    /**
     * The length of titles sets the row count. getItem and getItemId carry no data, so callers
     * work by position only.
     */
    public CategoryAdapter(Context invoker, String[] values, String inPrefix) {
        titles = values;
        imagePrefix = inPrefix;
        inflater = LayoutInflater.from(invoker);
        context = invoker;
    }

    @Override
    public int getCount() {
        return titles.length;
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
    public String[] titles;
    public String imagePrefix;


    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        final CategoryViewHolder holder;
        if (view == null) {
            // Only fresh rows are inflated and given a holder. Recycled rows reuse the holder
            // cached in their tag.
            view = inflater.inflate(R.layout.row_category_items, null);

            holder = new CategoryViewHolder();
            holder.titleText = (TextView) view.findViewById(R.id.txtQuoteTitle);
            holder.image = (ImageView) view.findViewById(R.id.imgQuoteImage);
            view.setTag(holder);

        } else {
            holder = (CategoryViewHolder) view.getTag();
        }

        holder.titleText.setText(titles[i]);
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "//raw/" + imagePrefix + (i + 1));
        RequestCreator request = Picasso.get().load(uri);
        // fit() scales the image to the ImageView's measured bounds and waits to load until the
        // view has been laid out.
        request.fit();
        request.into(holder.image,null);

        return view;
    }


    public class CategoryViewHolder {
        public TextView titleText;
        public ImageView image;
    }

}
