package com.lanlevio.util;

/**
 * Texts and checks shared by the calculator screens.
 */
public class Strings {
    /** Label of a help button while its help text is hidden. */
    public static final String HELP = "Help";
    /** Label of a help button while its help text is shown. */
    public static final String HIDE = "Hide";

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** Whether the text reads as a number: "" and the lone "." that starts a decimal do not. */
    public static boolean isNumber(String value) {
        try {
            Float.parseFloat(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
