/*
 * Runs the app's home screen. Startup builds a bottom-tab layout, schedules a repeating daily
 * notification, queues several JSON requests, and wires click handlers on the grids, daily quote,
 * image sections and video cards. Any move to a quote, post, daily-quote or edit screen follows
 * the same two steps: the handler fills shared AppState fields and records a target code in
 * nextScreen, then calls requestStoragePermission. onPermissionGranted later reads nextScreen to
 * decide which activity to start and whether to show an interstitial ad first. Back presses and
 * tab selection share the myQuotesTab flag to choose between leaving the app and returning to the
 * first tab.
 */
package com.bradetra.quotesgujarati.activities;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.lib.net.util.ConnectivityUtil;
import app.lib.net.util.JsonDataRequest;
import app.common.text.AssetPaths;
import app.listeners.PermissionActivity;
import app.listeners.QuoteListCallback;
import app.listeners.SilentFailureHandler;
import app.listeners.AdListCallback;
import app.listeners.SilentErrorHandler;
import app.listeners.VersionCheckCallback;
import app.listeners.QuietErrorHandler;
import app.listeners.FirstListCallback;
import app.listeners.MutedErrorHandler;
import app.listeners.SecondListCallback;
import app.listeners.NullErrorHandler;
import app.listeners.DismissAndExitListener;
import app.listeners.RateAppClickListener;
import app.quotes.adapters.ExitAdAdapter;
import app.quotes.adapters.CategoryAdapter;
import app.quotes.core.state.ShareHelper;
import app.quotes.utils.AppState;
import app.ads.banner.util.AdInterstitialHelper;
import app.quotes.core.db.QuoteDatabase;
import app.quotes.core.db.QuoteItem;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bradetra.quotesgujarati.R;
import com.bradetra.quotesgujarati.utils.AppController;
import com.bradetra.quotesgujarati.utils.LocalNotificationReceiver;
import com.bradetra.quotesgujarati.utils.ScrollableGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen with three bottom tabs (home content, category grid, author grid), a daily quote,
 * image sections and two video cards. Navigations to other screens set nextScreen and call
 * requestStoragePermission; onPermissionGranted then reads nextScreen to pick the target.
 */
public class StartActivity extends PermissionActivity {
    public ProgressDialog progressDialog;
    /**
     * True only while the tab_my_quotes tab is showing. onBackPressed uses it to choose between
     * the exit dialog and a jump back to that tab.
     */
    public boolean myQuotesTab = true;
    /**
     * Target code read by onPermissionGranted: 1 opens QuotesActivity, 2 opens MyPostActivity, 3
     * opens DailyQuotesActivity, and 4 or 5 open EditActivity with different ad pacing. The code
     * must be assigned before requestStoragePermission is called.
     */
    public int nextScreen;

    public RelativeLayout dailyQuoteLayout,videoLayout,otherVideoLayout;
    public LinearLayout homeLayout;
    public GridView categoriesGrid,authorsGrid;
    public ScrollableGridView homeGrid;
    public BottomNavigationView navigationBar;
    public TextView quoteText,quoteAuthorText;
    public ShareHelper shareHelper;
    public CardView videoCard,otherVideoCard;
    /**
     * Set each time showImageDialog opens, and read later by that dialog's share click.
     */
    public String shareText;
    /**
     * Stays null until something assigns it. While it is null, the exit dialog's list gets no
     * adapter.
     */
    public JSONArray exitData = null;

    @Override
    public void onBackPressed() {
        // On the first tab, Back offers to leave the app. On any other tab it only switches back
        // to the first tab.
        if(myQuotesTab)
        {
            // The temporary file at AppState.tempFilePath is removed before the exit dialog
            // appears, so it does not outlive the session.
            File file = new File(AppState.tempFilePath);
            if(file.exists())
                file.delete();

            Dialog dialog = new Dialog(StartActivity.this, R.style.Dialog_No_Border);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(StartActivity.this).inflate(R.layout.exit_app_dialog, null);
            ListView adListView = (ListView) view.findViewById(R.id.listExitApp);
            JSONObject object;
            String data;
            if(exitData != null) {
                try {
                    // Only the first element of exitData is read. Its "data_exit" string holds one
                    // ad entry per line, and an empty string leaves the list without an adapter.
                    object = exitData.getJSONObject(0);
                    data = object.getString("data_exit");
                    if(!data.equals("")){
                        String[] arrData = data.split("\n");
                        ExitAdAdapter exitAdAdapter = new ExitAdAdapter(StartActivity.this, arrData);
                        adListView.setAdapter(exitAdAdapter);
                    }
                } catch (JSONException e) {
                    // A missing element or key is only logged, and the dialog still opens without
                    // the ad list.
                    e.printStackTrace();
                }

            }

            Button txtYes = (Button) view.findViewById(R.id.txtExitYes);
            txtYes.setOnClickListener(new DismissAndExitListener(StartActivity.this, dialog));

            Button txtRate = (Button) view.findViewById(R.id.txtExitRate);
            txtRate.setOnClickListener(new RateAppClickListener(StartActivity.this, dialog));

            dialog.setContentView(view);
            dialog.show();
        }
        else
        {
            myQuotesTab = true;
            // Selecting the item also runs tabListener, which applies the same visibility state.
            // The lines below set that state directly as well.
            navigationBar.setSelectedItemId(R.id.tab_my_quotes);
            homeLayout.setVisibility(View.VISIBLE);
            categoriesGrid.setVisibility(View.GONE);
            authorsGrid.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.start_activity);



        // The banner only loads when a network connection is present at startup. There is no retry
        // later.
        if(ConnectivityUtil.isOnline()){
            AdView adView = findViewById(R.id.adView);
            AdInterstitialHelper.loadBanner(this, adView);
        }

        // Passing true takes the repeating path, so the daily alarm is registered again on every
        // launch. The PendingIntent has the same request code and intent each time, so the new
        // alarm takes the place of the earlier one.
        scheduleNotification(true);

        progressDialog = new ProgressDialog(StartActivity.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);

        shareHelper = new ShareHelper(StartActivity.this);

        quoteText = (TextView) findViewById(R.id.txtQuoteDisplay);
        quoteAuthorText = (TextView) findViewById(R.id.txtQuoteDisplayAuthor);

        videoCard = (CardView) findViewById(R.id.cardVideo);
        otherVideoCard = (CardView) findViewById(R.id.cardOtherVideo);

        // The version check and the ad-list request are only queued when online, and only then are
        // the two video cards made visible. The daily-quote and video requests below are queued
        // even when offline and leave the result to their error handlers.
        if (ConnectivityUtil.isOnline()) {
            JsonDataRequest versionRequest = new JsonDataRequest(0, "https://api.example/www/update_app/get_gujarati_suvichar_verstion.php",null, new VersionCheckCallback(StartActivity.this),new QuietErrorHandler(this));
            AppController.getInstance().addToRequestQueue(versionRequest);

            JsonDataRequest jsonArrayRequest = new JsonDataRequest (0, "https://api.example/www/voodoo/get_allquotes.php", null, new AdListCallback(StartActivity.this), new SilentErrorHandler(StartActivity.this));
            AppController.getInstance().addToRequestQueue(jsonArrayRequest);

            videoCard.setVisibility(View.VISIBLE);
            otherVideoCard.setVisibility(View.VISIBLE);
        }

        JsonDataRequest dailyQuoteRequest = new JsonDataRequest (0, "https://api.example/www/quotesgujarati/get_daily_quotes.php", null, new QuoteListCallback(StartActivity.this), new SilentFailureHandler(StartActivity.this));

        AppController.getInstance().addToRequestQueue(dailyQuoteRequest);

        JsonDataRequest videoRequest = new JsonDataRequest (0, "https://api.example/www/ad_img/get_guj_kavita_video.php", null, new FirstListCallback(StartActivity.this), new MutedErrorHandler(StartActivity.this));

        AppController.getInstance().addToRequestQueue(videoRequest);

        JsonDataRequest otherVideoRequest = new JsonDataRequest (0, "https://api.example/www/ad_img/get_other_video.php", null, new SecondListCallback(StartActivity.this), new NullErrorHandler(StartActivity.this));

        AppController.getInstance().addToRequestQueue(otherVideoRequest);

        // ArgbEvaluator blends each colour channel separately. Without it, the two packed colour
        // ints would be interpolated as plain numbers and give unrelated colours in between.
        int colorFrom = ContextCompat.getColor(StartActivity.this, R.color.video_bg_1);
        int colorTo = ContextCompat.getColor(StartActivity.this, R.color.video_bg_2);
        final TextView animatedText = (TextView) findViewById(R.id.txtNV);
        ValueAnimator colorAnimation = new ValueAnimator();
        colorAnimation.setIntValues(colorFrom, colorTo);
        colorAnimation.setEvaluator(new ArgbEvaluator());
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                animatedText.setTextColor((int) animator.getAnimatedValue());
            }
        });
        // REVERSE with INFINITE repeat makes the text swing back and forth between the two colours
        // every 200 ms for as long as the activity lives.
        colorAnimation.setRepeatMode(ValueAnimator.REVERSE);
        colorAnimation.setRepeatCount(ValueAnimator.INFINITE);
        colorAnimation.setDuration(200);
        colorAnimation.start();

        homeGrid = (ScrollableGridView) findViewById(R.id.lstHome);
        homeGrid.setExpanded(true);
        homeGrid.setFocusable(false);
        homeLayout = (LinearLayout) findViewById(R.id.linHome);
        dailyQuoteLayout = (RelativeLayout) findViewById(R.id.relViewDailyQuote);
        videoLayout = (RelativeLayout) findViewById(R.id.relViewVideo);
        otherVideoLayout = (RelativeLayout) findViewById(R.id.relViewVideoOther);
        categoriesGrid = (GridView) findViewById(R.id.grdQuotesCats);
        authorsGrid = (GridView) findViewById(R.id.grdQuotesAuthors);

        final ScrollView scroll = (ScrollView) findViewById(R.id.scrollMain);

        // Each category's position in this array matches its grid position, and the click handler
        // turns that position into a database id and a raw background name.
        final String[] quotes = getResources().getStringArray(R.array.quotes);
        CategoryAdapter categoryAdapter = new CategoryAdapter(StartActivity.this,quotes,"q");
        categoriesGrid.setAdapter(categoryAdapter);

        // status_name and status_cat are read by the same index, so both arrays must line up entry
        // for entry.
        final String[] authorsNames = getResources().getStringArray(R.array.status_name);
        final String[] authorsCategories = getResources().getStringArray(R.array.status_cat);

        CategoryAdapter authorAdapter = new CategoryAdapter(StartActivity.this,authorsNames,"s");
        authorsGrid.setAdapter(authorAdapter);

        navigationBar = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        navigationBar.setOnNavigationItemSelectedListener(tabListener);

        // Clicking a category loads its quotes from the local database into AppState.quoteList,
        // then asks for permission to open QuotesActivity.
        categoriesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppState.hasAuthor =false;
                AppState.title = quotes[position];
                Context context = getApplicationContext();
                // Lazily creates the shared database wrapper, so the application context is used
                // rather than this activity.
                if(QuoteDatabase.instance == null)
                    QuoteDatabase.instance = new QuoteDatabase(context);
                QuoteDatabase quoteDB = QuoteDatabase.instance;
                quoteDB.database = quoteDB.openHelper.getWritableDatabase();
                ArrayList<QuoteItem> qList = new ArrayList<>();
                QuoteItem quote_item;
                // Category ids in the table are offset by two from grid positions. For example,
                // position 0 queries catid 2, while its background is raw resource q1.
                String sql = AssetPaths.concat("SELECT * FROM category WHERE catid = ",(position + 2));
                Cursor cr = quoteDB.database.rawQuery(sql, null);
                // A category with no rows still leaves an empty list in AppState.quoteList and
                // still moves on to the quote screen.
                if (cr.moveToFirst()) {
                    do {
                        quote_item = new QuoteItem();
                        quote_item.category = cr.getString(cr.getColumnIndex("name"));

                        qList.add(quote_item);
                    } while (cr.moveToNext());
                }
                // The cursor and the database are both closed before leaving. The next click opens
                // a fresh writable handle through openHelper.
                cr.close();
                AppState.quoteList = qList;
                SQLiteDatabase database = quoteDB.database;
                if (database != null)
                    database.close();

                AppState.backgroundUri = Uri.parse(AssetPaths.path("android.resource://").append(getPackageName()).append("//raw/q").append((position+1)).toString());
                nextScreen = 1;
                requestStoragePermission();


            }
        });

        // Author quotes come from string-array resources rather than the database. The resource
        // name is taken from status_cat at the clicked position.
        authorsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppState.hasAuthor = false;
                AppState.title = authorsNames[position];
                String authorCat = authorsCategories[position];
                // getIdentifier returns 0 when no array has that name, and getStringArray(0) then
                // throws. Each status_cat entry must therefore name an existing array.
                int aId = getResources().getIdentifier(authorCat, "array", getPackageName());
                AppState.statusQuotes = getResources().getStringArray(aId);
                ArrayList<QuoteItem> qList = new ArrayList<QuoteItem>();
                QuoteItem quote_item;
                // Each string becomes one QuoteItem, with the text stored in its category field
                // just as the database path stores the "name" column.
                for(int i=0;i<AppState.statusQuotes.length;i++)
                {
                    quote_item = new QuoteItem();
                    quote_item.category = AppState.statusQuotes[i];
                    qList.add(quote_item);
                }
                AppState.quoteList = qList;

                // Author backgrounds use the "s" prefix and a one-based index, so position 0 maps
                // to raw resource s1.
                AppState.backgroundUri = Uri.parse(AssetPaths.path("android.resource://").append(getPackageName()).append("//raw/s").append(position+1).toString());

                nextScreen = 1;
                requestStoragePermission();
            }
        });

        // Tapping the daily quote text opens the same daily-quote screen as the "more" link in
        // clickDailyQuote (code 3).
        quoteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.hasAuthor = false;
                AppState.title = "આજ ના સુવિચારો";
                nextScreen = 3;
                requestStoragePermission();
            }
        });

        // The video screen is started directly, without the storage-permission step.
        // AppState.currentVideos decides which list it shows.
        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.title = "ગુજરાતી કવિતાઓ";
                AppState.currentVideos = AppState.poemVideos;
                Intent i = new Intent(StartActivity.this,ShortVideoActivity.class);

                if(ConnectivityUtil.isOnline()){
                    // The counter is shared with the quote and edit routes. For example, 3 becomes
                    // 4, which is even, so an ad is shown; the next tap makes 5, which is odd, and
                    // the screen opens directly. Offline taps leave the counter unchanged.
                    AppState.adCounter++;
                    if(AppState.adCounter%2==0){
                        AdInterstitialHelper.showInterstitial(i,StartActivity.this,getString(R.string.INTRESTITIAL_1_ID));
                    }
                    else startActivity(i);
                }
                else  startActivity(i);
            }
        });

        // Same flow as the poem videos, but with the other video list and an English title.
        otherVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.title = "Nature Videos";
                AppState.currentVideos = AppState.otherVideos;
                Intent i = new Intent(StartActivity.this,ShortVideoActivity.class);

                if(ConnectivityUtil.isOnline()){
                    AppState.adCounter++;
                    if(AppState.adCounter%2==0){
                        AdInterstitialHelper.showInterstitial(i,StartActivity.this,getString(R.string.INTRESTITIAL_1_ID));
                    }
                    else startActivity(i);
                }
                else  startActivity(i);
            }
        });
    }

    /**
     * When the user denies permission, nothing starts and nextScreen keeps its last value.
     */
    @Override
    public void onPermissionDenied(int rt) {

    }

    @Override
    public void onPermissionGranted(int rt) {
        // Only request code 100 is acted on. Each branch below checks nextScreen on its own, and
        // at most one matches because nextScreen holds a single value.
        if(rt==100){
            if(nextScreen == 1){
                Intent i = new Intent(StartActivity.this,QuotesActivity.class);
                // When online, the shared counter is raised and an ad is shown on even values. The
                // ad helper receives the intent so it can start the screen. Offline always starts
                // the screen directly.
                if(ConnectivityUtil.isOnline()){
                    AppState.adCounter++;
                    if(AppState.adCounter % 2 == 0){
                        AdInterstitialHelper.showInterstitial(i,StartActivity.this,getString(R.string.INTRESTITIAL_1_ID));
                    }else startActivity(i);
                }
                else  startActivity(i);
            }
            // My posts and daily quotes show an interstitial on every online visit and do not
            // touch AppState.adCounter.
            if(nextScreen == 2){
                Intent j = new Intent(StartActivity.this,MyPostActivity.class);
                if(ConnectivityUtil.isOnline()){
                    AdInterstitialHelper.showInterstitial(j,StartActivity.this,getString(R.string.INTRESTITIAL_1_ID));
                }else startActivity(j);
            }
            if(nextScreen == 3){
                // The daily-quote screen always gets the default background, whatever an earlier
                // category click stored.
                AppState.backgroundUri = Uri.parse(AssetPaths.path("android.resource://").append(getPackageName()).append("//raw/defalt_b").toString());
                Intent k = new Intent(StartActivity.this, DailyQuotesActivity.class);
                if(ConnectivityUtil.isOnline()){
                    AdInterstitialHelper.showInterstitial(k,StartActivity.this,getString(R.string.INTRESTITIAL_1_ID));
                }else startActivity(k);
            }
            // Editing the daily quote (code 4) uses a modulo of 3, so an ad appears on every third
            // counted navigation. Editing an image (code 5) uses modulo 2, like the quote list.
            if(nextScreen == 4){
                Intent k = new Intent(StartActivity.this, EditActivity.class);
                if(ConnectivityUtil.isOnline()) {
                    AppState.adCounter++;
                    if(AppState.adCounter % 3 == 0){
                        AdInterstitialHelper.showInterstitial(k,StartActivity.this,getString(R.string.INTRESTITIAL_1_ID));
                    }else startActivity(k);
                }
                else  startActivity(k);
            }
            if(nextScreen == 5){
                Intent k = new Intent(StartActivity.this, EditActivity.class);
                if(ConnectivityUtil.isOnline()){
                    AppState.adCounter++;
                    if(AppState.adCounter % 2 == 0){
                        AdInterstitialHelper.showInterstitial(k,StartActivity.this,getString(R.string.INTRESTITIAL_1_ID));
                    }else startActivity(k);
                }
                else  startActivity(k);
            }
        }
    }

    /**
     * Switches between the three content views by visibility. Only one of homeLayout,
     * categoriesGrid and authorsGrid is visible after any handled item.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener tabListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()){
                case R.id.tab_my_quotes:
                    myQuotesTab = true;
                    homeLayout.setVisibility(View.VISIBLE);
                    categoriesGrid.setVisibility(View.GONE);
                    authorsGrid.setVisibility(View.GONE);
                    return true;

                case R.id.tab_authors:
                    myQuotesTab = false;
                    homeLayout.setVisibility(View.GONE);
                    categoriesGrid.setVisibility(View.GONE);
                    authorsGrid.setVisibility(View.VISIBLE);
                    return true;

                // The item with id tab_home shows the category grid, not homeLayout. homeLayout
                // belongs to tab_my_quotes.
                case R.id.tab_home:
                    myQuotesTab = false;
                    homeLayout.setVisibility(View.GONE);
                    categoriesGrid.setVisibility(View.VISIBLE);
                    authorsGrid.setVisibility(View.GONE);
                    return true;
            }
            // Returning false for an unknown item tells the navigation bar not to show it as
            // selected.
            return false;
        }
    };

    /**
     * Shows a two-button dialog. "Update now" closes it and opens the store page for this package,
     * and "later" only closes it.
     */
    public void showUpdateDialog(){
        final Dialog dialog = new Dialog(StartActivity.this, R.style.Dialog_No_Border);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(StartActivity.this).inflate(R.layout.update_app_dialog, null);
        final TextView txtUpdateNow = (TextView) view.findViewById(R.id.txtUpdateNow);
        txtUpdateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the store intent is started, so it is not left
                // open behind the store screen.
                dialog.dismiss();
                String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

        TextView txtUpdateLater = (TextView) view.findViewById(R.id.txtUpdateLater);
        txtUpdateLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    public final void scheduleNotification(boolean isRepeating) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        // Only hour and minute are set, so seconds and milliseconds keep the current clock. The
        // first trigger is the next 08:00 minute (tomorrow's once today's has passed), then once
        // every INTERVAL_DAY.
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, 00);
        // The comparison uses the full current time. At 08:00 and some seconds, the earlier
        // setting already lies in the past, so the first trigger moves to the next day.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        long interval = AlarmManager.INTERVAL_DAY;
        long timeInMilliSeconds = 3000;
        Intent intent = new Intent(this, LocalNotificationReceiver.class);
        // Request code 0 and the same explicit intent give the same PendingIntent on each call, so
        // the alarm is reset rather than a second one being added.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
        if (!isRepeating) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, SystemClock.elapsedRealtime() + timeInMilliSeconds, pendingIntent);
        } else {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), interval, pendingIntent);
        }
    }

    /**
     * The bitmap is decoded and saved when the dialog opens, before any button is pressed. The
     * share tap then passes only AppState.imagePath.
     */
    public void showImageDialog(final int res){
        Dialog dialog;
        dialog  = new Dialog(StartActivity.this,R.style.Dialog_No_Border);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View viewDialog = LayoutInflater.from(StartActivity.this).inflate(R.layout.dialog_view_image, null);
        final ImageView bg = (ImageView) viewDialog.findViewById(R.id.imgDialogViewImage);
        bg.setImageResource(res);

        // The share text is built fresh on each opening: the app name, a newline, then
        // AppState.storeUrlPrefix followed by the package name.
        shareText = "Image from " + getResources().getString(R.string.app_name) + "\n" + AppState.storeUrlPrefix + this.getPackageName();

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),res);
        // The decoded bitmap is also kept in AppState.previewBitmap for other screens to read.
        AppState.previewBitmap = bitmap;
        shareHelper.saveBitmap(bitmap);

        TextView txtShare = (TextView) viewDialog.findViewById(R.id.txtDialogImageShare);
        txtShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareHelper.shareImage(AppState.imagePath,shareText);
            }
        });

        TextView txtEdit = (TextView) viewDialog.findViewById(R.id.txtDialogImageEdit);
        txtEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing an image starts with empty quote and author text and no author, so the
                // editor gets only the picture as its background.
                AppState.editQuote = "";
                AppState.editAuthor = "";
                AppState.hasAuthor = false;
                AppState.prepareEdit();
                // This background URI refers to the drawable by its numeric resource id, unlike
                // the name-based raw paths used elsewhere. nextScreen 5 then picks the edit pacing
                // with modulo 2.
                AppState.backgroundUri = Uri.parse("android.resource://"
                        + getPackageName() + "/" + res);
                nextScreen = 5;
                requestStoragePermission();
            }
        });

        dialog.setContentView(viewDialog);
        dialog.show();
    }

    /**
     * Handles the actions around the daily quote: share, copy, edit, and open more quotes. All of
     * them read the text that is currently shown.
     */
    public void clickDailyQuote(View view){
        switch (view.getId()){
            case R.id.linQuoteShare:
                Intent sIntent = new Intent(android.content.Intent.ACTION_SEND);
                sIntent.setType("text/plain");
                // Shares only the quote text, not the author line.
                sIntent.putExtra(Intent.EXTRA_TEXT, quoteText.getText().toString());
                startActivity(Intent.createChooser(sIntent, "Share Via"));
                break;

            case R.id.linQuoteCopy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", quoteText.getText().toString());
                // The toast is shown even when the clipboard service is null and nothing was
                // copied.
                if(clipboard != null)
                    clipboard.setPrimaryClip(clip);
                Toast.makeText(StartActivity.this,"સુવિચાર કોપી.",Toast.LENGTH_SHORT).show();
                break;

            case R.id.linQuoteEdit:
                AppState.editQuote = quoteText.getText().toString();
                AppState.editAuthor = quoteAuthorText.getText().toString();
                // Removes the "~ " marker placed before the author name. For example, "~ Name"
                // becomes "Name", and an empty author line gives hasAuthor false.
                AppState.editAuthor = AppState.editAuthor.replace("~ ","");
                if(!AppState.editAuthor.equals(""))
                    AppState.hasAuthor = true;
                else
                    AppState.hasAuthor = false;
                AppState.prepareEdit();
                // Sets the default raw background before requesting permission. The edit route
                // (code 4) does not replace it later.
                AppState.backgroundUri = Uri.parse("android.resource://"
                        + getPackageName() + "//raw/defalt_b");
                nextScreen = 4;
                requestStoragePermission();
                break;

            case R.id.txtMoreQuote:
                AppState.hasAuthor =false;
                AppState.title = "આજ ના સુવિચારો";
                nextScreen = 3;
                requestStoragePermission();
                break;
        }
    }

    /**
     * The image tiles open the preview dialog with a fixed drawable. The "more" tile opens a web
     * page.
     */
    public void onClickGMImage(View view){
        switch (view.getId()){
            case R.id.imgGM1:
                showImageDialog(R.drawable.gm_i2);
                break;
            case R.id.imgGM2:
                showImageDialog(R.drawable.gm_i2);
                break;
            case R.id.imgGM3:
                showImageDialog(R.drawable.gm_i3);
                break;
            case R.id.imgGM4:
                showImageDialog(R.drawable.gm_i4);
                break;
            case R.id.relGMMoreImages:
                Intent gmIntent;
                gmIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://images.example/good-morning-images-new-love-nature-flowers-2020/"));
                gmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The page is first sent to the Chrome package. If Chrome cannot handle it,
                // ActivityNotFoundException falls back to the same URL without a package, so any
                // browser can open it.
                gmIntent.setPackage("com.android.chrome" );
                try {
                    this.startActivity(gmIntent);
                } catch (ActivityNotFoundException ex) {
                    // Chrome is not installed
                    gmIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://images.example/good-morning-images-new-love-nature-flowers-2020/"));
                    // This second start is not guarded. With no browser at all, it throws.
                    this.startActivity(gmIntent);
                }
                break;
        }
    }

    /**
     * Same structure as onClickGMImage, but with good-night drawables and page.
     */
    public void onClickGNImage(View view){
        switch (view.getId()){
            case R.id.imgGN1:
                showImageDialog(R.drawable.gn_i2);
                break;
            case R.id.imgGN2:
                showImageDialog(R.drawable.gn_i2);
                break;
            case R.id.imgGN3:
                showImageDialog(R.drawable.gn_i3);
                break;
            case R.id.imgGN4:
                showImageDialog(R.drawable.gn_i4);
                break;
            case R.id.relGNMoreImages:
                Intent gnIntent;
                gnIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://images.example/good-night-images-new-pictures-2020/"));
                gnIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                gnIntent.setPackage("com.android.chrome" );
                try {
                    this.startActivity(gnIntent);
                } catch (ActivityNotFoundException ex) {
                    // Chrome is not installed
                    gnIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://images.example/good-night-images-new-pictures-2020/"));
                    this.startActivity(gnIntent);
                }
                break;
        }
    }

    /**
     * Same structure as the other image sections, with nature drawables. This section's tiles are
     * numbered from 2 to 5.
     */
    public void onClickNatureImage(View view){
        switch (view.getId()){
            case R.id.imgNature2:
                showImageDialog(R.drawable.nature_i2);
                break;
            case R.id.imgNature3:
                showImageDialog(R.drawable.nature_i3);
                break;
            case R.id.imgNature4:
                showImageDialog(R.drawable.nature_i4);
                break;
            case R.id.imgNature5:
                showImageDialog(R.drawable.nature_i5);
                break;
            case R.id.relNatureMoreImages:
                Intent natureIntent;
                natureIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://images.example/nature-pictures-download-free-images-2020/"));
                natureIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                natureIntent.setPackage("com.android.chrome" );
                try {
                    this.startActivity(natureIntent);
                } catch (ActivityNotFoundException ex) {
                    // Chrome is not installed
                    natureIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://images.example/nature-pictures-download-free-images-2020/"));
                    this.startActivity(natureIntent);
                }
                break;
        }
    }

    /**
     * "My posts" goes through the permission step with code 2. Sharing and rating the app start
     * their intents directly.
     */
    public void onClickOp(View view){
        switch (view.getId()){
            case R.id.txtMyPost:
                nextScreen = 2;
               requestStoragePermission();
                break;
            case R.id.txtAppShare:
                // The share message is the store link for this package, with the app name as the
                // subject.
                String link = AssetPaths.path("https://play.google.com/store/apps/details?id=").append(getPackageName()).toString();
                String sub = getResources().getString(R.string.app_name);
                Intent sIntent = new Intent(android.content.Intent.ACTION_SEND);
                sIntent.setType("text/plain");
                sIntent.putExtra(Intent.EXTRA_TEXT, link);
                sIntent.putExtra(Intent.EXTRA_SUBJECT,sub);
                startActivity(Intent.createChooser(sIntent, "Share Via"));
                break;

            case R.id.txtAppRate:
                String url = AssetPaths.path("https://play.google.com/store/apps/details?id=").append(getPackageName()).toString();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                break;
        }
    }

    /**
     * No extra work on resume. All setup happens once in onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
