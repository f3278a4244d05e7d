/*
 * Pairs an item id with a check-in list id; either may be null.
 */
package eu.dalmedex.libpretixsync.sqldelight

public data class CheckInList_Item(
  public val ItemId: Long?,
  public val CheckInListId: Long?,
)
