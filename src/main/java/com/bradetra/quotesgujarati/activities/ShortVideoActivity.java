/*
 * Shows the entries of AppState.currentVideos in a list under a toolbar titled with
 * AppState.title. Tapping a row builds a YouTube watch URL from the id after the "@@@@" separator
 * and opens it with ACTION_VIEW. A banner ad loads only when online. Both the back key and the
 * toolbar's up arrow go through onBackPressed, which shows an interstitial ad.
 */
package com.bradetra.quotesgujarati.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.lib.net.util.ConnectivityUtil;
import app.ads.banner.util.AdInterstitialHelper;
import app.quotes.adapters.VideoAdapter;
import app.quotes.utils.AppState;

import com.bradetra.quotesgujarati.R;

/**
 * Lists AppState.currentVideos and opens the tapped entry as a YouTube watch URL.
 */
public class ShortVideoActivity extends AppCompatActivity {

    public ListView videoList;
    @Override
    public void onBackPressed() {
        // Shows the interstitial only.
        AdHelper.showInterstitial();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_short_video);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(AppState.title);

        if(ConnectivityUtil.isOnline()) {
            //Banner Code
            AdInterstitialHelper.loadBanner(ShortVideoActivity.this, (com.google.android.gms.ads.AdView)findViewById(R.id.adView));
        }

        videoList = (ListView)findViewById(R.id.lstShortVideo);
        videoList.setAdapter(new VideoAdapter(ShortVideoActivity.this, AppState.currentVideos));
        videoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //Open YouTube
                String videoCategoryId = AppState.currentVideos[position].split("@@@@")[1];
                String feed_url = "http://www.youtube.com/watch?v=" + videoCategoryId;
                // ACTION_VIEW lets the system choose the YouTube app or a browser for the URL.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(feed_url));
                ShortVideoActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int i = menuItem.getItemId();
        // The toolbar's up arrow is treated the same as the back key.
        if (i == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        // Only calls the superclass; there is no per-resume refresh of the list.
        super.onResume();
    }
}
