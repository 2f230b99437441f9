/*
 * Both methods return their argument unchanged, null included.
 */
package app.text;

// The code's own texts are hidden: each call holds its text, given back as it is.
public class Strings {
    public static String decode(String text) {
        return text;
    }

    public static String text(String text) {
        return text;
    }
}
