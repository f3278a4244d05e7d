package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * The queries of table "BadgeLayoutItem". It has none of its own yet: the table is written and
 * cleared through ItemQueries, BadgeLayoutQueries and CompatQueries.
 */
public class BadgeLayoutItemQueries(
  driver: SqlDriver,
) : TransacterImpl(driver)
