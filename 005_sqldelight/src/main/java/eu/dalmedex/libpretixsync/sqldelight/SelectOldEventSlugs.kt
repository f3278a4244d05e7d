/*
 * Wraps one nullable event_slug string; data class supplies value equality and copy.
 */
package eu.dalmedex.libpretixsync.sqldelight

data class SelectOldEventSlugs(
    val event_slug: String?
)
