/*
 * One row with nullable item, layout and server ids plus optional JSON data.
 */
package eu.dalmedex.libpretixsync.sqldelight

data class BadgeLayoutItem(
    val id: Long,
    val item: Long?,
    val json_data: String?,
    val layout: Long?,
    val server_id: Long?
)
