/*
 * Interface mapping an index to an integer times count.
 */
package app.reward

interface TimesProvider { 
    fun getTimesAt(index: Int): Int 
}
