/*
 * Maps Kotlin Booleans to a database Long column holding 1 or 0.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.ColumnAdapter

class PostgresLongBooleanAdapter: ColumnAdapter<Boolean, Long> {

  override fun decode(databaseValue: Long) =
    when (databaseValue) {
      1L -> true
      0L -> false
      else -> {
        throw IllegalArgumentException("Value must be 0L or 1L")
      }
    }
  override fun encode(value: Boolean) = if (value) 1L else 0L
}
