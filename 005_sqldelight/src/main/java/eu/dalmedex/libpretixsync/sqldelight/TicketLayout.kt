/*
 * Immutable value holding a ticket layout, where only id and is_default are never null.
 */
package eu.dalmedex.libpretixsync.sqldelight

data class TicketLayout(
        val id: Long,
        val background_filename: String?,
        val event_slug: String?,
        val is_default: Boolean,
        val json_data: String?,
        val server_id: Long?
)
