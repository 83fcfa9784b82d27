/*
 * Builds one StringBuilder from five strings in argument order; a null tag makes the constructor
 * throw, while a null later part appends the text null.
 */
package app.join;

public final class ConcatAll {

    @SuppressWarnings("unused")
    public static StringBuilder concatFive(
            String tag, String key, String seq, String args, String reason) {
        return new StringBuilder(tag)
                .append(key)
                .append(seq)
                .append(args)
                .append(reason);
    }
}
