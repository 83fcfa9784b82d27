/*
 * Appends a boolean and then one character to a caller's builder and returns its full text.
 */
package app.net2;

public final class BooleanCharAppender {

    public static String appendBooleanAndChar(
            final StringBuilder builder,
            final boolean booleanValue,
            final char character) {

        // The boolean is written as the word true or false, so true then ';' adds true;.
        builder.append(booleanValue);
        builder.append(character);

        return builder.toString();
    }
}
