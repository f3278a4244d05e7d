/*
 * Maps Long ids to a database Int column and back.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.ColumnAdapter

class PostgresIdAdapter: ColumnAdapter<Long, Int> {

  override fun decode(databaseValue: Int) = databaseValue.toLong()
  override fun encode(value: Long): Int {
    // Guards toInt(), which would wrap 2147483648 to -2147483648 instead of failing.
    if (value < Int.MIN_VALUE || value > Int.MAX_VALUE) {
      throw IllegalArgumentException("ID value exceeds integer range")
    }
    return value.toInt()
  }
}
