/*
 * Links a question id to an item id; either may be null.
 */
package eu.dalmedex.libpretixsync.sqldelight

public data class Question_Item(
  public val ItemId: Long?,
  public val QuestionId: Long?,
)
