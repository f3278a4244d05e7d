/*
 * Stores java.util.Date values in a LocalDate column, converting in UTC in both directions.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.ColumnAdapter
import java.time.LocalDate
import java.time.ZoneId

class PostgresJavaUtilDateAdapter: ColumnAdapter<java.util.Date, LocalDate> {

  override fun decode(databaseValue: LocalDate) =
    java.util.Date.from(databaseValue.atStartOfDay(ZoneId.of("UTC")).toInstant())
  /**
   * Drops the time of day, so 23:30 UTC decodes back as midnight UTC.
   */
  override fun encode(value: java.util.Date) =
    value.toInstant().atZone(ZoneId.of("UTC")).toLocalDate()
}
