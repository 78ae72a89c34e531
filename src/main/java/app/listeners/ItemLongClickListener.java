/*
 * Long-press handler for a post grid item. It switches the post screen into select mode, swaps the
 * normal toolbar for the select one and toggles the pressed item.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradetra.quotesgujarati.activities.MyPostActivity;

public class ItemLongClickListener implements View.OnLongClickListener {

    public final MyPostActivity.PostGridAdapter adapterHolder;

    public ItemLongClickListener(MyPostActivity.PostGridAdapter adapterHolder) {
        this.adapterHolder = adapterHolder;
    }

    @Override
    public boolean onLongClick(View v) {
        adapterHolder.activity.isSelectMode = true;
        adapterHolder.activity.normalModeView.setVisibility(View.GONE);
        adapterHolder.activity.selectModeView.setVisibility(View.VISIBLE);
        RecyclerView.ViewHolder holder = adapterHolder.activity.postGrid.getChildViewHolder(v);
        // With no holder for the view, -1 is passed on as the position.
        int position = holder != null ? holder.getAdapterPosition() : -1;
        MyPostActivity.toggleSelection(adapterHolder.activity, position);
        // Returning true consumes the long press.
        return true;
    }
}
