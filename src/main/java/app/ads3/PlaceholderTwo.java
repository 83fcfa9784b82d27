/*
 * Declares an empty final class that has no fields or methods.
 */
package app.ads3;

public final class PlaceholderTwo {
}
