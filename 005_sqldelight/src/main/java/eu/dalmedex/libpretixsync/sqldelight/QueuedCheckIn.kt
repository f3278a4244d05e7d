/*
 * Holds one QueuedCheckIn row in which datetime and annulled are Date values. The nested Adapter
 * carries the ColumnAdapters that convert those two columns to and from stored strings.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.ColumnAdapter
import java.util.Date

public data class QueuedCheckIn(
  public val id: Long,
  public val answers: String?,
  public val checkinListId: Long?,
  public val datetime: Date?,
  public val datetime_string: String?,
  public val event_slug: String?,
  public val nonce: String?,
  public val secret: String?,
  public val source_type: String?,
  public val type: String?,
  public val annulled: Date?,
) {
  public class Adapter(
    public val datetimeAdapter: ColumnAdapter<Date, String>,
    public val annulledAdapter: ColumnAdapter<Date, String>,
  )
}
