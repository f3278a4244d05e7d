/*
 * Holds one order position as an immutable record, with equality and copying generated by the data
 * class.
 */
package eu.dalmedex.libpretixsync.sqldelight

/**
 * Only id is non-null, so callers must handle null in every other field.
 */
data class OrderPosition(
    val id: Long,
    val attendee_email: String?,
    val attendee_name: String?,
    val item: Long?,
    val json_data: String?,
    val order_ref: Long?,
    val positionid: Long?,
    val secret: String?,
    val server_id: Long?,
    val subevent_id: Long?,
    val variation_id: Long?
)
