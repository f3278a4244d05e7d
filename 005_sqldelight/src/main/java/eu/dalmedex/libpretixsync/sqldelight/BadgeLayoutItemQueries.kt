package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * The queries of table "BadgeLayoutItem". It has none of its own yet: its rows go by cascade when
 * ItemQueries or BadgeLayoutQueries delete an item or layout, and CompatQueries clears the table.
 */
public class BadgeLayoutItemQueries(
  driver: SqlDriver,
) : TransacterImpl(driver)
