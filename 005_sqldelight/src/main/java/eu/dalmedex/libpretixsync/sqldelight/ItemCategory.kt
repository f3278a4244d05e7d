/*
 * One ItemCategory row; only id and is_addon are non-null.
 */
package eu.dalmedex.libpretixsync.sqldelight

public data class ItemCategory(
  public val id: Long,
  public val event_slug: String?,
  public val is_addon: Boolean,
  public val json_data: String?,
  public val position: Long?,
  public val server_id: Long?,
)
