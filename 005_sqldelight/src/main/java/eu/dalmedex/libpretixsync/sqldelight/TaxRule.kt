/*
 * Holds one row of the tax rule table; nullable properties mirror nullable columns.
 */
package eu.dalmedex.libpretixsync.sqldelight

public data class TaxRule(
  public val id: Long,
  public val event_slug: String?,
  public val json_data: String?,
  public val server_id: Long?,
)
