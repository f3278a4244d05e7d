/*
 * One badge layout row; every field except id and is_default may be null.
 */
package eu.dalmedex.libpretixsync.sqldelight

data class BadgeLayout(
    val id: Long,
    val background_filename: String?,
    val event_slug: String?,
    val is_default: Boolean,
    val json_data: String?,
    val server_id: Long?
)
