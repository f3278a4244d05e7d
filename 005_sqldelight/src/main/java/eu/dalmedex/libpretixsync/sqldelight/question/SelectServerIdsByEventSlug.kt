/*
 * Holds one query row with just a nullable server_id Long.
 */
package eu.dalmedex.libpretixsync.sqldelight.question

public data class SelectServerIdsByEventSlug(
  public val server_id: Long?,
)
