package com.bradetra.quotesgujarati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bradetra.quotesgujarati.activities.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartActivityTest extends AppTestBase {

    @Test
    public void startShowsDailyQuoteFromServer() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitFor(() -> activity.dailyQuoteLayout.getVisibility() == View.VISIBLE);
        assertTrue(activity.quoteText.getText().length() > 0);
        System.out.println("Daily quote: " + activity.quoteText.getText() + " " + activity.quoteAuthorText.getText());
    }
}
