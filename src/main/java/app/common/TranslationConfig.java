/*
 * Gson model for a configuration that holds a version string and a list of entries, each pairing a
 * language with its popText string. The SerializedName values give the JSON keys.
 */
package app.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TranslationConfig {

    @SerializedName(value = "version")
    public String version;
    @SerializedName(value = "translations")
    public List<Translation> translations;

    public static class Translation{
        @SerializedName(value = "language")
        public String language;
        @SerializedName(value = "popText")
        public String popText;
    }
}
