/*
 * Returns a new StringBuilder that already holds prefix; a null prefix appends the text null.
 */
package app.builder;

public final class BuilderFactory {

    @SuppressWarnings("unused")
    public static StringBuilder newBuilder(String prefix) {
        return new StringBuilder().append(prefix);
    }
}
