/*
 * Holds one question row; only id and required are non-null.
 */
package eu.dalmedex.libpretixsync.sqldelight

public data class Question(
  public val id: Long,
  public val event_slug: String?,
  public val json_data: String?,
  public val position: Long?,
  public val required: Boolean,
  public val server_id: Long?,
)
