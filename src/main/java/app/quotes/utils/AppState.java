/*
 * Holds the state passed between screens in static fields, plus the helpers that work on it. Three
 * prepare methods copy one source's quote and author into the editor input, and withAlpha and
 * blurBitmap make new bitmaps for the editor. readStream and decodeText turn asset streams and
 * server text into strings. Every field is global and mutable, so whichever screen writes last
 * wins.
 */
package app.quotes.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;

import com.bradetra.quotesgujarati.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import app.quotes.core.db.QuoteItem;

/**
 * State shared between the screens, and the small helpers they use on it.
 */
public class AppState {

    public static String title = "";
    public static int adCounter = 0;
    public static boolean hasAuthor = false;
    public static String[] statusQuotes = new String[0];

    // Quotes of the chosen category or author, and the server's daily quotes.
    public static List<QuoteItem> quoteList = new ArrayList<>();
    public static JSONArray dailyQuotes = new JSONArray();

    public static String[] poemVideos = new String[0];
    public static String[] otherVideos = new String[0];
    public static String[] currentVideos = new String[0];

    public static Bitmap previewBitmap;
    public static String imagePath = "";
    // Set by ShareHelper to a file in the app's cache folder.
    public static String tempFilePath = "";
    public static String storeUrlPrefix = "https://play.google.com/store/apps/details?id=";
    public static Uri backgroundUri;

    // Editor input, filled by prepareEdit, prepare or saveQuote.
    public static String userText = "";
    public static String author = "";
    public static boolean hasQuote = false;
    public static String editQuote = "";
    public static String editAuthor = "";
    public static String currentQuote = "";
    public static String currentAuthor = "";
    public static String selectedQuote = "";

    // Editor state.
    public static Bitmap backgroundBitmap;
    public static Bitmap overlayBitmap;
    /**
     * Alpha runs from 0 to 255; 126 draws the overlay at just under half opacity.
     */
    public static int overlayAlpha = 126;
    public static int stickerAlpha = 255;

    // Editor lists. Index 0 of the background strip is the gallery, then one entry per category.
    public static int[] imageIds = {R.drawable.bg_gallery, R.drawable.bg_cat_1, R.drawable.bg_cat_2, R.drawable.bg_cat_3, R.drawable.bg_cat_4};
    public static String[] imageTitles = {"Gallery", "Love", "Life", "Friendship", "Nature"};
    public static String[] categories = {"", "love", "life", "friendship", "nature"};
    /**
     * Holds one object per category, so strip index i reads entry i - 1.
     */
    public static JSONArray backgroundsData = new JSONArray();
    public static int imageCount = 0;
    public static String[] fontNames = {"Signika-Regular.otf", "DejaVuSans.ttf", "DejaVuSerif.ttf"};
    public static String[] fontFolders = {"Lohit-Gujarati.ttf"};
    public static int[] overlayIds = {R.drawable.overlay_0, R.drawable.overlay_1, R.drawable.overlay_2, R.drawable.overlay_3, R.drawable.overlay_4, R.drawable.overlay_5};
    public static int[] stickerIds = {R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3, R.drawable.sticker_4, R.drawable.sticker_5, R.drawable.sticker_6};

    static {
        // One entry per category (strip index 1..), with the number of server images it has.
        try {
            for (int i = 1; i < categories.length; i++) {
                // The count is stored as the string "3", not as a number.
                backgroundsData.put(new JSONObject().put("imgs", "3"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Editor input from the home screen's quote of the day or picture. */
    public static void prepareEdit() {
        // Copies the home screen's quote, author and author flag into the editor input.
        userText = editQuote;
        author = editAuthor;
        hasQuote = hasAuthor;
    }

    /** Editor input from a daily quote row. */
    public static void prepare() {
        userText = currentQuote;
        author = currentAuthor;
        hasQuote = hasAuthor;
    }

    /** Editor input from a quote list row, which has no author. */
    public static void saveQuote() {
        // Clears any author left over from an earlier edit.
        userText = selectedQuote;
        author = "";
        hasQuote = false;
    }

    /** A copy of bitmap drawn at the given alpha (0..255). */
    public static Bitmap withAlpha(Bitmap bitmap, int alpha) {
        // The new bitmap starts fully transparent, so the painted copy ends up with each pixel's
        // alpha scaled by alpha/255; the source bitmap is untouched.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAlpha(alpha);
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    /** A blurred copy of bitmap: a box blur of the given radius in pixels, across then down. */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius) {
        // The radius is rounded and held at 1 or more, so a radius of 0.4 still blurs over 3
        // pixels.
        int r = Math.max(1, Math.round(radius));
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Rows first: len is w over h lines, with pixels 1 apart and lines w apart; the result
        // lands in temp.
        boxBlur(pixels, temp, w, h, r, 1, w);
        boxBlur(temp, pixels, h, w, r, w, 1);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    // Averages each pixel with r neighbours on each side along its line (edges repeat). A line has
    // len pixels step apart; lines starts lineStep apart.
    private static void boxBlur(int[] in, int[] out, int len, int lines, int r, int step, int lineStep) {
        // Window width; each channel sum is divided by it, and the remainder is dropped.
        int size = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int a = 0, red = 0, green = 0, blue = 0;
            // Seeds the window for pixel 0, repeating the first pixel for the r places before it;
            // with r = 1 and a line of 10, 20, 30, one channel sums 10 + 10 + 20 = 40.
            for (int k = -r; k <= r; k++) {
                int p = in[start + Math.min(Math.max(k, 0), len - 1) * step];
                // Alpha is taken with an unsigned shift so that it stays within 0..255.
                a += p >>> 24; red += (p >> 16) & 0xff; green += (p >> 8) & 0xff; blue += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                // Writes the current average before sliding, so out[i] uses the window centred on
                // i; in the example out[0] is 40 / 3 = 13.
                out[start + i * step] = ((a / size) << 24) | ((red / size) << 16) | ((green / size) << 8) | (blue / size);
                // Slides one step: drops the pixel leaving on the left and adds the next one on
                // the right, both clamped to the line. The example sum becomes 40 - 10 + 30 = 60,
                // so out[1] is 20, then 60 - 10 + 30 = 80, so out[2] is 26.
                int p = in[start + Math.max(i - r, 0) * step];
                int q = in[start + Math.min(i + r + 1, len - 1) * step];
                a += (q >>> 24) - (p >>> 24);
                red += ((q >> 16) & 0xff) - ((p >> 16) & 0xff);
                green += ((q >> 8) & 0xff) - ((p >> 8) & 0xff);
                blue += (q & 0xff) - (p & 0xff);
            }
        }
    }

    /** The whole stream as UTF-8 text. */
    public static String readStream(InputStream stream) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            int n;
            // Reads in 4096-byte chunks until the end of the stream.
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            stream.close();
            // The bytes are decoded as UTF-8 only after all of them have been read, so a character
            // split across chunks stays whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // Read errors give empty text rather than an exception.
            return "";
        }
    }

    /** The server's URL-encoded UTF-8 text, for display. */
    public static String decodeText(String text) {
        try {
            // Plus signs become spaces and %XX bytes are decoded as UTF-8; a malformed escape
            // throws, and the text is then shown as received.
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    /** A video title, for display. */
    public static String formatTitle(String title) {
        return decodeText(title);
    }
}
