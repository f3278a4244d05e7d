/*
 * Wraps one nullable subevent_id Long, compared and hashed by its value.
 */
package eu.dalmedex.libpretixsync.sqldelight

data class SelectSubEventIdsForOrder(
    val subevent_id: Long?
)
