/*
 * Reuses the parent screen and only swaps its adapter for one built over the JSON array of daily
 * quotes held in AppState.
 */
package com.bradetra.quotesgujarati.activities;

import android.widget.ListAdapter;

import app.quotes.adapters.QuoteAdapter;
import app.quotes.utils.AppState;

/**
 * Lists the daily quotes fetched at start (AppState.dailyQuotes) on the same screen as QuotesActivity.
 */
public class DailyQuotesActivity extends QuotesActivity {

    @Override
    public ListAdapter quoteAdapter() {
        return new QuoteAdapter(DailyQuotesActivity.this, AppState.dailyQuotes);
    }
}
