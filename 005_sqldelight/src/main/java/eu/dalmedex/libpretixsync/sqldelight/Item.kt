/*
 * One Item row; active, admission and server_id are required, while category, position and both
 * ticket layout ids may be null.
 */
package eu.dalmedex.libpretixsync.sqldelight

public data class Item(
  public val id: Long,
  public val active: Boolean,
  public val admission: Boolean,
  public val category_id: Long?,
  public val checkin_text: String?,
  public val event_slug: String?,
  public val json_data: String?,
  public val picture_filename: String?,
  public val position: Long?,
  public val server_id: Long,
  public val ticket_layout_id: Long?,
  public val ticket_layout_pretixpos_id: Long?,
)
