package app.quotes.state;

/**
 * Marks the editor screen handed to the editor's adapters; they cast it back to EditActivity.
 */
public interface EditorCallback {
}
