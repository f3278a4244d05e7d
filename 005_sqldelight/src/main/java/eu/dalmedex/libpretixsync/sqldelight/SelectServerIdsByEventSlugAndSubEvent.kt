/*
 * Wraps one nullable server_id Long; null is allowed, so callers must check.
 */
package eu.dalmedex.libpretixsync.sqldelight

data class SelectServerIdsByEventSlugAndSubEvent(
    val server_id: Long?
)
