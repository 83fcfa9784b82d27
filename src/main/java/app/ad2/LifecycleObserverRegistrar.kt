/*
 * Wires process-wide event handling. registerObservers subscribes thirteen event types on the
 * EventBus obtained from ServiceLocator, and each subscription forwards its event to the matching
 * handle method on the ProviderSelector singleton. Every subscription uses the process lifecycle
 * owner, the immediate main dispatcher and non-sticky delivery, so it belongs to the app process
 * rather than to any screen. The method then starts a coroutine that, when a recall notification
 * config exists, keeps posting PlaceholderE events at that config's interval, and the PlaceholderE
 * subscription registered here routes them back into ProviderSelector. Each call to
 * registerObservers launches another such posting loop.
 */
package app.ad2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.base.AppConfigManager
import app.base.LifecycleScopeHelper
import app.events.EventBus
import app.events.ServiceLocator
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
import app.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * As a Kotlin object this has a single instance and holds no state of its own, so
 * registerObservers can be called without any setup.
 */
object LifecycleObserverRegistrar {

    fun registerObservers() {

        // This only aliases the locator. The EventBus is looked up again for every subscription,
        // so each subscribe call uses whatever ServiceLocator returns at that moment.
        val serviceLocator = ServiceLocator



        // Every subscription below repeats the same arguments. The event class name is the key,
        // the lowest Lifecycle.State is the minimum state, and sticky is off.
        // Dispatchers.Main.immediate runs the handler without re-dispatching when the event
        // already arrives on the main thread.
        serviceLocator.get(EventBus::class.java).subscribe<OnFlag>(
            lifecycleOwner = ProcessLifecycleOwner.get(),
            eventName = OnFlag::class.java.name,
            minActiveState = Lifecycle.State.DESTROYED,
            dispatcher = Dispatchers.Main.immediate,
            sticky = false
        ) {
            // This handler has no try/catch, unlike most in this method, so an exception thrown by
            // handleOn is not caught here.
            ProviderSelector.getInstance().handleOn (it)
        }

        serviceLocator.get(EventBus::class.java).subscribe<PresentFlag>(
            lifecycleOwner = ProcessLifecycleOwner.get(),
            eventName = PresentFlag::class.java.name,
            minActiveState = Lifecycle.State.DESTROYED,
            dispatcher = Dispatchers.Main.immediate,
            sticky = false
        ) {
            try {
                ProviderSelector.getInstance().handlePresent(it)
            } catch (e: Exception) {
                // The exception is swallowed after logging and is not passed to the logger, so a
                // failing handlePresent does not propagate out of the callback.
                Logger.withTag("").error("")
            }
        }

        serviceLocator.get(EventBus::class.java).subscribe<ForegroundFlag>(
            lifecycleOwner = ProcessLifecycleOwner.get(),
            eventName = ForegroundFlag::class.java.name,
            minActiveState = Lifecycle.State.DESTROYED,
            dispatcher = Dispatchers.Main.immediate,
            sticky = false
        ) {
            // Like the OnFlag handler, this call has no try/catch around it.
            ProviderSelector.getInstance().handleForeground(it)
        }

        serviceLocator.get(EventBus::class.java).subscribe<PlaceholderD>(
            lifecycleOwner = ProcessLifecycleOwner.get(),
            eventName = PlaceholderD::class.java.name,
            minActiveState = Lifecycle.State.DESTROYED,
            dispatcher = Dispatchers.Main.immediate,
            sticky = false
        ) {
            try {
                ProviderSelector.getInstance().handlePlaceholderD(it)
            } catch (e: Exception) {
                Logger.withTag("").error("")
            }
        }

        serviceLocator.get(EventBus::class.java).subscribe<PlaceholderB>(
            lifecycleOwner = ProcessLifecycleOwner.get(),
            eventName = PlaceholderB::class.java.name,
            minActiveState = Lifecycle.State.DESTROYED,
            dispatcher = Dispatchers.Main.immediate,
            sticky = false
        ) {
            try {
                ProviderSelector.getInstance().handlePlaceholderB(it)
            } catch (e: Exception) {
                Logger.withTag("").error("")
            }
        }

        serviceLocator.get(EventBus::class.java).subscribe<DataStringHolderA>(
            lifecycleOwner = ProcessLifecycleOwner.get(),
            eventName = DataStringHolderA::class.java.name,
            minActiveState = Lifecycle.State.DESTROYED,
            dispatcher = Dispatchers.Main.immediate,
            sticky = false
        )
        {
            try {
                ProviderSelector.getInstance().handleDataA (it)
            } catch (e: Exception) {
                Logger.withTag("").error("")
            }
        }

        serviceLocator.get(EventBus::class.java).subscribe<DataStringHolderB>(
            lifecycleOwner = ProcessLifecycleOwner.get(),
            eventName = DataStringHolderB::class.java.name,
            minActiveState = Lifecycle.State.DESTROYED,
            dispatcher = Dispatchers.Main.immediate,
            sticky = false
        )
        {
            try {
                ProviderSelector.getInstance().handleDataB(it)
            } catch (e: Exception) {
                Logger.withTag("").error("")
            }
        }

        serviceLocator.get(EventBus::class.java).subscribe<DataStringHolderC>(
            lifecycleOwner = ProcessLifecycleOwner.get(),
            eventName = DataStringHolderC::class.java.name,
            minActiveState = Lifecycle.State.DESTROYED,
            dispatcher = Dispatchers.Main.immediate,
            sticky = false
        )
        {
            try {
                ProviderSelector.getInstance().handleDataC(it)
            } catch (e: Exception) {
                Logger.withTag("").error("")
            }
        }

        serviceLocator.get(EventBus::class.java).subscribe<WifiFlag>(
            lifecycleOwner = ProcessLifecycleOwner.get(),
            eventName = WifiFlag::class.java.name,
            minActiveState = Lifecycle.State.DESTROYED,
            dispatcher = Dispatchers.Main.immediate,
            sticky = false
        )
        {
            try {
                ProviderSelector.getInstance().handleWifi(it)
            } catch (e: Exception) {
                Logger.withTag("").error("")
            }
        }

        serviceLocator.get(EventBus::class.java).subscribe<ConnectedFlag>(
            lifecycleOwner = ProcessLifecycleOwner.get(),
            eventName = ConnectedFlag::class.java.name,
            minActiveState = Lifecycle.State.DESTROYED,
            dispatcher = Dispatchers.Main.immediate,
            sticky = false
        )
        {
            try {
                ProviderSelector.getInstance().handleConnected(it)
            } catch (e: Exception) {
                Logger.withTag("").error("")
            }
        }

        serviceLocator.get(EventBus::class.java).subscribe<PlaceholderA>(
            lifecycleOwner = ProcessLifecycleOwner.get(),
            eventName = PlaceholderA::class.java.name,
            minActiveState = Lifecycle.State.DESTROYED,
            dispatcher = Dispatchers.Main.immediate,
            sticky = false
        )
        {
            try {
                ProviderSelector.getInstance().handlePlaceholderA(it)
            } catch (e: Exception) {
                Logger.withTag("").error("")
            }
        }

        serviceLocator.get(EventBus::class.java).subscribe<PlaceholderC>(
            lifecycleOwner = ProcessLifecycleOwner.get(),
            eventName = PlaceholderC::class.java.name,
            minActiveState = Lifecycle.State.DESTROYED,
            dispatcher = Dispatchers.Main.immediate,
            sticky = false
        )
        {
            try {
                ProviderSelector.getInstance().handlePlaceholderC (it)
            } catch (e: Exception) {
                Logger.withTag("").error("")
            }
        }

        // PlaceholderE is also posted by the loop at the end of this method, so this handler
        // receives those periodic posts as well as any posted elsewhere.
        serviceLocator.get(EventBus::class.java).subscribe<PlaceholderE>(
            lifecycleOwner = ProcessLifecycleOwner.get(),
            eventName = PlaceholderE::class.java.name,
            minActiveState = Lifecycle.State.DESTROYED,
            dispatcher = Dispatchers.Main.immediate,
            sticky = false
        )
        {
            try {
                ProviderSelector.getInstance().handlePlaceholderE (it)
            } catch (e: Exception) {
                Logger.withTag("").error("")
            }
        }


        val owner = ProcessLifecycleOwner.get()
        // The same process lifecycle owner is passed in both owner positions, so the coroutine is
        // scoped to the process lifecycle.
        LifecycleScopeHelper.lifecycleScopeOf("", "", owner, owner).launch {

            // The config is read only once, after this five-second wait. If config or
            // recallNotificationConfig is null at that moment, nothing is ever posted and the
            // coroutine just finishes.
            delay(5000L)
            // Re-post the event periodically at the configured interval (seconds)
            AppConfigManager.config?.recallNotificationConfig?.let {
                // Converting to Long before multiplying keeps the milliseconds in Long arithmetic.
                // For example, an interval of 30 gives delay(30000), so the first post comes about
                // 35 seconds after launch and later ones about every 30 seconds.
                delay(it.interval.toLong() * 1000)
                // The loop has no exit condition. It ends only when the coroutine is cancelled,
                // which each delay call checks for.
                while (true) {
                    // The bus is fetched from ServiceLocator on every pass instead of being held
                    // across iterations.
                    val eventBus = ServiceLocator.get(EventBus::class.java)
                    // A new PlaceholderE is posted each time with a delay argument of zero, under
                    // its class name, which is the same key the PlaceholderE subscription above
                    // listens on.
                    eventBus.postDelayed(PlaceholderE::class.java.name, PlaceholderE(), 0L)
                    delay(it.interval.toLong() * 1000)
                }
            }

        }

    }
}
