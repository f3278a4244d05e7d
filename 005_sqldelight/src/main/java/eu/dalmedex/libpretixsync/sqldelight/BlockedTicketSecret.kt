/*
 * Immutable record pairing a ticket secret with its blocked state and related data.
 */
package eu.dalmedex.libpretixsync.sqldelight

/**
 * Only id and blocked are required; every other property may be null.
 */
data class BlockedTicketSecret(
    val id: Long,
    val blocked: Boolean,
    val event_slug: String?,
    val json_data: String?,
    val secret: String?,
    val server_id: Long?,
    val updated: String?
)
