/*
 * Holds only an empty final class, with no state or behaviour.
 */
package app.session;

public final class SessionToken {
}
