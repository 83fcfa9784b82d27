/*
 * Wraps one function name string in a value compared by its content.
 */
package app.base

data class NamedFunction(val functionName: String)
