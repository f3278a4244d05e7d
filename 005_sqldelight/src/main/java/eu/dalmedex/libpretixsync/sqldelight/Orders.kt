/*
 * Holds one order row as an immutable value; only id and checkin_attention are non-null, and every
 * other column may be null.
 */
package eu.dalmedex.libpretixsync.sqldelight

public data class Orders(
  public val id: Long,
  public val checkin_attention: Boolean,
  public val checkin_text: String?,
  public val code: String?,
  public val deleteAfterTimestamp: Long?,
  public val email: String?,
  public val event_slug: String?,
  public val json_data: String?,
  public val status: String?,
  public val valid_if_pending: Boolean?,
)
