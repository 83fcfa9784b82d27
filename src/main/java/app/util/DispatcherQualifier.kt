/*
 * A runtime-retained annotation that carries one AdFragmentUtils value for reflection.
 */
package app.util

@Retention(AnnotationRetention.RUNTIME)
annotation class DispatcherQualifier(val niaDispatcher: AdFragmentUtils)
