/*
 * Defines a final class that declares no members at all.
 */
package app.model3;

public final class TrackLoader {
}
