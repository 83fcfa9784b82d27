/*
 * Declares an empty final class in the view package, with no members.
 */
package app.view;

public final class ViewStub10 {}
