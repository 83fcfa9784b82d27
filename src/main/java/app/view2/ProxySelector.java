/*
 * Declares an empty final class with no fields or methods.
 */
package app.view2;

public final class ProxySelector {
}
