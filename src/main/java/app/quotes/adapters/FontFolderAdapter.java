/*
 * Lists previews of fonts from the "gujarati/" asset folder; each row shows the same two Gujarati
 * letters in that row's typeface. Rows reuse FontAdapter's font-row layout. On tap, a
 * FontFolderClickListener built with the row index reloads the same asset path and applies the
 * typeface to the selected text sticker.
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

public class FontFolderAdapter extends RecyclerView.Adapter {


    public LayoutInflater inflater;
    public String[] fonts;
    public int itemWidth;
    public EditorCallback editor;
    public Context context;

    public FontFolderAdapter(Context inContext, String[] inFonts,int inItemWidth, EditorCallback inEditor) {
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
        return new FontFolderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final FontFolderViewHolder holder = (FontFolderViewHolder) viewHolder;

        // With itemWidth 1080, each preview is 216 px wide, one fifth of the strip, so fewer fit
        // on screen than in FontAdapter's one-sixth rows.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth / 5, ViewGroup.LayoutParams.MATCH_PARENT);
        holder.fontText.setLayoutParams(params);
        String fontPath = AssetPaths.path("gujarati/").append(fonts[i]).toString();
        // createFromAsset runs on every bind and throws a RuntimeException when the named file is
        // missing from the folder.
        Typeface font = Typeface.createFromAsset(context.getAssets(),fontPath);
        holder.fontText.setTypeface(font);
        // Every row shows the same letters, so only the typeface tells the rows apart.
        holder.fontText.setText("કખ");
        holder.fontText.setOnClickListener(new FontFolderClickListener(this, i));
    }


    public class FontFolderViewHolder extends RecyclerView.ViewHolder {
        public TextView fontText;

        public FontFolderViewHolder(View itemView) {
            super(itemView);
            fontText = (TextView) itemView.findViewById(R.id.txtRowViewTextFont);
        }
    }
}
