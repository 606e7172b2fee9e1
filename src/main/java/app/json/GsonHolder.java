/*
 * Holds one Gson instance, built once at class load, that converts Uri values through
 * UriTypeAdapter.
 */
package app.json;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonHolder {
    private static final Gson GSON = new GsonBuilder()
        .registerTypeAdapter(Uri.class, new UriTypeAdapter())
        .create();

    public static Gson getGson() {
        return GSON;
    }
}
