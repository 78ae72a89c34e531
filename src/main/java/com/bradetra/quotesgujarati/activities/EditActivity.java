/*
 * Runs the quote editor screen. onCreate looks up the views, builds the author and quote text
 * stickers on quoteStickerView, gives both StickerViews their corner icons, fills the horizontal
 * pickers from AppState lists and raw resources, and attaches every listener. Three
 * bottom-navigation listeners and the touch listeners on the canvas choose which panel and picker
 * is visible. The lock and unlock helpers set each StickerView's A flag and toggle its option
 * controls. The shared fields selectedTextSticker, activeStickerView and quoteSticker tell the
 * seek bars, icon handlers and dialogs which sticker to change. Gallery picks pass through
 * onActivityResult and CropImage into the background, and Save renders quoteEditView into
 * AppState.previewBitmap before opening ShareActivity.
 */
package com.bradetra.quotesgujarati.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.QuoteAddClickListener;
import app.listeners.StickerTextClickListener;
import app.listeners.TextAddClickListener;
import app.quotes.adapters.ColorAdapter;
import app.quotes.adapters.ColorRecyclerAdapter;
import app.quotes.adapters.FontAdapter;
import app.quotes.adapters.FontFolderAdapter;
import app.quotes.adapters.GradientRecyclerAdapter;
import app.quotes.adapters.ImageRecyclerAdapter;
import app.quotes.adapters.OverlayAdapter;
import app.quotes.adapters.OverlayRecyclerAdapter;
import app.quotes.utils.AppState;
import app.quotes.state.EditorCallback;
import app.ads.banner.util.AdInterstitialHelper;
import app.lib.net.util.ConnectivityUtil;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bradetra.quotesgujarati.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerIconEvent;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;
import com.xw.repo.BubbleSeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Main editor screen: background, quote stickers, text styling, and overlays.
 * Uses one {@link StickerView} for the quote text stickers and another for image stickers.
 */
public class EditActivity extends AppCompatActivity implements EditorCallback {

    /**
     * Static, so every instance of the screen shares it. The sticker tab reads it to choose
     * between the sticker list and the option text, and ResetStickerHandler sets it back to true.
     */
    public static boolean showStickerList = true;
    /**
     * These are static views that onCreate reassigns on each creation. onActivityResult reveals
     * the layout and returns the bar to 0 after a cropped photo becomes the background.
     */
    public static LinearLayout blurSeekLayout;
    public static BubbleSeekBar blurSeekBar;
    /**
     * editNavigation switches between the four main panels. textNavigation switches the sub-panels
     * inside textPanel.
     */
    public BottomNavigationView editNavigation;
    public BottomNavigationView textNavigation;
    public ImageView backgroundImage;
    public ImageView overlayImage;
    public ImageView saveButton;
    public TextView addWatermarkText;
    public TextView stickerOptionText;
    public TextView textOptionText;

    /**
     * Container views found in onCreate. quoteEditView is the area that Save renders into a
     * bitmap, and the four panels named backgroundPanel, textPanel, overlayPanel and stickerPanel
     * are shown one at a time.
     */
    public RelativeLayout quoteEditView, textOptionLayout, backgroundPanel, textPanel, overlayPanel, stickerPanel, textStylePanel, textAlignPanel;

    /**
     * Horizontal pickers, each given its adapter and layout manager in onCreate. colorRecycler and
     * textColorRecycler are both filled from the same raw color list.
     */
    public RecyclerView colorRecycler, gradientRecycler, imageRecycler, textColorRecycler, fontRecycler, gujaratiFontRecycler, overlayRecycler, stickerRecycler;
    public LinearLayout backgroundImageLayout;
    public BubbleSeekBar textAlphaSeekBar, spacingSeekBar, overlayAlphaSeekBar, stickerAlphaSeekBar;
    public ImageView alignLeftButton, alignCenterButton, alignRightButton;
    /**
     * Rebuilt from stickerDrawable each time the sticker alpha bar moves, so it holds only the
     * most recent instance.
     */
    public DrawableSticker currentSticker;
    public Drawable stickerDrawable;
    /**
     * The display width in pixels, measured once in onCreate and passed to every picker adapter.
     */
    public int screenWidth;
    /**
     * authorSticker is always created, but it is added to quoteStickerView only when
     * AppState.hasQuote is true. quoteSticker stays null when AppState.userText is empty.
     * selectedTextSticker starts equal to quoteSticker, so it can also be null.
     */
    public TextSticker quoteSticker, authorSticker, selectedTextSticker;
    /**
     * quoteStickerView holds the text stickers and carries the delete, scale and edit icons.
     * imageStickerView holds the image stickers and carries the reset and scale icons.
     */
    public StickerView quoteStickerView, imageStickerView;
    /**
     * Every assignment of this field in this class sets it to quoteStickerView. The text alpha bar
     * redraws through it, and the delete handler removes stickers through it.
     */
    public StickerView activeStickerView;
    /**
     * The scratch file that holds a picked gallery image before cropping and reads the cropped
     * result back afterwards. It is chosen in onCreate.
     */
    public File tempPhotoFile;

    /**
     * Handles the sub-tabs inside textPanel. The font tab returns early after choosing a font
     * list. The colour, alignment and spacing tabs break out of the switch so they share the tail
     * that hides both font lists. An unknown item returns false.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener textNavigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_text_font:
                    textAlignPanel.setVisibility(View.INVISIBLE);
                    textColorRecycler.setVisibility(View.INVISIBLE);
                    textStylePanel.setVisibility(View.INVISIBLE);
                    TextSticker selected = selectedTextSticker;
                    // Stickers are compared by reference. The author and quote stickers get
                    // gujaratiFontRecycler, and any other text sticker gets fontRecycler. When
                    // userText was empty, quoteSticker and selectedTextSticker are both null, so
                    // null == quoteSticker holds and the Gujarati list is shown until a sticker is
                    // added or clicked.
                    if (selected == authorSticker || selected == quoteSticker) {
                        fontRecycler.setVisibility(View.INVISIBLE);
                        gujaratiFontRecycler.setVisibility(View.VISIBLE);
                    } else {
                        fontRecycler.setVisibility(View.VISIBLE);
                        gujaratiFontRecycler.setVisibility(View.INVISIBLE);
                    }
                    return true;
                case R.id.navigation_text_color:
                    textAlignPanel.setVisibility(View.INVISIBLE);
                    textColorRecycler.setVisibility(View.VISIBLE);
                    textStylePanel.setVisibility(View.INVISIBLE);
                    break;
                case R.id.navigation_text_alighn:
                    textAlignPanel.setVisibility(View.VISIBLE);
                    textColorRecycler.setVisibility(View.INVISIBLE);
                    textStylePanel.setVisibility(View.INVISIBLE);
                    break;
                case R.id.navigation_text_spacing:
                    textAlignPanel.setVisibility(View.INVISIBLE);
                    textColorRecycler.setVisibility(View.INVISIBLE);
                    textStylePanel.setVisibility(View.VISIBLE);
                    break;
                default:
                    return false;
            }
            // This tail runs only for the three tabs that break, so a font list never stays
            // visible behind the colour, alignment or spacing views.
            fontRecycler.setVisibility(View.INVISIBLE);
            gujaratiFontRecycler.setVisibility(View.INVISIBLE);
            return true;
        }
    };

    /**
     * Shows exactly one of colorRecycler, gradientRecycler and backgroundImageLayout for each
     * background sub-tab, and returns false for any other item.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener backgroundNavigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.tab_background_color:
                    colorRecycler.setVisibility(View.VISIBLE);
                    gradientRecycler.setVisibility(View.INVISIBLE);
                    backgroundImageLayout.setVisibility(View.INVISIBLE);
                    return true;
                case R.id.tab_background_gradient:
                    colorRecycler.setVisibility(View.INVISIBLE);
                    gradientRecycler.setVisibility(View.VISIBLE);
                    backgroundImageLayout.setVisibility(View.INVISIBLE);
                    return true;
                case R.id.tab_background_images:
                    colorRecycler.setVisibility(View.INVISIBLE);
                    gradientRecycler.setVisibility(View.INVISIBLE);
                    backgroundImageLayout.setVisibility(View.VISIBLE);
                    return true;
            }
            return false;
        }
    };

    /**
     * Shows exactly one of the four main panels and sets how editable the two StickerViews are for
     * that tab. The Background and Overlay tabs lock both views. The Text tab locks only the image
     * stickers, and the Sticker tab locks only the quotes.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener editNavigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.tab_edit_Background:
                    backgroundPanel.setVisibility(View.VISIBLE);
                    textPanel.setVisibility(View.INVISIBLE);
                    overlayPanel.setVisibility(View.INVISIBLE);
                    stickerPanel.setVisibility(View.INVISIBLE);
                    quoteStickerView.A = true;
                    quoteStickerView.invalidate();
                    lockStickers();
                    lockQuotes();
                    return true;
                case R.id.tab_edit_Text:
                    backgroundPanel.setVisibility(View.INVISIBLE);
                    textPanel.setVisibility(View.VISIBLE);
                    overlayPanel.setVisibility(View.INVISIBLE);
                    stickerPanel.setVisibility(View.INVISIBLE);
                    // The quotes are unlocked only while quoteStickerView.A is already false.
                    // After the Background or Overlay tab has set it to true, choosing this tab
                    // leaves the text options hidden, and touching quoteStickerView is what calls
                    // unlockQuotes directly.
                    if (!quoteStickerView.A) {
                        unlockQuotes();
                    }
                    lockStickers();
                    return true;
                case R.id.tab_edit_overlay:
                    backgroundPanel.setVisibility(View.INVISIBLE);
                    textPanel.setVisibility(View.INVISIBLE);
                    overlayPanel.setVisibility(View.VISIBLE);
                    stickerPanel.setVisibility(View.INVISIBLE);
                    quoteStickerView.A = true;
                    quoteStickerView.invalidate();
                    lockStickers();
                    lockQuotes();
                    return true;
                case R.id.tab_edit_sticker:
                    backgroundPanel.setVisibility(View.INVISIBLE);
                    textPanel.setVisibility(View.INVISIBLE);
                    overlayPanel.setVisibility(View.INVISIBLE);
                    stickerPanel.setVisibility(View.VISIBLE);
                    // The alpha bar stays hidden in both branches, and this tab never unlocks
                    // imageStickerView. Only a touch or a click on that view calls unlockStickers.
                    if (showStickerList) {
                        stickerRecycler.setVisibility(View.VISIBLE);
                        stickerAlphaSeekBar.setVisibility(View.INVISIBLE);
                        stickerOptionText.setVisibility(View.INVISIBLE);
                    } else {
                        stickerRecycler.setVisibility(View.INVISIBLE);
                        stickerAlphaSeekBar.setVisibility(View.INVISIBLE);
                        stickerOptionText.setVisibility(View.VISIBLE);
                    }
                    lockQuotes();
                    return true;
            }
            return false;
        }
    };

    /**
     * Sets imageStickerView.A to true and swaps the sticker list and alpha bar for the
     * stickerOptionText hint. unlockStickers does the exact reverse.
     */
    public void lockStickers() {
        imageStickerView.A = true;
        imageStickerView.invalidate();
        stickerRecycler.setVisibility(View.INVISIBLE);
        stickerAlphaSeekBar.setVisibility(View.INVISIBLE);
        stickerOptionText.setVisibility(View.VISIBLE);
    }

    public void unlockStickers() {
        imageStickerView.A = false;
        imageStickerView.invalidate();
        stickerRecycler.setVisibility(View.VISIBLE);
        stickerAlphaSeekBar.setVisibility(View.VISIBLE);
        stickerOptionText.setVisibility(View.INVISIBLE);
    }

    /**
     * The text counterpart of lockStickers. It sets quoteStickerView.A and hides textOptionLayout
     * in favour of textOptionText, and unlockQuotes reverses both.
     */
    public void lockQuotes() {
        quoteStickerView.A = true;
        quoteStickerView.invalidate();
        textOptionLayout.setVisibility(View.INVISIBLE);
        textOptionText.setVisibility(View.VISIBLE);
    }

    public void unlockQuotes() {
        quoteStickerView.A = false;
        quoteStickerView.invalidate();
        textOptionLayout.setVisibility(View.VISIBLE);
        textOptionText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any result code other than -1 returns here, so the super call at the end is also
        // skipped.
        if (resultCode != -1) {
            return;
        }
        if (requestCode != 0) {
            // Request 3 is the crop launched further down. Its image is read back from
            // tempPhotoFile, the same path that was sent to CropImage as "image-path". The decoded
            // bitmap also replaces AppState.backgroundBitmap, so later blur steps start from the
            // new photo, and the blur bar returns to 0.
            if (requestCode == 3 && intent.getStringExtra("image-path") != null) {
                Bitmap decodeFile = BitmapFactory.decodeFile(this.tempPhotoFile.getPath());
                this.backgroundImage.setImageBitmap(decodeFile);
                blurSeekLayout.setVisibility(View.VISIBLE);
                AppState.backgroundBitmap = decodeFile;
                blurSeekBar.setProgress(0.0f);
            }
        } else {
            try {
                // Request 0 carries a content URI in its data. The stream is copied into
                // tempPhotoFile, and try-with-resources closes both streams before the crop
                // starts, so CropImage always sees the whole file. Any exception from opening,
                // copying or launching ends in a stack trace and a short toast.
                try (InputStream openInputStream = getContentResolver().openInputStream(intent.getData());
                     FileOutputStream fileOutputStream = new FileOutputStream(this.tempPhotoFile)) {
                    // Each read returns up to 1024 bytes, and only that many are written. A
                    // 2500-byte image is copied as 1024, 1024 and 452 bytes, and then read returns
                    // -1 and the loop ends.
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = openInputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                }
                // Asks CropImage for a scaled 4 by 4, that is square, crop of the copied file. Its
                // result comes back through the request-3 branch above.
                Intent cropIntent = new Intent(this, CropImage.class);
                cropIntent.putExtra("image-path", this.tempPhotoFile.getPath());
                cropIntent.putExtra("scale", true);
                cropIntent.putExtra("aspectX", 4);
                cropIntent.putExtra("aspectY", 4);
                startActivityForResult(cropIntent, 3);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, getString(R.string.msg_wentWrong), Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called here. Whether the screen closes depends on
        // AdHelper.showInterstitial.
        AdHelper.showInterstitial();
    }

    /**
     * The order matters here. The views and stickers must exist before the listeners that
     * reference them are attached, and quoteSticker is built before selectedTextSticker copies it.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.edit_activity);
        File tempFile;
        // Uses external storage when its state string equals "mounted", and otherwise falls back
        // to the app's private files directory. Both choices use the same file name.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            tempFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            tempFile = new File(getFilesDir(), "temp_photo.jpg");
        }
        this.tempPhotoFile = tempFile;
        // The banner is requested only when ConnectivityUtil reports the device online.
        if (ConnectivityUtil.isOnline()) {
            AdInterstitialHelper.loadBanner(this, (AdView) findViewById(R.id.adView));
        }
        this.quoteEditView = findViewById(R.id.relEditViewQuote);
        quoteStickerView = findViewById(R.id.sticker_view_quotes);
        imageStickerView = findViewById(R.id.sticker_view_stickers);
        // Builds the three icons for quoteStickerView. ZoomIconEvent handles scaling,
        // DeleteStickerHandler handles the close drawable, and EditTextHandler handles the edit
        // drawable. setIcons then installs them together.
        Drawable scaleDrawable = ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp);
        BitmapStickerIcon scaleIcon = new BitmapStickerIcon(scaleDrawable, 3);
        scaleIcon.p = new ZoomIconEvent();
        Drawable deleteDrawable = ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp);
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(deleteDrawable, 0);
        deleteIcon.p = new DeleteStickerHandler();
        Drawable editDrawable = ContextCompat.getDrawable(this, R.drawable.sticker_ic_edit_text);
        BitmapStickerIcon editIcon = new BitmapStickerIcon(editDrawable, 1);
        editIcon.p = new EditTextHandler();
        quoteStickerView.setIcons(Arrays.asList(deleteIcon, scaleIcon, editIcon));
        quoteStickerView.A = false;
        quoteStickerView.invalidate();
        quoteStickerView.B = true;
        quoteStickerView.postInvalidate();
        // The author line is always "~ " followed by AppState.author, so an author of "Ravi" gives
        // "~ Ravi". It gets the same Signika typeface as the quote, with t at 1.0 and u at 40.0,
        // values that the spacing bar never changes for this sticker.
        TextSticker authorText = new TextSticker(this);
        authorSticker = authorText;
        authorText.q = "~ " + AppState.author;
        authorSticker.m.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Signika-Regular.otf"));
        authorSticker.m.setColor(-1);
        authorSticker.t = 1.0f;
        authorSticker.u = 40.0f;
        authorSticker.p = Layout.Alignment.ALIGN_CENTER;
        authorSticker.m();
        if (AppState.hasQuote) {
            quoteStickerView.a(authorSticker);
        }
        // The quote sticker is created and added only for non-empty user text. When it is absent,
        // the align buttons and the spacing bar return early because quoteSticker is null.
        if (!AppState.userText.equals("")) {
            TextSticker quoteText = new TextSticker(this);
            quoteSticker = quoteText;
            quoteText.q = AppState.userText;
            quoteSticker.m.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Signika-Regular.otf"));
            quoteSticker.m.setColor(-1);
            quoteSticker.p = Layout.Alignment.ALIGN_CENTER;
            quoteSticker.m();
            quoteStickerView.a(quoteSticker);
        }
        selectedTextSticker = quoteSticker;
        activeStickerView = quoteStickerView;
        // imageStickerView gets a close-shaped icon wired to ResetStickerHandler, which clears
        // every image sticker, together with the shared scale behaviour.
        Drawable resetDrawable = ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp);
        BitmapStickerIcon resetIcon = new BitmapStickerIcon(resetDrawable, 0);
        resetIcon.p = new ResetStickerHandler();
        Drawable stickerScaleDrawable = ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp);
        BitmapStickerIcon stickerScaleIcon = new BitmapStickerIcon(stickerScaleDrawable, 3);
        stickerScaleIcon.p = new ZoomIconEvent();
        imageStickerView.setIcons(Arrays.asList(resetIcon, stickerScaleIcon));
        imageStickerView.B = true;
        imageStickerView.postInvalidate();
        this.textOptionLayout = (RelativeLayout) findViewById(R.id.relTextOption);
        this.stickerOptionText = (TextView) findViewById(R.id.txtStickerOption);
        this.textOptionText = (TextView) findViewById(R.id.txtTextOption);
        this.backgroundImage = (ImageView) findViewById(R.id.imgEditQuoteBackground);
        // This call shows the background image. The next load feeds backgroundTarget, whose bitmap
        // the blur bar works on.
        Picasso.get().load(AppState.backgroundUri).into(this.backgroundImage, null);
        // Also load the background into backgroundTarget so the blur seek bar has a bitmap to work on.
        Picasso.get().load(AppState.backgroundUri).into(backgroundTarget);
        this.overlayImage = (ImageView) findViewById(R.id.imgEditQuoteOverlay);
        this.backgroundPanel = (RelativeLayout) findViewById(R.id.relViewBackground);
        this.saveButton = (ImageView) findViewById(R.id.imgEditSave);
        this.addWatermarkText = (TextView) findViewById(R.id.txtAddWatermark);
        this.textPanel = (RelativeLayout) findViewById(R.id.relViewText);
        this.overlayPanel = (RelativeLayout) findViewById(R.id.relViewOverlay);
        this.stickerPanel = (RelativeLayout) findViewById(R.id.relViewStickers);
        this.textStylePanel = (RelativeLayout) findViewById(R.id.relViewTextStyles);
        this.textAlignPanel = (RelativeLayout) findViewById(R.id.relViewTextAlinment);
        this.alignLeftButton = (ImageView) findViewById(R.id.imgViewAlignLeft);
        this.alignCenterButton = (ImageView) findViewById(R.id.imgViewAlignCenter);
        this.alignRightButton = (ImageView) findViewById(R.id.imgViewAlignRight);
        this.textColorRecycler = (RecyclerView) findViewById(R.id.recyclerViewTextColor);
        this.fontRecycler = (RecyclerView) findViewById(R.id.recyclerViewTextFont);
        this.gujaratiFontRecycler = (RecyclerView) findViewById(R.id.recyclerViewTextFontGujarati);
        this.colorRecycler = (RecyclerView) findViewById(R.id.recyclerViewColor);
        this.gradientRecycler = (RecyclerView) findViewById(R.id.recyclerViewGradient);
        this.imageRecycler = (RecyclerView) findViewById(R.id.recyclerViewImages);
        this.backgroundImageLayout = (LinearLayout) findViewById(R.id.linViewBgImage);
        blurSeekLayout = (LinearLayout) findViewById(R.id.linViewBlurSeek);
        blurSeekBar = (BubbleSeekBar) findViewById(R.id.seek_bar_blur);
        this.overlayRecycler = (RecyclerView) findViewById(R.id.recyclerViewOverlays);
        this.stickerRecycler = (RecyclerView) findViewById(R.id.recyclerViewStickers);
        this.editNavigation = (BottomNavigationView) findViewById(R.id.bottom_navigation_edit);
        this.editNavigation.setOnNavigationItemSelectedListener(this.editNavigationListener);
        this.textNavigation = (BottomNavigationView) findViewById(R.id.bottom_navigation_text);
        this.textNavigation.setOnNavigationItemSelectedListener(this.textNavigationListener);
        ((BottomNavigationView) findViewById(R.id.bottom_navigation_background)).setOnNavigationItemSelectedListener(this.backgroundNavigationListener);
        this.textAlphaSeekBar = (BubbleSeekBar) findViewById(R.id.seek_bar_alpha);
        this.spacingSeekBar = (BubbleSeekBar) findViewById(R.id.seek_bar_spacing);
        this.overlayAlphaSeekBar = (BubbleSeekBar) findViewById(R.id.seek_bar_overlay_alpha);
        this.stickerAlphaSeekBar = (BubbleSeekBar) findViewById(R.id.seek_bar_sticker_alpha);
        // These are the starting positions for the bars. Text alpha and sticker alpha start at
        // 255, spacing at 4, and overlay alpha at 126.
        this.textAlphaSeekBar.setProgress(255.0f);
        this.spacingSeekBar.setProgress(4.0f);
        this.overlayAlphaSeekBar.setProgress(126.0f);
        this.stickerAlphaSeekBar.setProgress(255.0f);
        // The screen opens on the background panel, with the other three main panels hidden.
        this.backgroundPanel.setVisibility(View.VISIBLE);
        this.textPanel.setVisibility(View.INVISIBLE);
        this.overlayPanel.setVisibility(View.INVISIBLE);
        this.stickerPanel.setVisibility(View.INVISIBLE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        // Both raw resources are read whole and then split on newlines, one entry per line. Java's
        // split drops trailing empty strings, so "a\nb\n" gives two entries, not three. The colour
        // list is split once for the background picker and again for the text colour picker.
        String colorList = AppState.readStream(getResources().openRawResource(getResources().getIdentifier("color", "raw", getPackageName())));
        String gradientList = AppState.readStream(getResources().openRawResource(getResources().getIdentifier("gradient", "raw", getPackageName())));
        this.colorRecycler.setAdapter(new ColorRecyclerAdapter(this, colorList.split("\n"), this.screenWidth, this.backgroundImage));
        this.colorRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), 0, false));
        this.gradientRecycler.setAdapter(new GradientRecyclerAdapter(this, gradientList.split("\n"), this.screenWidth, this.backgroundImage));
        this.gradientRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), 0, false));
        this.imageRecycler.setAdapter(new ImageRecyclerAdapter(this, this.screenWidth, AppState.imageIds, this.backgroundImage));
        this.imageRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), 0, false));
        // The font, font-folder, text-colour and sticker adapters receive the activity itself,
        // which implements EditorCallback. The background and overlay adapters receive the target
        // ImageView instead.
        this.fontRecycler.setAdapter(new FontAdapter(this, AppState.fontNames, this.screenWidth, this));
        this.fontRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), 0, false));
        this.gujaratiFontRecycler.setAdapter(new FontFolderAdapter(this, AppState.fontFolders, this.screenWidth, this));
        this.gujaratiFontRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), 0, false));
        this.textColorRecycler.setAdapter(new ColorAdapter(this, colorList.split("\n"), this.screenWidth, this));
        this.textColorRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), 0, false));
        this.overlayRecycler.setAdapter(new OverlayRecyclerAdapter(this, this.screenWidth, AppState.overlayIds, this.overlayImage, this.overlayAlphaSeekBar));
        this.overlayRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), 0, false));
        this.stickerRecycler.setAdapter(new OverlayAdapter(this, this.screenWidth, AppState.stickerIds, this));
        this.stickerRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), 0, false));
        // Touching the text layer switches the editor to text mode. Each listener here returns
        // false, so the event is not consumed and the StickerView's own touch handling still runs
        // after it.
        quoteStickerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lockStickers();
                // hidePanels runs before one panel is made visible again. Whichever panel was
                // open, only textPanel is visible afterwards.
                hidePanels();
                editNavigation.setSelectedItemId(R.id.tab_edit_Text);
                textPanel.setVisibility(View.VISIBLE);
                unlockQuotes();
                return false;
            }
        });
        // The same pattern for the image-sticker layer, which ends with the sticker panel shown
        // and imageStickerView unlocked.
        imageStickerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                lockQuotes();
                hidePanels();
                editNavigation.setSelectedItemId(R.id.tab_edit_sticker);
                stickerPanel.setVisibility(View.VISIBLE);
                unlockStickers();
                return false;
            }
        });
        // Touching the area around the stickers locks both layers and returns to the background
        // panel.
        quoteEditView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                lockQuotes();
                lockStickers();
                hidePanels();
                editNavigation.setSelectedItemId(R.id.tab_edit_Background);
                backgroundPanel.setVisibility(View.VISIBLE);
                return false;
            }
        });
        // Only onStickerAdded and onStickerClicked act here. Both point the shared selection at
        // the sticker and, when the font sub-tab is showing, refresh which font list is visible.
        quoteStickerView.onStickerOperationListener = new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerFlipped(Sticker sticker) {
            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {
            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {
            }

            @Override
            public void onStickerAdded(Sticker sticker) {
                // The cast requires every sticker added to quoteStickerView to be a TextSticker.
                // Any other type throws ClassCastException here and in onStickerClicked.
                selectedTextSticker = (TextSticker) sticker;
                activeStickerView = quoteStickerView;
                // The font lists are swapped only while the font sub-tab is selected, using the
                // same author-or-quote rule as textNavigationListener. The early return keeps
                // fontRecycler hidden for those two stickers.
                if (textNavigation.getSelectedItemId() == R.id.navigation_text_font) {
                    TextSticker selected = selectedTextSticker;
                    if (selected == authorSticker || selected == quoteSticker) {
                        fontRecycler.setVisibility(View.INVISIBLE);
                        gujaratiFontRecycler.setVisibility(View.VISIBLE);
                        return;
                    }
                    fontRecycler.setVisibility(View.VISIBLE);
                    gujaratiFontRecycler.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onStickerClicked(Sticker sticker) {
                // This is the same selection update as onStickerAdded, but for a tap on an
                // existing text sticker.
                selectedTextSticker = (TextSticker) sticker;
                activeStickerView = quoteStickerView;
                if (textNavigation.getSelectedItemId() == R.id.navigation_text_font) {
                    TextSticker selected = selectedTextSticker;
                    if (selected == authorSticker || selected == quoteSticker) {
                        fontRecycler.setVisibility(View.INVISIBLE);
                        gujaratiFontRecycler.setVisibility(View.VISIBLE);
                        return;
                    }
                    fontRecycler.setVisibility(View.VISIBLE);
                    gujaratiFontRecycler.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onStickerDeleted(Sticker sticker) {
            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {
            }
        };
        // Only a click reacts here, and it repeats the touch listener's switch into sticker mode.
        imageStickerView.onStickerOperationListener = new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerFlipped(Sticker sticker) {
            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {
            }

            @Override
            public void onStickerDeleted(Sticker sticker) {
            }

            @Override
            public void onStickerAdded(Sticker sticker) {
            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {
            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {
            }

            @Override
            public void onStickerClicked(Sticker sticker) {
                lockQuotes();
                hidePanels();
                editNavigation.setSelectedItemId(R.id.tab_edit_sticker);
                stickerPanel.setVisibility(View.VISIBLE);
                unlockStickers();
            }
        };
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both layers are locked before the snapshot, so each StickerView is drawn with
                // its A flag set.
                lockQuotes();
                lockStickers();
                View quoteView = quoteEditView;
                boolean hasQuote = AppState.hasQuote;
                int width = quoteView.getWidth();
                int height = quoteView.getHeight();
                // The bitmap takes quoteEditView's current size, so the view must already be laid
                // out. A width or height of 0 makes Bitmap.createBitmap throw.
                Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(createBitmap);
                // If there is no background drawable, the canvas is first filled with color -1.
                // The view then draws itself and all its children over that fill.
                Drawable background = quoteView.getBackground();
                if (background != null) {
                    background.draw(canvas);
                } else {
                    canvas.drawColor(-1);
                }
                quoteView.draw(canvas);
                // The snapshot reaches ShareActivity through AppState.previewBitmap, not through
                // the intent.
                AppState.previewBitmap = createBitmap;
                Intent intent = new Intent(EditActivity.this, ShareActivity.class);
                // The counter advances only when online, because && short-circuits. Every
                // second save goes through the interstitial path. For example, counter 1 gives 2,
                // so the ad path runs; the next save gives 3, so ShareActivity starts directly.
                if (ConnectivityUtil.isOnline() && (AppState.adCounter = AppState.adCounter + 1) % 2 == 0) {
                    AdInterstitialHelper.showInterstitial(intent, EditActivity.this, EditActivity.this.getString(R.string.INTRESTITIAL_1_ID));
                } else {
                    EditActivity.this.startActivity(intent);
                }
            }
        });
        // Opens a borderless dialog from the add_watermark layout. Its done text hands the dialog
        // and the entered text to StickerTextClickListener.
        this.addWatermarkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(EditActivity.this, R.style.Dialog_No_Border);
                dialog.requestWindowFeature(1);
                View inflate = LayoutInflater.from(EditActivity.this).inflate(R.layout.add_watermark, null);
                final EditText editText = (EditText) inflate.findViewById(R.id.edtDlgAddWatermark);
                ((TextView) inflate.findViewById(R.id.txtDlgAddWatermark)).setOnClickListener(new StickerTextClickListener(EditActivity.this, dialog, editText));
                dialog.setContentView(inflate);
                dialog.show();
            }
        });
        this.alignLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Alignment changes apply only to quoteSticker, and do nothing when there is none.
                // m() is called after setting p so the new alignment takes effect before the redraw.
                if (quoteSticker == null) {
                    return;
                }
                quoteSticker.p = Layout.Alignment.ALIGN_NORMAL;
                quoteSticker.m();
                quoteStickerView.invalidate();
            }
        });
        this.alignCenterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (quoteSticker == null) {
                    return;
                }
                // After the null check, this sets the alignment to centred, rebuilds and redraws,
                // the same way as the left button.
                quoteSticker.p = Layout.Alignment.ALIGN_CENTER;
                quoteSticker.m();
                quoteStickerView.invalidate();
            }
        });
        this.alignRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (quoteSticker == null) {
                    return;
                }
                // ALIGN_OPPOSITE places left-to-right text against the right edge.
                quoteSticker.p = Layout.Alignment.ALIGN_OPPOSITE;
                quoteSticker.m();
                quoteStickerView.invalidate();
            }
        });
        // Only callback a reacts. Progress 0 puts back the unblurred AppState.backgroundBitmap.
        // Progress 10 passes a radius of 10.0f to AppState.blurBitmap, and a null result leaves
        // the current image in place. Any exception is logged and the image is left as it was.
        blurSeekBar.setOnProgressChangedListener(new BubbleSeekBar.k() {
            @Override
            public void c(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
            }

            @Override
            public void a(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                float radius = progress;
                try {
                    if (radius == 0.0f) {
                        backgroundImage.setImageBitmap(AppState.backgroundBitmap);
                    } else {
                        Bitmap blurBitmap = AppState.blurBitmap(getApplicationContext(), AppState.backgroundBitmap, radius);
                        if (blurBitmap != null) {
                            backgroundImage.setImageBitmap(blurBitmap);
                        }
                    }
                } catch (Exception e) {
                    Log.e("BLUR ERROR", "" + e);
                }
            }

            @Override
            public void b(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
            }
        });
        // Only callback a acts. It applies the bar's integer progress to the selected text sticker
        // and redraws activeStickerView.
        this.textAlphaSeekBar.setOnProgressChangedListener(new BubbleSeekBar.k() {
            @Override
            public void c(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
            }

            @Override
            public void b(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
            }

            @Override
            public void a(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // Acts on the selected text sticker, if any. The align buttons and spacing bar
                // below always act on quoteSticker, whatever is selected.
                if (selectedTextSticker == null) {
                    return;
                }
                // The value is the int progress, and the float value is ignored. Text alpha starts
                // at 255 in onCreate.
                selectedTextSticker.m.setAlpha(progress);
                selectedTextSticker.m();
                activeStickerView.invalidate();
            }
        });
        this.spacingSeekBar.setOnProgressChangedListener(new BubbleSeekBar.k() {
            @Override
            public void c(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
            }

            @Override
            public void b(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
            }

            @Override
            public void a(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // Only u follows the bar; t is forced back to 1.0 each time. The bar starts at 4
                // in onCreate. With no quote sticker the bar changes nothing.
                if (quoteSticker == null) {
                    return;
                }
                quoteSticker.t = 1.0f;
                quoteSticker.u = progress;
                quoteSticker.m();
                quoteStickerView.invalidate();
            }
        });
        // Each change stores the value in AppState.overlayAlpha and rebuilds the shown image from
        // AppState.overlayBitmap, not from the image already on screen. Moving from 200 down to
        // 100 therefore applies 100 to the base bitmap.
        this.overlayAlphaSeekBar.setOnProgressChangedListener(new BubbleSeekBar.k() {
            @Override
            public void c(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
            }

            @Override
            public void b(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
            }

            @Override
            public void a(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                AppState.overlayAlpha = progress;
                overlayImage.setImageBitmap(AppState.withAlpha(AppState.overlayBitmap, progress));
            }
        });
        this.stickerAlphaSeekBar.setOnProgressChangedListener(new BubbleSeekBar.k() {
            @Override
            public void c(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
            }

            @Override
            public void b(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
            }

            @Override
            public void a(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // Each change builds a new DrawableSticker from stickerDrawable and replaces currentSticker.
                AppState.stickerAlpha = progress;
                currentSticker = new DrawableSticker(stickerDrawable);
                currentSticker.j.setAlpha(progress);
                imageStickerView.invalidate();
            }
        });
    }

    /**
     * Uses GONE, unlike the INVISIBLE used elsewhere, so the hidden panels also give up their
     * layout space. Callers make one panel visible again straight afterwards.
     */
    public void hidePanels() {
        this.backgroundPanel.setVisibility(View.GONE);
        this.textPanel.setVisibility(View.GONE);
        this.overlayPanel.setVisibility(View.GONE);
        this.stickerPanel.setVisibility(View.GONE);
    }

    /**
     * Attached to imageStickerView's close icon in onCreate. Releasing that icon on any one
     * sticker clears the whole layer, not just that sticker. Only onActionUp does work.
     */
    public class ResetStickerHandler implements StickerIconEvent {

        public ResetStickerHandler() {
        }

        @Override
        public void onActionUp(StickerView view, MotionEvent event) {
            // Remove every image sticker and drop the current selection.
            StickerView stickers = imageStickerView;
            stickers.f_2.clear();
            Sticker handling = stickers.z;
            if (handling != null) {
                handling.k();
                stickers.z = null;
            }
            stickers.invalidate();
            // Returns sticker alpha to the bar's starting value of 255, and sets showStickerList
            // so the next visit to the sticker tab shows the list.
            AppState.stickerAlpha = 255;
            stickerAlphaSeekBar.setVisibility(View.INVISIBLE);
            showStickerList = true;
            // Unlike lockStickers, this leaves the sticker list visible and the option hint hidden
            // while A is set.
            imageStickerView.A = true;
            imageStickerView.invalidate();
            stickerRecycler.setVisibility(View.VISIBLE);
            stickerOptionText.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onActionDown(StickerView view, MotionEvent event) {
        }

        @Override
        public void onActionMove(StickerView view, MotionEvent event) {
        }
    }

    /**
     * Handles the edit icon on quoteStickerView. It opens a borderless dialog pre-filled with the
     * selected sticker's text q and relabels its done button "EDIT". The author and quote stickers
     * use edit_text_dialog with QuoteAddClickListener, and any other text sticker uses the
     * add_watermark layout with TextAddClickListener.
     */
    public class EditTextHandler implements StickerIconEvent {
        public EditTextHandler() {
        }

        @Override
        public void onActionUp(StickerView view, MotionEvent event) {
            final String str;
            TextSticker selected = selectedTextSticker;
            // This is a reference comparison, so a watermark sticker that happens to hold the same
            // text still takes the second branch.
            if (selected == authorSticker || selected == quoteSticker) {
                str = selectedTextSticker.q;
                final Dialog dialog = new Dialog(EditActivity.this, R.style.Dialog_No_Border);
                dialog.requestWindowFeature(1);
                View inflate = LayoutInflater.from(EditActivity.this).inflate(R.layout.edit_text_dialog, null);
                final EditText editText = (EditText) inflate.findViewById(R.id.edtEditQuote);
                editText.setText(str);
                TextView textView = (TextView) inflate.findViewById(R.id.txtDiaDone);
                textView.setText("EDIT");
                textView.setOnClickListener(new QuoteAddClickListener(EditActivity.this, dialog, editText));
                dialog.setContentView(inflate);
                dialog.show();
                return;
            }
            str = selectedTextSticker.q;
            final Dialog watermarkDialog = new Dialog(EditActivity.this, R.style.Dialog_No_Border);
            watermarkDialog.requestWindowFeature(1);
            View watermarkView = LayoutInflater.from(EditActivity.this).inflate(R.layout.add_watermark, null);
            final EditText watermarkEdit = (EditText) watermarkView.findViewById(R.id.edtDlgAddWatermark);
            watermarkEdit.setText(str);
            // Only the watermark branch moves the cursor to the end of the pre-filled text.
            watermarkEdit.setSelection(watermarkEdit.getText().length());
            TextView watermarkDone = (TextView) watermarkView.findViewById(R.id.txtDlgAddWatermark);
            watermarkDone.setText("EDIT");
            watermarkDone.setOnClickListener(new TextAddClickListener(EditActivity.this, watermarkDialog, watermarkEdit));
            watermarkDialog.setContentView(watermarkView);
            watermarkDialog.show();
        }

        @Override
        public void onActionDown(StickerView view, MotionEvent event) {
        }

        @Override
        public void onActionMove(StickerView view, MotionEvent event) {
        }
    }

    /**
     * Handles the close icon on quoteStickerView. quoteSticker is refused with a toast, while
     * authorSticker and any watermark text can be removed.
     */
    public class DeleteStickerHandler implements StickerIconEvent {
        public DeleteStickerHandler() {
        }

        @Override
        public void onActionUp(StickerView view, MotionEvent event) {
            // If quoteSticker is null, any non-null selection passes this check. The quotes are
            // locked before activeStickerView.l receives the selected sticker.
            if (selectedTextSticker != quoteSticker) {
                lockQuotes();
                EditActivity editActivity = EditActivity.this;
                editActivity.activeStickerView.l(editActivity.selectedTextSticker);
            } else {
                Toast.makeText(EditActivity.this, "You can't remove quote.", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onActionDown(StickerView view, MotionEvent event) {
        }

        @Override
        public void onActionMove(StickerView view, MotionEvent event) {
        }
    }

    /**
     * Receives the second Picasso load of AppState.backgroundUri. Only a successful load acts,
     * storing the bitmap as the blur base. A failure leaves AppState.backgroundBitmap as it was.
     */
    public Target backgroundTarget = new Target() {
        @Override
        public void onBitmapFailed(Exception exc, Drawable drawable) {
        }

        @Override
        public void onPrepareLoad(Drawable drawable) {
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            AppState.backgroundBitmap = bitmap;
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

}
