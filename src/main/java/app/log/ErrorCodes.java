/*
 * Defines a final class that declares no members at all.
 */
package app.log;

public final class ErrorCodes {
}
