/*
 * Wraps a SQLiteOpenHelper whose onCreate builds the quotes table and seeds it from the bundled
 * text file. The rows therefore exist from the first time the helper opens a new database file.
 */
package app.quotes.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;

import app.quotes.utils.AppState;

/**
 * The quotes database. Table category holds one row per quote: catid (the category, from 2) and
 * name (the quote's text), filled on creation from assets/quotes.txt ("catid<TAB>quote" lines).
 */
public class QuoteDatabase {

    public static QuoteDatabase instance;
    public SQLiteDatabase database;
    public SQLiteOpenHelper openHelper;

    public QuoteDatabase(final Context context) {
        // Version 1 of quotes.db; SQLiteOpenHelper calls onCreate only when the database doesn't
        // exist yet.
        openHelper = new SQLiteOpenHelper(context, "quotes.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE category (catid INTEGER, name TEXT)");
                try {
                    String data = AppState.readStream(context.getAssets().open("quotes.txt"));
                    // A failed read yields empty text, which splits into one empty line and
                    // inserts nothing.
                    for (String line : data.split("\n")) {
                        // The limit of 2 keeps any further tabs inside the quote text:
                        // "2<TAB>a<TAB>b" gives catid 2 and name "a<TAB>b". Lines without a tab
                        // are skipped.
                        String[] parts = line.split("\t", 2);
                        if (parts.length == 2) {
                            ContentValues values = new ContentValues();
                            values.put("catid", Integer.parseInt(parts[0].trim()));
                            // trim also drops a trailing carriage return from files with CRLF line
                            // endings.
                            values.put("name", parts[1].trim());
                            db.insert("category", null, values);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }
}
