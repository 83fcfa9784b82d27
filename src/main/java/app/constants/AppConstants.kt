/*
 * Holds a tag produced by StringDecoder.decode and a fixed integer request code.
 */
package app.constants

import app.util2.StringDecoder

class AppConstants {
    companion object {

        val TAG = StringDecoder.decode("", "")
        const val REQUEST_CODE = 8860


    }
}
