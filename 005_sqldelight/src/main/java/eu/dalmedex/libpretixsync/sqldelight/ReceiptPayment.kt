/*
 * Holds one ReceiptPayment row; the nested Adapter carries the converter between BigDecimal
 * amounts and the Double stored in the table.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.ColumnAdapter
import java.math.BigDecimal

data class ReceiptPayment (
    val id: Long,
    val amount: BigDecimal?,
    val detailsJson: String?,
    val payment_type: String?,
    val receipt: Long?,
    val status: String?
    ) {
    class Adapter(val amountAdapter: ColumnAdapter<BigDecimal, Double>)
}
