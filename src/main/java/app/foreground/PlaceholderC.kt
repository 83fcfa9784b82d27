/*
 * Declares an empty class with no members or behavior.
 */
package app.foreground

class PlaceholderC
