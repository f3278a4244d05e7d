/*
 * Each returned row carries one server_id, and that value may be null.
 */
package eu.dalmedex.libpretixsync.sqldelight.cashier

public data class SelectServerIds(
  public val server_id: Long?,
)
