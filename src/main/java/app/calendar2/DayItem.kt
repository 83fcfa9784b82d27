/*
 * Holds one day's number, label text and display state, all mutable.
 */
package app.calendar2

data class DayItem(var index : Int, var day: String, var state : Int)
