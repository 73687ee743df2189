/*
 * Colours of the app's tab titles and indicators, as parseable colour strings.
 */
package lib.base.theme;

public final class ColorConfig {
    /** Selected tab title and indicator line. */
    public static final String SELECTED_COLOR = "#FF6A3D";
    /** Unselected tab title. */
    public static final String NORMAL_COLOR = "#666666";

    private ColorConfig() {
    }
}
