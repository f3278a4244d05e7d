package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.ColumnAdapter
import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import java.math.BigDecimal
import java.util.Properties

/** Money as a caller stores it: BigDecimal in Kotlin, REAL in SQLite. */
object MoneyAdapter : ColumnAdapter<BigDecimal, Double> {
  override fun decode(databaseValue: Double): BigDecimal = BigDecimal.valueOf(databaseValue)
  override fun encode(value: BigDecimal): Double = value.toDouble()
}

/** Opens a SyncDatabase the way a caller does: an in-memory SQLite driver, the schema, the ten adapters. */
fun openDatabase(): SyncDatabase {
  val driver = JdbcSqliteDriver(JdbcSqliteDriver.IN_MEMORY, Properties().apply { put("foreign_keys", "true") })
  SyncDatabase.Schema.create(driver)
  val date = AndroidUtilDateAdapter()
  return SyncDatabase(
    driver,
    CheckIn.Adapter(date, date),
    Closing.Adapter(MoneyAdapter, date, MoneyAdapter, MoneyAdapter),
    Discount.Adapter(date, date),
    Event.Adapter(date, date),
    QueuedCheckIn.Adapter(date, date),
    Receipt.Adapter(date, date),
    ReceiptLine.Adapter(date, date, MoneyAdapter, MoneyAdapter, MoneyAdapter, MoneyAdapter, MoneyAdapter, MoneyAdapter, MoneyAdapter, MoneyAdapter),
    ReceiptPayment.Adapter(MoneyAdapter),
    ReusableMedium.Adapter(date),
    SubEvent.Adapter(date, date),
  )
}
