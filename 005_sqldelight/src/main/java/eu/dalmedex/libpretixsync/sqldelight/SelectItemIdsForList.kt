/*
 * Holds one row pairing a nullable id with a nullable CheckInListId.
 */
package eu.dalmedex.libpretixsync.sqldelight

data class SelectItemIdsForList(
  val id: Long?,
  val CheckInListId: Long?
)
