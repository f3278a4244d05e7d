/*
 * One result row wrapping a server_id that may be null.
 */
package eu.dalmedex.libpretixsync.sqldelight.ticketLayout

public data class SelectServerIdsByEventSlug(
  public val server_id: Long?,
)
