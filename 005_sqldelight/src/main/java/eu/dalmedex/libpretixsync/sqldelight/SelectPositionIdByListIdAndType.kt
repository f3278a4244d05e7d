/*
 * Wraps one nullable Long named position, compared and copied by value.
 */
package eu.dalmedex.libpretixsync.sqldelight

data class SelectPositionIdByListIdAndType(
    val position: Long?
)
