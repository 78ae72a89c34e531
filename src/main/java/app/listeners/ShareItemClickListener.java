/*
 * Click handler for a post grid item. In normal mode it decodes the image file at that item's path
 * and hands the bitmap to ShareActivity through AppState.previewBitmap. It then opens that screen,
 * behind an interstitial ad when online. In select mode it toggles the item's selection instead.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bradetra.quotesgujarati.R;
import com.bradetra.quotesgujarati.activities.MyPostActivity;
import com.bradetra.quotesgujarati.activities.ShareActivity;

import java.io.File;

import app.ads.banner.util.AdInterstitialHelper;
import app.lib.net.util.ConnectivityUtil;
import app.quotes.utils.AppState;

public class ShareItemClickListener implements View.OnClickListener {

    public final MyPostActivity.PostGridAdapter adapterHolder;
    public final MyPostActivity.PostGridAdapter.PostViewHolder viewHolder;

    public ShareItemClickListener(MyPostActivity.PostGridAdapter adapterHolder, MyPostActivity.PostGridAdapter.PostViewHolder viewHolder) {
        this.adapterHolder = adapterHolder;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        try {
            if (!adapterHolder.activity.isSelectMode) {
                // Position of the holder in its own adapter, or -1 when it is not bound
                int index = viewHolder.getBindingAdapterPosition();
                // An unbound holder gives index -1, which throws here; the outer catch logs it and
                // nothing opens.
                String position = adapterHolder.activity.imagePaths[index];
                Bitmap b = null;
                // A failed decode leaves the bitmap null; then a toast says so and nothing opens.
                try {
                    File f = new File(position);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // ARGB_8888 keeps full colour and alpha at four bytes per pixel.
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    b = BitmapFactory.decodeFile(f.getPath(), options);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (b == null) {
                    Toast.makeText(adapterHolder.activity, adapterHolder.activity.getString(R.string.msg_imgNotFound), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The bitmap travels through this static field rather than through the intent.
                AppState.previewBitmap = b;
                Intent intent = new Intent(adapterHolder.activity, ShareActivity.class);

                // Online, the intent goes to the interstitial helper together with the ad unit id
                // from resources; offline, it starts directly.
                if (ConnectivityUtil.isOnline()) {
                    AdInterstitialHelper.showInterstitial(intent, adapterHolder.activity, adapterHolder.activity.getString(R.string.INTRESTITIAL_1_ID));
                } else {
                    adapterHolder.activity.startActivity(intent);
                }
            } else {
                RecyclerView.ViewHolder holder = adapterHolder.activity.postGrid.getChildViewHolder(v);
                // In select mode a missing holder passes -1 to toggleSelection.
                int position = holder != null ? holder.getAdapterPosition() : -1;
                MyPostActivity.toggleSelection(adapterHolder.activity, position);
            }
        } catch (Exception e) {
            // Any failure in either branch is only logged.
            e.printStackTrace();
        }
    }
}
