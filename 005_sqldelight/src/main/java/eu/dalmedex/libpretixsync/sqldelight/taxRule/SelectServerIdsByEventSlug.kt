/*
 * Single-column result row; its server_id may be null.
 */
package eu.dalmedex.libpretixsync.sqldelight.taxRule

public data class SelectServerIdsByEventSlug(
  public val server_id: Long?,
)
