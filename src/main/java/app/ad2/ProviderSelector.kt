/*
 * Sends each message to every handler in a fixed list, in list order, through the matching
 * numbered method. The four message types with empty functions are accepted and dropped.
 * RecallScheduler is the only handler listed, so a new handler receives nothing until it is added
 * to the list.
 */
package app.ad2

import app.foreground.ConnectedFlag
import app.foreground.DataStringHolderA
import app.foreground.DataStringHolderB
import app.foreground.DataStringHolderC
import app.foreground.ForegroundFlag
import app.foreground.OnFlag
import app.foreground.PlaceholderA
import app.foreground.PlaceholderB
import app.foreground.PlaceholderC
import app.foreground.PlaceholderD
import app.foreground.PlaceholderE
import app.foreground.PresentFlag
import app.foreground.WifiFlag

/**
 * Hands each system-event message that [LifecycleObserverRegistrar] receives on the event bus to the message
 * handlers (the recall notifications of [RecallScheduler]). Screen on/off, foreground, PlaceholderB and
 * DataStringHolderC have no handler.
 */
object ProviderSelector {
    /**
     * Built once, when the object is first used; the order of this list is the order in which
     * handlers see each message.
     */
    private val handlers: List<AbstractMessageHandler> = listOf(RecallScheduler)

    /**
     * Does nothing, so the OnFlag that AppEventReceiver posts for screen on and off ends here.
     */
    fun handleOn(message: OnFlag) {}
    fun handleForeground(message: ForegroundFlag) {}
    fun handlePlaceholderB(message: PlaceholderB) {}
    fun handleDataC(message: DataStringHolderC) {}
    /**
     * Each forwarder returns Unit, and a handler that doesn't override the method ignores the
     * message.
     */
    fun handlePlaceholderA(message: PlaceholderA) = handlers.forEach { it.handleMessageOne(message) }
    fun handleConnected(message: ConnectedFlag) = handlers.forEach { it.handleMessageThree(message) }
    fun handlePlaceholderC(message: PlaceholderC) = handlers.forEach { it.handleMessageFour(message) }
    fun handlePlaceholderD(message: PlaceholderD) = handlers.forEach { it.handleMessageFive(message) }
    fun handleDataA(message: DataStringHolderA) = handlers.forEach { it.handleMessageSix(message) }
    fun handleDataB(message: DataStringHolderB) = handlers.forEach { it.handleMessageSeven(message) }
    fun handlePlaceholderE(message: PlaceholderE) = handlers.forEach { it.handleMessageTen(message) }
    /**
     * Unlock events (PresentFlag) reach handleMessageEleven.
     */
    fun handlePresent(message: PresentFlag) = handlers.forEach { it.handleMessageEleven(message) }
    fun handleWifi(message: WifiFlag) = handlers.forEach { it.handleMessageTwelve(message) }

    /**
     * Returns the object itself.
     */
    fun getInstance(): ProviderSelector = this
}
