/*
 * Declares a final, empty class with no fields, methods or nested types.
 */
package app.holder;

public final class Stub12 {
}
