/*
 * Declares an empty final class in the net2 package, with no members.
 */
package app.net2;

public final class NetStub10 {}
