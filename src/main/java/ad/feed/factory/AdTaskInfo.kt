/*
 * Immutable holder for one ad task's links, cover image, channel and identifier.
 */
package ad.feed.factory

data class AdTaskInfo(
    val deepLink: String,
    val coverUrl: String,
    val linkUrl: String,
    val channel: String,
    val taskId: String,
)
