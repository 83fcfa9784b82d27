/*
 * Exposes eight keys, each produced by its own StringDecoder.decode call and computed once, when
 * the class is first loaded.
 */
package app.constants

import app.util2.StringDecoder

class StringKeys {
    companion object {
        val KEY_1 = StringDecoder.decode("", "")
        val KEY_2 = StringDecoder.decode("", "")
        val KEY_3 = StringDecoder.decode("", "")
        val KEY_4 = StringDecoder.decode("", "")
        val KEY_5 = StringDecoder.decode("", "")
        val KEY_6 = StringDecoder.decode("", "")
        val KEY_7 = StringDecoder.decode("", "")
        val KEY_8 = StringDecoder.decode("", "")
    }
}
