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

private val date = AndroidUtilDateAdapter()

/**
 * Opens a SyncDatabase the way a caller does: an in-memory SQLite driver, the schema, the ten adapters.
 * A test may pass the point of sale's adapters of its own.
 */
fun openDatabase(
  closing: Closing.Adapter = Closing.Adapter(MoneyAdapter, date, MoneyAdapter, MoneyAdapter),
  receipt: Receipt.Adapter = Receipt.Adapter(date, date),
  receiptLine: ReceiptLine.Adapter = ReceiptLine.Adapter(date, date, MoneyAdapter, MoneyAdapter, MoneyAdapter,
    MoneyAdapter, MoneyAdapter, MoneyAdapter, MoneyAdapter, MoneyAdapter),
  receiptPayment: ReceiptPayment.Adapter = ReceiptPayment.Adapter(MoneyAdapter),
): SyncDatabase {
  val driver = JdbcSqliteDriver(JdbcSqliteDriver.IN_MEMORY, Properties().apply { put("foreign_keys", "true") })
  SyncDatabase.Schema.create(driver)
  return SyncDatabase(
    driver,
    CheckIn.Adapter(date, date),
    closing,
    Discount.Adapter(date, date),
    Event.Adapter(date, date),
    QueuedCheckIn.Adapter(date, date),
    receipt,
    receiptLine,
    receiptPayment,
    ReusableMedium.Adapter(date),
    SubEvent.Adapter(date, date),
  )
}
