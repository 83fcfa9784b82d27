package app.visualizer

import android.media.AudioRecord

/**
 * A visualizer data source on the microphone: each [waveform] read fills one capture from [recorder]
 * ([fillBuffer]); reads repeat every [duration] ms, the time one buffer of samples covers.
 */
abstract class AudioReader(val recorder: AudioRecord) : AudioVisualizer.DataSource {
    private val capture = ByteArray(CAPTURE_SIZE)

    /** Samples read at a time: the recorder's minimum buffer, in 16-bit samples. */
    fun getBufferSize(): Int =
        AudioRecord.getMinBufferSize(recorder.sampleRate, recorder.channelConfiguration, recorder.audioFormat) / 2

    abstract fun fillBuffer(buffer: ByteArray)

    override val captureSize: Int get() = capture.size
    override val duration: Long get() = getBufferSize() * 1000L / recorder.sampleRate
    override val waveform: ByteArray get() = capture.also { fillBuffer(it) }
    override val fft: ByteArray? get() = null

    companion object {
        const val CAPTURE_SIZE = 512
    }
}
