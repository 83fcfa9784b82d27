/*
 * Holds only an empty final class, with no state or behaviour.
 */
package app.audio;

public final class SeekPolicy {
}
