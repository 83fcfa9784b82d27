/*
 * Declares a final class whose body is empty and has no members.
 */
package app.ui2;

public final class ThumbnailGrid {
}
