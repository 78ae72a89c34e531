/*
 * Tests the home screen StartActivity end to end. They cover tabs and back handling, the daily
 * quote from the server, category and author lists, the picture dialog, and the version and
 * ad-list callbacks. They also cover the storage permission, the daily alarm and its notification,
 * and screens started behind an interstitial ad. start builds the activity into the field a and,
 * when asked, waits until five requests on AppController's queue have finished. The helpers click
 * views on a, bind list rows through their adapters and read the next started intent after the
 * main looper idles. Much of the state passes through static AppState fields, which tests read
 * right after the action that filled them.
 */
package com.bradetra.quotesgujarati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bradetra.quotesgujarati.activities.DailyQuotesActivity;
import com.bradetra.quotesgujarati.activities.EditActivity;
import com.bradetra.quotesgujarati.activities.MyPostActivity;
import com.bradetra.quotesgujarati.activities.QuotesActivity;
import com.bradetra.quotesgujarati.activities.ShortVideoActivity;
import com.bradetra.quotesgujarati.activities.StartActivity;
import com.bradetra.quotesgujarati.utils.AppController;
import com.bradetra.quotesgujarati.utils.LocalNotificationReceiver;

import java.io.File;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Collections;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.banner.util.AdInterstitialHelper;
import app.listeners.AdListCallback;
import app.listeners.QuoteListCallback;
import app.listeners.VersionCheckCallback;
import app.quotes.core.db.QuoteDatabase;
import app.quotes.core.db.QuoteItem;
import app.quotes.utils.AppState;

public class StartActivityTest extends AppTestBase {

    /**
     * The Play Store page of this package, expected from app share, rate, update and the exit
     * dialog's rate.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.bradetra.quotesgujarati";
    /**
     * Set by start, and click acts on it.
     */
    StartActivity a;

    @Test
    public void startShowsDailyQuoteFromServer() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // waitFor is needed because the quote arrives from a request that is answered after setup
        // returns.
        waitFor(() -> activity.dailyQuoteLayout.getVisibility() == View.VISIBLE);
        assertTrue(activity.quoteText.getText().length() > 0);
        // Printed for the test log only, and nothing checks the words.
        System.out.println("Daily quote: " + activity.quoteText.getText() + " " + activity.quoteAuthorText.getText());
    }

    /** Starts the home screen; with load, waits until the five server requests are answered. */
    void start(boolean load) {
        AtomicInteger done = new AtomicInteger();
        // Added before the build, so no request that finishes during setup is missed. Each
        // finished request counts one, whether it succeeded or failed.
        AppController.getInstance().getRequestQueue().addRequestFinishedListener(r -> done.incrementAndGet());
        a = Robolectric.buildActivity(StartActivity.class).setup().get();
        if (load)
            waitFor(() -> done.get() == 5);
    }

    /** The next started screen, once the looper has run (an ad-gated start waits for "no fill"). */
    static Intent next(Activity from) {
        // Idling first runs posted tasks, so a start delayed behind an ad load that reports no
        // fill is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes what it returns, so each call yields the next start, or
        // null when none is left.
        return shadowOf(from).getNextStartedActivity();
    }

    static Intent next(Activity from, Class<?> screen) {
        Intent i = next(from);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    static void grant() {
        // Granted on the application, so actions behind the storage check go ahead without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    void click(int id) {
        a.findViewById(id).performClick();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static View row(ListView list, int position) {
        // A null convertView makes the adapter build a fresh row bound to that position.
        return list.getAdapter().getView(position, null, list);
    }

    static String sharedText(Intent chooser) {
        // The chooser carries the real send intent as EXTRA_INTENT, and its EXTRA_TEXT is the
        // shared text.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void tabsSwitchAndBackGoesHomeThenToExitDialog() {
        start(false);
        // tab_home shows the categories grid and tab_authors the authors grid, and each hides the
        // other views.
        click(R.id.tab_home);
        assertEquals(View.VISIBLE, a.categoriesGrid.getVisibility());
        assertEquals(View.GONE, a.homeLayout.getVisibility());
        click(R.id.tab_authors);
        assertEquals(View.VISIBLE, a.authorsGrid.getVisibility());
        assertEquals(View.GONE, a.categoriesGrid.getVisibility());
        // The first back returns to homeLayout and selects tab_my_quotes instead of leaving.
        a.onBackPressed();
        assertEquals(View.VISIBLE, a.homeLayout.getVisibility());
        assertEquals(View.GONE, a.authorsGrid.getVisibility());
        assertEquals(R.id.tab_my_quotes, a.navigationBar.getSelectedItemId());

        a.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // Rate opens the store and closes the exit dialog, so a further back press is needed to
        // reach Yes, which finishes the activity.
        exit.findViewById(R.id.txtExitRate).performClick();
        assertEquals(STORE, next(a).getDataString());
        assertFalse(exit.isShowing());
        a.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtExitYes).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void dailyQuoteSharesCopiesAndOpensEditor() {
        // The daily quote comes from the server, so the requests must finish first.
        start(true);
        grant();
        String quote = a.quoteText.getText().toString();
        click(R.id.linQuoteShare);
        assertEquals(quote, sharedText(next(a)));
        click(R.id.linQuoteCopy);
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(quote, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("સુવિચાર કોપી.", ShadowToast.getTextOfLatestToast());

        click(R.id.linQuoteEdit);
        next(a, EditActivity.class);
        assertEquals(quote, AppState.userText);
        // The label carries a "~ " prefix that AppState.author lacks.
        assertEquals(a.quoteAuthorText.getText().toString(), "~ " + AppState.author);
        assertTrue(AppState.hasQuote);
    }

    @Test
    public void moreListsDailyQuotesAndEditsOne() {
        start(true);
        grant();
        click(R.id.txtMoreQuote);
        // The intent that StartActivity started is used to build the list screen, so its extras
        // reach it.
        DailyQuotesActivity daily = Robolectric.buildActivity(DailyQuotesActivity.class,
                next(a, DailyQuotesActivity.class)).setup().get();
        assertEquals("આજ ના સુવિચારો", daily.getSupportActionBar().getTitle());
        // The server list holds 4 quotes. Row 1 has the author Unknown, and row 2 has none.
        assertEquals(4, daily.quoteList.getCount());
        View quote = row(daily.quoteList, 1);
        assertEquals("Small steps every day make a long road short.", text(quote, R.id.txtQuoteDisplay));
        assertEquals("~ Unknown", text(quote, R.id.txtQuoteDisplayAuthor));
        // The third quote has no author: its line is hidden.
        assertEquals(View.GONE, row(daily.quoteList, 2).findViewById(R.id.txtQuoteDisplayAuthor).getVisibility());

        // Editing row 1 copies its text and author into AppState before EditActivity starts.
        quote.findViewById(R.id.linQuoteEdit).performClick();
        next(daily, EditActivity.class);
        assertEquals("Small steps every day make a long road short.", AppState.userText);
        assertEquals("Unknown", AppState.author);
        // The quote with no author, bound into that row's view, is edited without one.
        daily.quoteList.getAdapter().getView(2, quote, daily.quoteList).findViewById(R.id.linQuoteEdit).performClick();
        next(daily, EditActivity.class);
        assertFalse(AppState.hasAuthor);
    }

    @Test
    public void categoryOpensItsQuotesFromDatabase() {
        start(false);
        grant();
        // Drops any QuoteDatabase kept from an earlier test.
        QuoteDatabase.instance = null;
        // Position 1 is the category titled પ્રેમ, and only the position matters, so the view is
        // null.
        a.categoriesGrid.performItemClick(null, 1, 0);
        QuotesActivity quotes = Robolectric.buildActivity(QuotesActivity.class,
                next(a, QuotesActivity.class)).setup().get();
        assertEquals("પ્રેમ", quotes.getSupportActionBar().getTitle());
        // The list shows the 3 quotes that the database holds for this category.
        assertEquals(3, quotes.quoteList.getCount());
        View quote = row(quotes.quoteList, 0);
        assertEquals("પ્રેમ શબ્દોમાં નહીં, વર્તનમાં દેખાય છે.", text(quote, R.id.txtQuoteDisplay));

        quote.findViewById(R.id.linQuoteEdit).performClick();
        next(quotes, EditActivity.class);
        assertEquals("પ્રેમ શબ્દોમાં નહીં, વર્તનમાં દેખાય છે.", AppState.userText);
    }

    @Test
    public void authorOpensItsQuotes() {
        start(false);
        grant();
        // Position 2 is the third author, so its quotes come from R.array.author_3 and its image
        // from raw s3, both numbered from 1.
        a.authorsGrid.performItemClick(null, 2, 0);
        next(a, QuotesActivity.class);
        assertEquals("ગુરુ વચન", AppState.title);
        String[] expected = a.getResources().getStringArray(R.array.author_3);
        assertEquals(expected.length, AppState.quoteList.size());
        for (int i = 0; i < expected.length; i++)
            assertEquals(expected[i], AppState.quoteList.get(i).category);
        assertTrue(AppState.backgroundUri.toString().endsWith("/raw/s3"));
    }

    @Test
    public void homeGridAndExitListOpenTheStore() {
        start(true);
        ListAdapter grid = a.homeGrid.getAdapter();
        // The home grid holds the 3 entries from the server's ad list, and the third is "Daily
        // Wishes".
        assertEquals(3, grid.getCount());
        assertEquals("Daily Wishes", text(grid.getView(2, null, a.homeGrid), R.id.txtAdText));
        a.onBackPressed();
        ListView exitList = ShadowDialog.getLatestDialog().findViewById(R.id.listExitApp);
        // The exit dialog lists 2 apps. The second opens its own store page through relClickHere.
        assertEquals(2, exitList.getCount());
        View app = row(exitList, 1);
        assertEquals("Status Maker", text(app, R.id.txtAdText));
        app.findViewById(R.id.relClickHere).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.statusmaker", next(a).getDataString());
    }

    @Test
    public void onlyAnotherVersionAsksToUpdate() throws Exception {
        start(true);
        // No dialog after start, so the version answered during start did not ask for an update.
        assertNull(ShadowDialog.getLatestDialog());
        // A reply with app_version 3.1 is expected to differ and show the update dialog.
        new VersionCheckCallback(a).onResponse(new JSONObject("{\"app_ver\":[{\"app_version\":\"3.1\"}]}"));
        Dialog update = ShadowDialog.getLatestDialog();
        update.findViewById(R.id.txtUpdateNow).performClick();
        assertFalse(update.isShowing());
        assertEquals(STORE, next(a).getDataString());

        // Called directly to reach the Later button, which closes the dialog and starts nothing.
        a.showUpdateDialog();
        update = ShadowDialog.getLatestDialog();
        update.findViewById(R.id.txtUpdateLater).performClick();
        assertFalse(update.isShowing());
        assertNull(next(a));
    }

    @Test
    public void videoCardsOpenTheirListsAndAVideo() {
        start(true);
        assertEquals(View.VISIBLE, a.videoCard.getVisibility());
        assertEquals(View.VISIBLE, a.otherVideoCard.getVisibility());
        a.otherVideoLayout.performClick();
        next(a, ShortVideoActivity.class);
        // currentVideos must be the same array as otherVideos, and the list screen reads
        // currentVideos.
        assertSame(AppState.otherVideos, AppState.currentVideos);
        assertEquals(2, AppState.otherVideos.length);

        a.videoLayout.performClick();
        // videoLayout opens the other list, which has 3 videos. Tapping row 1 opens its watch URL
        // as a VIEW intent.
        ShortVideoActivity videos = Robolectric.buildActivity(ShortVideoActivity.class,
                next(a, ShortVideoActivity.class)).setup().get();
        assertEquals("ગુજરાતી કવિતાઓ", videos.getSupportActionBar().getTitle());
        assertEquals(3, videos.videoList.getCount());
        assertEquals("ગુજરાતી કવિતા ૨", text(row(videos.videoList, 1), R.id.txtVideoTitle));
        videos.videoList.performItemClick(null, 1, 0);
        assertEquals("http://www.youtube.com/watch?v=kavitaVid02", next(videos).getDataString());
        // Back finishes the list, and isFinishing is read after idling.
        videos.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(videos.isFinishing());
    }

    @Test
    public void pictureDialogSharesAndEditsTheImage() {
        start(false);
        grant();
        // The dialog writes the image to AppState.imagePath at once, before any share.
        click(R.id.imgGM1);
        Dialog picture = ShadowDialog.getLatestDialog();
        assertTrue(new File(AppState.imagePath).length() > 0);
        picture.findViewById(R.id.txtDialogImageShare).performClick();
        Intent send = next(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The share text ends with the store link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));

        picture.findViewById(R.id.txtDialogImageEdit).performClick();
        next(a, EditActivity.class);
        // The edit background is drawable gm_i2 as an android.resource Uri, and the text starts
        // empty.
        assertEquals("android.resource://com.bradetra.quotesgujarati/" + R.drawable.gm_i2, AppState.backgroundUri.toString());
        assertEquals("", AppState.userText);

        // More images opens a web page with ACTION_VIEW.
        click(R.id.relGMMoreImages);
        Intent more = next(a);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://images.example/good-morning-images-new-love-nature-flowers-2020/", more.getDataString());
    }

    @Test
    public void shareAndRateTheApp() {
        start(false);
        click(R.id.txtAppShare);
        assertEquals(STORE, sharedText(next(a)));
        click(R.id.txtAppRate);
        Intent rate = next(a);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());
    }

    @Test
    public void storagePermissionDeniedWarnsAndGrantedGoesOn() {
        start(false);
        // Storage is not granted here, so My Post asks for WRITE_EXTERNAL_STORAGE instead of
        // opening the screen.
        click(R.id.txtMyPost);
        String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        shadowOf(a).getNextStartedActivity(); // the system's permission prompt
        // Request code 100 with a denial starts nothing and shows the runtime_permission_msg
        // snackbar. A later grant opens MyPostActivity.
        a.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(next(a));
        assertEquals(a.getString(R.string.runtime_permission_msg), text(a.getWindow().getDecorView(), R.id.snackbar_text));
        a.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        next(a, MyPostActivity.class);
    }

    @Test
    public void dailyAlarmPostsTheNotification() {
        // A start at 14:00 local time sets the first alarm for tomorrow's 08:00.
        TimeZone zone = TimeZone.getDefault();
        // offset is the hour shift from UTC that makes local time 14:00. At 09:00 UTC it is (14 -
        // 9 + 24) % 24 = 5, which gives GMT+05:00. At 20:00 UTC it is 18, which becomes -6 and
        // gives GMT-06:00.
        int offset = (14 - ZonedDateTime.now(ZoneOffset.UTC).getHour() + 24) % 24;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 12 ? offset - 24 : offset)));
        // Only start needs the shifted zone, because the alarm is set during start. finally
        // restores the default even if start throws.
        try {
            start(false);
        } finally {
            TimeZone.setDefault(zone);
        }
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) a.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        long wait = alarm.getTriggerAtMs() - System.currentTimeMillis();
        // Only the hour is matched, so the start happens at 14:mm, and tomorrow's 08:00 is 18
        // hours minus mm minutes away. At 14:30 that is 17.5 hours, inside the 17 to 19 hour
        // bounds.
        assertTrue(wait > 17 * 3600000L && wait < 19 * 3600000L);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // The repeating alarm fires LocalNotificationReceiver.
        assertEquals(LocalNotificationReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Called directly with an empty intent, the receiver is expected to post notification id 1
        // opening StartActivity.
        new LocalNotificationReceiver().onReceive(a, new Intent());
        NotificationManager manager = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(manager).getNotification(1);
        assertEquals("ગુજરાતી સુવિચાર", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("જુવો આજના નવા સુવિચાર", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(StartActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        // Android 8 and later drop a notification whose channel does not exist.
        assertNotNull(manager.getNotificationChannel(n.getChannelId()));
    }

    @Test
    public void adGatedStartsFollowCounterParityOnlineAndAreDirectOffline() {
        start(false);
        // With the counter at 0 the first click starts at once. The second waits behind a progress
        // dialog until the ad reports no fill, then starts the screen and closes the dialog.
        AppState.adCounter = 0;
        a.videoLayout.performClick();
        assertNotNull(shadowOf(a).getNextStartedActivity());
        a.videoLayout.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(AdInterstitialHelper.progressDialog.isShowing());
        next(a, ShortVideoActivity.class);
        assertFalse(AdInterstitialHelper.progressDialog.isShowing());

        // A null active network makes the app see itself offline.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        a.videoLayout.performClick();
        assertNotNull(shadowOf(a).getNextStartedActivity());
        // The counter ends at 2, one per online click, so the offline start does not add to it.
        assertEquals(2, AppState.adCounter);
    }

    @Test
    public void emptyServerListsKeepHomeGridAndShowError() throws Exception {
        start(true);
        ListAdapter grid = a.homeGrid.getAdapter();
        // Empty data_main and data_exit strings must leave the current home grid adapter in place
        // and give the exit list no adapter.
        new AdListCallback(a).onResponse(new JSONObject("{\"ad_list\":[{\"data_main\":\"\",\"data_exit\":\"\"}]}"));
        assertSame(grid, a.homeGrid.getAdapter());
        a.onBackPressed();
        assertNull(((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listExitApp)).getAdapter());
        // An empty quote_list shows a toast starting with "Error: ".
        new QuoteListCallback(a).onResponse(new JSONObject("{\"quote_list\":[]}"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));
    }

    @Test
    public void everyCategoryAndAuthorHasItsQuotesAndImage() {
        Context app = RuntimeEnvironment.getApplication();
        Resources res = app.getResources();
        String pkg = app.getPackageName();
        String[] names = res.getStringArray(R.array.status_name);
        String[] arrays = res.getStringArray(R.array.status_cat);
        // Categories match their quote arrays by index, and getIdentifier gives 0 for a missing
        // resource.
        assertEquals(names.length, arrays.length);
        for (int i = 0; i < arrays.length; i++) {
            assertTrue(res.getStringArray(res.getIdentifier(arrays[i], "array", pkg)).length > 0);
            // Images are named from 1, so category i uses raw s(i + 1).
            assertNotEquals(0, res.getIdentifier("s" + (i + 1), "raw", pkg));
        }
        QuoteDatabase db = new QuoteDatabase(app);
        String[] categories = res.getStringArray(R.array.quotes);
        for (int i = 0; i < categories.length; i++) {
            // Database categories start at catid 2, so the first quote category, with raw q1, is
            // catid 2.
            assertNotEquals(0, res.getIdentifier("q" + (i + 1), "raw", pkg));
            assertTrue(DatabaseUtils.queryNumEntries(db.openHelper.getReadableDatabase(), "category",
                    "catid = ?", new String[]{String.valueOf(i + 2)}) > 0);
        }
    }

    @Test
    public void quoteRowsShowTrimmedTextWithPlainDots() {
        QuoteItem item = new QuoteItem();
        item.category = "  Hi… ";
        // Set before the build, since QuotesActivity lists AppState.quoteList.
        AppState.quoteList = Collections.singletonList(item);
        QuotesActivity quotes = Robolectric.buildActivity(QuotesActivity.class).setup().get();
        // The spaces are trimmed and the ellipsis character "…" becomes three plain dots.
        assertEquals("Hi...", text(row(quotes.quoteList, 0), R.id.txtQuoteDisplay));
    }
}
