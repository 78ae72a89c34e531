/*
 * A plain holder with one public field and no behaviour of its own.
 */
package app.quotes.core.db;

/**
 * One quote of a list; category holds the quote's text.
 */
public class QuoteItem {

    public String category;
}
