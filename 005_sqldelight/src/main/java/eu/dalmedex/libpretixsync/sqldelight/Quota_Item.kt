/*
 * Holds one Quota_Item row that pairs a quota id with an item id.
 */
package eu.dalmedex.libpretixsync.sqldelight

data class Quota_Item(
  val QuotaId: Long?,
  val ItemId: Long?,
)
