/*
 * Models one stored check-in row as an immutable data class, where every column except the Long id
 * is nullable.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.ColumnAdapter
import java.util.Date

public data class CheckIn(
  public val id: Long,
  public val datetime: Date?,
  public val json_data: String?,
  public val listId: Long?,
  public val position: Long?,
  public val server_id: Long?,
  public val type: String?,
  public val local_nonce: String?,
  public val local_annulled: Date?,
) {
  /**
   * Supplies ColumnAdapters so that both Date columns are stored as String values.
   */
  public class Adapter(
    public val datetimeAdapter: ColumnAdapter<Date, String>,
    public val local_annulledAdapter: ColumnAdapter<Date, String>,
  )
}
