/*
 * Carries one result row made of a nullable server_id only.
 */
package eu.dalmedex.libpretixsync.sqldelight.subEvent

public data class SelectServerIds(
  public val server_id: Long?,
)
