/*
 * Feeds raw JSON answers to PhotoScoreViewModel.parseResponse, each with a photo type number, and
 * checks the result it builds. Result type 1 carries text, 2 carries a list of NameScore, and 0
 * means there is nothing to show. In these tests types 3, 8 and 9 give text and types 4 and 6 give
 * lists. Type 12 gives 0 even with a well-formed list.
 */
package app.camera

import com.bw.ui_measure.data.NameScore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The recognition answers, per photo type, as the result screens get them. The answers carry the key the app looks
 * for: a hidden string, so the empty key.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoScoreViewModelTest {
    private val model = PhotoScoreViewModel(RuntimeEnvironment.getApplication())

    @Test
    fun textAnswersBecomeText() {
        val ocr = model.parseResponse("""{"":2,"log_id":1,"words_result":[{"words":"Exit"},{"words":"Gate 3"}]}""", 3)
        assertEquals(1, ocr.resultType)
        // Each words entry is followed by a newline, the last one included.
        assertEquals("Exit\nGate 3\n", ocr.text)

        val landmark = model.parseResponse("""{"":{},"log_id":2,"result":{"landmark":"Old Bridge"}}""", 8)
        assertEquals(1, landmark.resultType)
        assertEquals("Old Bridge", landmark.text)

        val coin = """{"":{},"result":{"currencyName":"Euro","hasdetail":1,"currencyCode":"EUR","year":"2002","currencyDenomination":"2 euro"}}"""
        // With hasdetail 1, the name, code, year and denomination are joined by newlines.
        assertEquals("Euro\nEUR\n2002\n2 euro", model.parseResponse(coin, 9).text)
        val plain = """{"":{},"result":{"currencyName":"Euro","hasdetail":0,"currencyCode":"EUR"}}"""
        // With hasdetail 0, only the name is kept, followed by a newline.
        assertEquals("Euro\n", model.parseResponse(plain, 9).text)
    }

    @Test
    fun classificationAnswersBecomeScoredNames() {
        val plant = model.parseResponse("""{"":[],"result":[{"name":"Rose","score":0.93},{"name":"Tulip","score":0.04}]}""", 4)
        assertEquals(2, plant.resultType)
        // Scores become Float in the order the answer lists them.
        assertEquals(listOf(NameScore("Rose", 0.93f), NameScore("Tulip", 0.04f)), plant.list)

        val logo = model.parseResponse("""{"":[],"result":[{"name":"Acme","probability":0.8,"type":1}]}""", 6)
        // Logo answers give their score as probability; the type field is dropped.
        assertEquals(listOf(NameScore("Acme", 0.8f)), logo.list)
    }

    @Test
    fun emptyOrFailedAnswersShowNothing() {
        // An empty result list gives 0.
        assertEquals(0, model.parseResponse("""{"":[],"result":[]}""", 4).resultType)
        // An error body gives 0; so does an empty string at 653, and type 12 with an otherwise
        // valid answer at 654.
        assertEquals(0, model.parseResponse("""{"error_code":110,"error_msg":"Access token invalid"}""", 3).resultType)
        assertEquals(0, model.parseResponse("", 3).resultType)
        assertEquals(0, model.parseResponse("""{"":[],"result":[{"name":"Rose","score":0.9}]}""", 12).resultType)
    }
}
