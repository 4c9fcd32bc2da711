package app.ui.widgets.model;

/** A text the editor offers as a suggestion. */
public class TextSnippet {
    /**
     * Stored in the preferences JSON list as a plain string.
     */
    public String text;
}
