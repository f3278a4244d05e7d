/*
 * Models one stored receipt line as an immutable row value and pairs it with the column converters
 * that SQLDelight needs to turn its date and decimal fields to and from their stored forms. The
 * row type carries the values, and the nested holder supplies the conversions. Only the date and
 * decimal columns get adapters here.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.ColumnAdapter
import java.math.BigDecimal
import java.util.Date

/**
 * Every field except id and canceled is nullable, so callers must handle null on all other fields.
 * As a data class, equality compares all fields, and copy() builds a new row with chosen fields
 * changed.
 */
data class ReceiptLine(
  val id: Long,
  val addon_to: Long?,
  val answers: String?,
  val attendee_city: String?,
  val attendee_company: String?,
  val attendee_country: String?,
  val attendee_email: String?,
  val attendee_name: String?,
  val attendee_street: String?,
  val attendee_zipcode: String?,
  val canceled: Boolean,
  val canceled_because_of_receipt: Boolean?,
  val cart_expires: Date?,
  val cart_id: String?,
  val cart_position_id: Long?,
  val created: Date?,
  val custom_price_input: BigDecimal?,
  val event_date_from: String?,
  val event_date_to: String?,
  val gift_card_id: Long?,
  val gift_card_secret: String?,
  val is_bundled: Boolean?,
  val item_id: Long?,
  val listed_price: BigDecimal?,
  val positionid: Long?,
  val price: BigDecimal?,
  val price_after_voucher: BigDecimal?,
  val price_calculated_from_net: Boolean?,
  val receipt: Long?,
  val remote_error: String?,
  val requested_valid_from: String?,
  val sale_text: String?,
  val seat_guid: String?,
  val seat_name: String?,
  val secret: String?,
  val subevent_id: Long?,
  val subevent_text: String?,
  val tax_rate: BigDecimal?,
  val tax_rule: Long?,
  val tax_value: BigDecimal?,
  val tax_code: String?,
  val type: String?,
  val use_reusable_medium: Long?,
  val variation_id: Long?,
  val voucher_code: String?,
  val line_price_gross: BigDecimal?,
  val discount_id: Long?,
  val manual_discount_percent: BigDecimal?,
) {
  /**
   * Holds one ColumnAdapter for each Date or BigDecimal field: the two dates are stored as String
   * and the eight decimals as Double. Each adapter's decode runs on read and its encode runs on
   * write.
   */
  class Adapter(
    val cart_expiresAdapter: ColumnAdapter<Date, String>,
    val createdAdapter: ColumnAdapter<Date, String>,
    val custom_price_inputAdapter: ColumnAdapter<BigDecimal, Double>,
    val listed_priceAdapter: ColumnAdapter<BigDecimal, Double>,
    val priceAdapter: ColumnAdapter<BigDecimal, Double>,
    val price_after_voucherAdapter: ColumnAdapter<BigDecimal, Double>,
    val tax_rateAdapter: ColumnAdapter<BigDecimal, Double>,
    val tax_valueAdapter: ColumnAdapter<BigDecimal, Double>,
    val line_price_grossAdapter: ColumnAdapter<BigDecimal, Double>,
    val manual_discount_percentAdapter: ColumnAdapter<BigDecimal, Double>,
  )
}
