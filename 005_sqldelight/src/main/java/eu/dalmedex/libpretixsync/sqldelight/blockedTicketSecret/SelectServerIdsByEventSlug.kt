/*
 * Result row holding a single server_id column, which may be null.
 */
package eu.dalmedex.libpretixsync.sqldelight.blockedTicketSecret

public data class SelectServerIdsByEventSlug(
  public val server_id: Long?,
)
