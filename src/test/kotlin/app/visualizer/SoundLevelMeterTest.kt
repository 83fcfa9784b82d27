/*
 * Checks that SoundLevelMeter reads the microphone only while recording, and that one read of
 * silence tells the listener 0 dB and gives a capture of all 127 bytes. A Robolectric audio source
 * stands in for the microphone and counts its reads in reads, and the listener collects each level
 * in heard.
 */
package app.visualizer

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAudioRecord

@RunWith(RobolectricTestRunner::class)
class SoundLevelMeterTest {
    /**
     * Levels told to the DecibelListener, in order.
     */
    private val heard = ArrayList<Double>()
    /**
     * How many times the audio source was asked for samples.
     */
    private var reads = 0

    @After
    fun tearDown() = ShadowAudioRecord.clearSource()

    private fun meter(): SoundLevelMeter {
        // The microphone gives silence
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            // Fills exactly the requested range with zeros and reports the whole size as read.
            override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                reads++
                audioData.fill(0, offsetInShorts, offsetInShorts + sizeInShorts)
                return sizeInShorts
            }
        })
        // The smallest buffer for 8000 Hz mono 16-bit input, which becomes the recorder's buffer
        // size.
        val size = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        val record = AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT, size)
        return SoundLevelMeter(record, object : DecibelListener {
            override fun onDecibel(decibel: Double) {
                heard.add(decibel)
            }
        })
    }

    @Test
    fun eachCaptureReadsTheMicrophoneOnlyWhileRecordingAndTellsItsLevel() {
        val meter = meter()
        assertEquals(250L, meter.duration)             // one buffer: a quarter second of samples

        // Reading the property is the action under test; its value is not needed here.
        meter.waveform
        assertEquals(0, reads)                         // not recording: nothing read, nothing told
        assertEquals(emptyList<Double>(), heard)

        meter.recorder.startRecording()
        val capture = meter.waveform
        assertEquals(1, reads)
        assertEquals(listOf(0.0), heard)               // silence: 0 dB
        assertArrayEquals(ByteArray(meter.captureSize) { 127 }, capture)   // the wave's centre line
    }
}
