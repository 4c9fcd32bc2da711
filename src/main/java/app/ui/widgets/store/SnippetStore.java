/*
 * Reads and appends the saved texts, stored as one JSON array of strings under the key texts.
 * loadTexts wraps each element in a TextSnippet. saveText reads the current array (an empty one if
 * nothing is stored), appends the new text and writes the whole array back. Duplicates are kept as
 * separate entries.
 */
package app.ui.widgets.store;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

import app.ui.widgets.model.TextSnippet;

/** The editor's saved texts, kept as a JSON list in the app's "appData" preferences. */
public class SnippetStore {
    private static final String KEY = "texts";

    /** The saved texts, oldest first; null when nothing was saved yet. */
    public ArrayList<TextSnippet> loadTexts(Context context) {
        String json = prefs(context).getString(KEY, null);
        if (json == null) {
            return null;
        }
        ArrayList<TextSnippet> texts = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                TextSnippet snippet = new TextSnippet();
                snippet.text = array.getString(i);
                texts.add(snippet);
            }
        } catch (JSONException e) {
            // On malformed JSON, the entries parsed so far are returned, possibly as an empty
            // list, not null.
            e.printStackTrace();
        }
        return texts;
    }

    public void saveText(Context context, TextSnippet snippet) {
        try {
            // The fallback "[]" makes the first save start a fresh array.
            JSONArray array = new JSONArray(prefs(context).getString(KEY, "[]"));
            array.put(snippet.text);
            // apply writes to disk in the background, but the in-memory preferences change at
            // once, so a loadTexts right after already sees the new text.
            prefs(context).edit().putString(KEY, array.toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("appData", Context.MODE_PRIVATE);
    }
}
