/*
 * Declares an empty final class in the ime package, with no members.
 */
package app.ime;

public final class ImeStub02 {}
