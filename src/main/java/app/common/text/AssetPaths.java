/*
 * Two static string helpers: path returns a new mutable builder seeded with the prefix, and concat
 * appends an int's decimal text, so concat("img", 3) gives "img3".
 */
package app.common.text;

/**
 * Small string builders for asset paths, URLs and SQL text.
 */
public class AssetPaths {

    /** A builder that starts with prefix, for the caller to append to. */
    public static StringBuilder path(String prefix) {
        return new StringBuilder(prefix);
    }

    public static String concat(String text, int number) {
        return text + number;
    }
}
