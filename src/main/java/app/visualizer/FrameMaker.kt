/*
 * Captures go into pending arrays under the lock, and reset copies them into the arrays that
 * waveFrame and fftFrame hand to the drawing code, so one frame sees one snapshot.
 */
package app.visualizer

/** Holds the newest waveform and FFT captures; each frame draws what arrived before it began ([reset]). */
class FrameMaker {
    private var pendingWave = ByteArray(0)
    private var pendingFft = ByteArray(0)
    private var wave = ByteArray(0)
    private var fft = ByteArray(0)

    @Synchronized
    fun setCaptureSize(captureSize: Int) {
        pendingWave = ByteArray(captureSize)
        pendingFft = ByteArray(captureSize)
        wave = ByteArray(captureSize)
        fft = ByteArray(captureSize)
    }

    /**
     * At most the buffer's size is copied: a 1024-byte capture into 512 slots keeps its first 512
     * bytes, and before setCaptureSize nothing is kept.
     */
    @Synchronized
    fun addWave(data: ByteArray) = data.copyInto(pendingWave, 0, 0, minOf(data.size, pendingWave.size))

    @Synchronized
    fun addFft(data: ByteArray) = data.copyInto(pendingFft, 0, 0, minOf(data.size, pendingFft.size))

    @Synchronized
    fun reset() {
        pendingWave.copyInto(wave)
        pendingFft.copyInto(fft)
    }

    fun waveFrame() = wave

    fun fftFrame() = fft
}
