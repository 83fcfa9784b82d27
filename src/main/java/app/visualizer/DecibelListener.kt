/*
 * Callback interface that receives one decibel value as a Double.
 */
package app.visualizer

interface DecibelListener {

    fun onDecibel(decibel: Double)
}
