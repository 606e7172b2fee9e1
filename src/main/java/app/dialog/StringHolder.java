/*
 * Exposes a private static string that starts empty and is never reassigned here.
 */
package app.dialog;

public class StringHolder {
    private static String text = "";

    public static String getText() {
        return text;
    }
}
