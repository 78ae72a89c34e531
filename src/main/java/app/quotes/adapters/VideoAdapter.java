/*
 * Lists short videos; each entry in videoData holds a title and a YouTube video ID separated by
 * "@@@@". getView recycles rows through a tag-stored holder and sets the title formatted by
 * AppState.formatTitle. It also loads the video's thumbnail from YouTube's image host with Picasso
 * and shows the play icon.
 */
package app.quotes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetra.quotesgujarati.R;

import app.quotes.utils.AppState;
import com.squareup.picasso.Picasso;

public class VideoAdapter extends BaseAdapter {

    /**
     * No context is kept; binding uses only the inflater and Picasso.
     */
    public VideoAdapter(Context invoker, String[] values) {
        videoData = values;
        inflater = LayoutInflater.from(invoker);
    }

    @Override
    public int getCount() {
        return videoData.length;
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
    public String[] videoData;

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final VideoAdapter.VideoViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.row_short_video_items, null);

            holder = new VideoAdapter.VideoViewHolder();
            holder.titleText = (TextView) view.findViewById(R.id.txtVideoTitle);
            holder.thumbImage = (ImageView) view.findViewById(R.id.imgVideoThumbs);
            holder.playIcon = (ImageView) view.findViewById(R.id.imgVideoPlay);
            view.setTag(holder);

        } else {
            holder = (VideoAdapter.VideoViewHolder) view.getTag();
        }
        // Each entry must contain the separator. "Intro@@@@abc123" yields title "Intro" and ID
        // "abc123", while an entry without it makes videoRaw[1] throw
        // ArrayIndexOutOfBoundsException.
        String[] videoRaw = videoData[i].split("@@@@");
        holder.titleText.setText(AppState.formatTitle(videoRaw[0]));
        String youtubeLink = "https://img.youtube.com/vi/video_id/0.jpg";
        String video_id = videoRaw[1];
        // The video_id placeholder in the thumbnail URL template is replaced with the ID, giving
        // the 0.jpg still for that video.
        youtubeLink = youtubeLink.replace("video_id",video_id);
        Picasso.get().load(youtubeLink).into(holder.thumbImage,null);
        // This is set on every bind, so recycled rows show the play icon too.
        holder.playIcon.setVisibility(View.VISIBLE);
        return view;
    }


    public class VideoViewHolder {
        public TextView titleText;
        public ImageView thumbImage;
        public ImageView playIcon;
    }

}
