/*
 * Holds a single query result row: one nullable server_id value.
 */
package eu.dalmedex.libpretixsync.sqldelight.revokedTicketSecret

public data class SelectServerIdsByEventSlug(
  public val server_id: Long?,
)
