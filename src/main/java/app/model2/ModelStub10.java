/*
 * Declares an empty final class in the model2 package, with no members.
 */
package app.model2;

public final class ModelStub10 {}
