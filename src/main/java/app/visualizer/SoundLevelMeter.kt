/*
 * Reads 16-bit samples from an AudioRecord, reports a decibel estimate to the listener and fills
 * the caller's byte buffer with a downsampled 8-bit copy. fillBuffer reads into vals, averages
 * absolute amplitudes and passes that to measureDb, which also tracks maxDb and minDb, then maps
 * strided samples through toByteSample.
 */
package app.visualizer

import android.media.AudioRecord
import app.log.Logger
import app.util2.StringDecoder
import java.util.Arrays
import kotlin.math.abs
import kotlin.math.log10

class SoundLevelMeter(audioRecord: AudioRecord, private val listener: DecibelListener?): AudioReader(audioRecord) {
    private val vals = ShortArray(getBufferSize())
    var maxDb: Double? = null
    var minDb: Double? = null
    /**
     * Duration in milliseconds of a full vals buffer; for example, 4410 samples at 44100 Hz give
     * 100.
     */
    private val timeMs = ((vals.size * 1000f) / audioRecord.sampleRate).toInt()

    override fun fillBuffer(buffer: ByteArray) {
        Arrays.fill(vals, 0.toShort())

        if (recorder.recordingState != AudioRecord.RECORDSTATE_RECORDING) return
        if (vals.isEmpty()) return

        val count = recorder.read(vals,0, vals.size)
        // If count is zero the average is NaN, which measureDb turns into 0.0.
        val amplitude = vals.take(count).map { Math.abs(it.toInt()) }.average()
        listener?.onDecibel(measureDb(amplitude))

        // Downsample the read samples into the output buffer at a fixed stride
        val first = 0
        val last  = vals.size - 1
        // For example, 4410 samples, timeMs 100 and a 512-byte buffer give 4410 / 612 = 7.
        val step = vals.size / (timeMs + buffer.size)
        var index = first
        (first..last step step).lastOrNull()?.takeIf { it >= 0 }?.let { lastItem ->
            for (i in buffer.indices) {
                buffer[i] = toByteSample(vals[index])
                // Stops at the progression's last index so index never passes the end of vals.
                if (index == lastItem) break
                index += step
            }
        }
    }

    fun measureDb(amplitude: Double): Double {
        return if (amplitude > 0) {
            // For example, amplitude 16384 gives pressure 10 and 10 * log10(10 / 2e-5), about
            // 57.0.
            val pressure = (amplitude / 32768.0) * 20.0
            val refPress = 2e-5 // reference sound pressure
            val value = 10 * log10(pressure / refPress)
            String.format(StringDecoder.decode("", ""), value).toDouble().also { valueFormatted ->
                if (maxDb == null || valueFormatted > maxDb!!) maxDb = valueFormatted
                // minDb only ever takes positive readings.
                if (minDb == null || (valueFormatted < minDb!! && valueFormatted > 0)) minDb = valueFormatted
                Logger.I.now(StringDecoder.decode("", "")).log(StringDecoder.decode("", "") + valueFormatted)
            }
        } else 0.0
    }

    fun toByteSample(rawData: Short): Byte {
        val rawShort = rawData.toInt() and 0xffff
        // For example, 0 gives -32767 / 256 = -127, so beforeOffset is 0 and the result is 127.
        val offset = (rawShort - Short.MAX_VALUE) / 256
        val beforeOffset = abs(abs(offset) - 127)
        val afterOffset = 127 + ((offset - 127) * 5)
        return if (beforeOffset < 5) 127.toByte() else afterOffset.toChar().code.toByte()
    }
}
