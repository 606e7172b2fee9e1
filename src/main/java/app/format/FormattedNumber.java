/*
 * Builds a display label from an int: values below 10 get a leading zero (7 becomes "07", 12 stays
 * "12"), and the result fills a pattern chosen by type.
 */
package app.format;

import java.util.Locale;

import label.Labeled;

public class FormattedNumber implements Labeled {

    private int type;
    private int value;

    public FormattedNumber(int type, int value) {
        this.type = type;
        this.value = value;
    }

    private String formatPattern() {
        switch (type) {
            case 0:
                return "%s";

            case 1:
                return "%s";

            case 2:
                return "%s";

            case 3:
                return "%s";

            case 4:
                return "%s";
        }
        // Types outside 0 to 4 get an empty pattern, so getLabel returns an empty string.
        return "";
    }

    @Override
    public String getLabel() {
        return String.format(Locale.CHINA, formatPattern(), (value < 10 ? "0" : "") + value);
    }

    public int getValue() {
        return value;
    }
}
