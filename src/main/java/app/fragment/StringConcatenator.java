/*
 * Appends three strings in order to a builder the caller passes in, then returns all of its text.
 */
package app.fragment;

public final class StringConcatenator {

    public static String appendThreeStrings(
            final StringBuilder builder,
            final String first,
            final String second,
            final String third
    ) {
        // The builder is changed in place, so any text it already held stays at the front of the
        // result.
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }
}
