/*
 * One MediumKeySet row; only id and active are non-null, and each key string may be null.
 */
package eu.dalmedex.libpretixsync.sqldelight

public data class MediumKeySet(
  public val id: Long,
  public val active: Boolean,
  public val diversification_key: String?,
  public val json_data: String?,
  public val media_type: String?,
  public val organizer: String?,
  public val public_id: Long?,
  public val uid_key: String?,
)
