/*
 * Declares an empty singleton object with no members.
 */
package ad.feed.cache

object Sentinel
