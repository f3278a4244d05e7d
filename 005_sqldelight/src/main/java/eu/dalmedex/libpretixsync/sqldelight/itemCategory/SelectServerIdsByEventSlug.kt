/*
 * Carries one result row holding a single nullable server_id value.
 */
package eu.dalmedex.libpretixsync.sqldelight.itemCategory

public data class SelectServerIdsByEventSlug(
  public val server_id: Long?,
)
