/*
 * Represents one selected row carrying only a nullable server_id.
 */
package eu.dalmedex.libpretixsync.sqldelight.reusableMedium

public data class SelectServerIds(
  public val server_id: Long?,
)
