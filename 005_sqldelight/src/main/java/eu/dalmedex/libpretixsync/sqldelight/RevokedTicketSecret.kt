/*
 * Holds one revoked ticket secret row; every column except id may be null.
 */
package eu.dalmedex.libpretixsync.sqldelight

data class RevokedTicketSecret (
    val id: Long,
    val created: String?,
    val event_slug: String?,
    val json_data: String?,
    val secret: String?,
    val server_id: Long?
)
