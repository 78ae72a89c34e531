/*
 * Shows the shared AppState quote list in a full-screen activity with a toolbar, a back arrow and,
 * when the device is online, a banner ad. onCreate reads AppState.title and AppState.quoteList
 * once, so a caller must fill both before starting this screen. Back, from either the key or the
 * toolbar arrow, goes only through AdHelper.showInterstitial.
 */
package com.bradetra.quotesgujarati.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ads.banner.util.AdInterstitialHelper;
import app.lib.net.util.ConnectivityUtil;
import app.quotes.adapters.QuoteListAdapter;
import app.quotes.utils.AppState;

import com.bradetra.quotesgujarati.R;

/**
 * Lists AppState.quoteList (the picked category or author) under a toolbar titled AppState.title.
 */
public class QuotesActivity extends AppCompatActivity {

    public ListView quoteList;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called here. AdsTest shows AdHelper.showInterstitial
        // finishing the activity in front, at once when offline and after the main looper runs
        // when online.
        AdHelper.showInterstitial();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quotes);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(AppState.title);

        // When offline, no banner request is made and the AdView stays as the layout inflated it.
        if(ConnectivityUtil.isOnline()) {
            //Banner Code
            AdInterstitialHelper.loadBanner(this, (com.google.android.gms.ads.AdView)findViewById(R.id.adView));
        }

        quoteList = (ListView) findViewById(R.id.lstQuotes);
        quoteList.setAdapter(quoteAdapter());
    }

    /**
     * Builds a new adapter over whatever AppState.quoteList holds at the moment of the call.
     */
    public ListAdapter quoteAdapter() {
        return new QuoteListAdapter(QuotesActivity.this, AppState.quoteList);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's home arrow behaves exactly like the Back key.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
