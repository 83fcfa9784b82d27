/*
 * Holds one string key, decoded once by StringDecoder when the object initializes.
 */
package app.checkin

import app.util2.StringDecoder

object RewardConstants {

    val keyName = StringDecoder.decode("", "")
}
