/*
 * Single-method interface, usable as a lambda, that receives a needed times count.
 */
package app.reward

fun interface TimesListener { 
    fun onTimesNeeded(needTimes: Int) 
}
