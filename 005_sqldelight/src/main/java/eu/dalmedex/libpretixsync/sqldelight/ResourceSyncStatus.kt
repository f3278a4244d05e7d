/*
 * Immutable row of the ResourceSyncStatus table, one property per column.
 */
package eu.dalmedex.libpretixsync.sqldelight

data class ResourceSyncStatus (
    val id: Long,
    val event_slug: String?,
    val last_modified: String?,
    val meta: String?,
    val resource: String?,
    val status: String?
)
