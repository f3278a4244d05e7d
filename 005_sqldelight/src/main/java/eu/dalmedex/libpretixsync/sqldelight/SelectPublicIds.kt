/*
 * Wraps one nullable public_id Long, with value-based equality from data class.
 */
package eu.dalmedex.libpretixsync.sqldelight

data class SelectPublicIds(
    val public_id: Long?
)
