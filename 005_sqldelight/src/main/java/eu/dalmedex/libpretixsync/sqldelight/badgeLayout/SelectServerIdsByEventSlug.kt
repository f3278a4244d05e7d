/*
 * A one-field result row whose server_id may be null.
 */
package eu.dalmedex.libpretixsync.sqldelight.badgeLayout

public data class SelectServerIdsByEventSlug(
  public val server_id: Long?,
)
