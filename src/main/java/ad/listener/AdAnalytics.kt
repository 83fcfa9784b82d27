package ad.listener

/** The screens name the event tracker by these names too. */
typealias AdAnalytics = EventTracker

typealias AdEventTracker = EventTracker
