/*
 * Holds one sub-event row; its Adapter pairs the two date columns with converters between Date and
 * their stored String form.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.ColumnAdapter
import java.util.Date

public data class SubEvent(
  public val id: Long,
  public val active: Boolean,
  public val date_from: Date?,
  public val date_to: Date?,
  public val event_slug: String?,
  public val json_data: String?,
  public val server_id: Long?,
) {
  public class Adapter(
    public val date_fromAdapter: ColumnAdapter<Date, String>,
    public val date_toAdapter: ColumnAdapter<Date, String>,
  )
}
