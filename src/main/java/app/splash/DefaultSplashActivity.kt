/*
 * Splash variant that only overrides the screen name passed to its parent.
 */
package app.splash

import app.util2.StringDecoder

open class DefaultSplashActivity : SplashActivity() {

    override fun getScreenName(): String = StringDecoder.decode("", "")

}
