/*
 * Each message type has its own empty open method, so a subclass overrides only the messages it
 * reacts to. ProviderSelector calls the method that matches the type.
 */
package app.ad2

import app.foreground.ConnectedFlag
import app.foreground.DataStringHolderA
import app.foreground.DataStringHolderB
import app.foreground.PlaceholderA
import app.foreground.PlaceholderC
import app.foreground.PlaceholderD
import app.foreground.PlaceholderE
import app.foreground.PresentFlag
import app.foreground.WifiFlag

/** A reaction to the system-event messages that [ProviderSelector] hands on; each message is ignored unless overridden. */
abstract class AbstractMessageHandler {
    /**
     * The numbering skips two, eight and nine, which have no method here.
     */
    open fun handleMessageOne(message: PlaceholderA) {}
    open fun handleMessageThree(message: ConnectedFlag) {}
    open fun handleMessageFour(message: PlaceholderC) {}
    open fun handleMessageFive(message: PlaceholderD) {}
    open fun handleMessageSix(message: DataStringHolderA) {}
    open fun handleMessageSeven(message: DataStringHolderB) {}
    open fun handleMessageTen(message: PlaceholderE) {}
    open fun handleMessageEleven(message: PresentFlag) {}
    open fun handleMessageTwelve(message: WifiFlag) {}
}
