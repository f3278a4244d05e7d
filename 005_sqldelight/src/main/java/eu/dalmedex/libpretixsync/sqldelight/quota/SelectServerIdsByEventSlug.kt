/*
 * Wraps a single result row whose only column is nullable server_id.
 */
package eu.dalmedex.libpretixsync.sqldelight.quota

public data class SelectServerIdsByEventSlug(
  public val server_id: Long?,
)
