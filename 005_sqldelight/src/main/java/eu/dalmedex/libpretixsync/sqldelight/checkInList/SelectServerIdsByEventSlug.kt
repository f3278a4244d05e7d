/*
 * A one-field row, since the server_id it carries may be null.
 */
package eu.dalmedex.libpretixsync.sqldelight.checkInList

public data class SelectServerIdsByEventSlug(
  public val server_id: Long?,
)
