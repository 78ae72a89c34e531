/*
 * Lists font previews for the editor; each row is a TextView drawn in one typeface from the
 * "fonts/" asset folder. The file name at each position is joined to that folder through
 * AssetPaths. A FontFileClickListener built with the same index rebuilds that path on tap and
 * applies the typeface to the selected text sticker.
 */
package app.quotes.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradetra.quotesgujarati.R;

import app.quotes.state.EditorCallback;
import app.common.text.AssetPaths;

public class FontAdapter extends RecyclerView.Adapter {


    public LayoutInflater inflater;
    public String[] fonts;
    public int itemWidth;
    public EditorCallback editor;
    public Context context;

    public FontAdapter(Context inContext, String[] inFonts,int inItemWidth, EditorCallback inEditor) {
        inflater = LayoutInflater.from(inContext);
        context = inContext;
        fonts = inFonts;
        itemWidth = inItemWidth;
        editor = inEditor;
    }

    @Override
    public int getItemCount() {
        return fonts.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.row_text_font_recycler, viewGroup, false);
        return new FontViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final FontViewHolder holder = (FontViewHolder) viewHolder;
        // With itemWidth 1080, each preview is 180 px wide, one sixth of the strip.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth / 6, ViewGroup.LayoutParams.MATCH_PARENT);
        holder.fontText.setLayoutParams(params);
        String fontPath = AssetPaths.path("fonts/").append(fonts[i]).toString();
        // The typeface is created from assets on every bind, not cached. A missing file makes
        // createFromAsset throw a RuntimeException.
        Typeface font = Typeface.createFromAsset(context.getAssets(),fontPath);
        holder.fontText.setTypeface(font);
        // The listener stores only the position and reads the file name again from fonts when
        // clicked.
        holder.fontText.setOnClickListener(new FontFileClickListener(this, i));
    }


    public class FontViewHolder extends RecyclerView.ViewHolder {
        public TextView fontText;

        public FontViewHolder(View itemView) {
            super(itemView);
            fontText = (TextView) itemView.findViewById(R.id.txtRowViewTextFont);
        }
    }
}
