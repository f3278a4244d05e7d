/*
 * One CheckInList row; only id, all_items and include_pending are non-null.
 */
package eu.dalmedex.libpretixsync.sqldelight

public data class CheckInList(
  public val id: Long,
  public val all_items: Boolean,
  public val event_slug: String?,
  public val include_pending: Boolean,
  public val json_data: String?,
  public val name: String?,
  public val server_id: Long?,
  public val subevent_id: Long?,
)
