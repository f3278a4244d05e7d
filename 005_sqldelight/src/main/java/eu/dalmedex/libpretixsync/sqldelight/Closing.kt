/*
 * One row of the Closing table as the generated queries return it; every column except id and
 * open_ may be null.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.ColumnAdapter
import java.math.BigDecimal
import java.util.Date

/**
 * The nested Adapter pairs each BigDecimal or Date column with its ColumnAdapter; the other
 * columns need none.
 */
public data class Closing(
  public val id: Long,
  public val cash_counted: BigDecimal?,
  public val cashier_name: String?,
  public val cashier_numericid: Long?,
  public val cashier_userid: String?,
  public val datetime: Date?,
  public val dsfinvk_uploaded: Boolean?,
  public val first_receipt: Long?,
  public val invoice_settings: String?,
  public val json_data: String?,
  public val last_receipt: Long?,
  public val open_: Boolean,
  public val payment_sum: BigDecimal?,
  public val payment_sum_cash: BigDecimal?,
  public val server_id: Long?,
) {
  /**
   * Money columns are stored as REAL and the datetime as text; these adapters convert them.
   */
  public class Adapter(
    public val cash_countedAdapter: ColumnAdapter<BigDecimal, Double>,
    public val datetimeAdapter: ColumnAdapter<Date, String>,
    public val payment_sumAdapter: ColumnAdapter<BigDecimal, Double>,
    public val payment_sum_cashAdapter: ColumnAdapter<BigDecimal, Double>,
  )
}
