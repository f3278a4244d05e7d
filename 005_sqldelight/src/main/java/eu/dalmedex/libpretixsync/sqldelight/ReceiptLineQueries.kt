/*
 * Gives typed access to the ReceiptLine table through a SqlDriver: it runs one insert and three
 * lookups (by one id, by a collection of ids, and by receipt). Each lookup comes in two forms. The
 * generic form takes a mapper over all 48 columns, and the other form passes a mapper that builds
 * a ReceiptLine. The lookups return lazy Query objects whose private inner classes run the SQL
 * only when the caller executes them. The shared ReceiptLineAdapter turns stored strings into Date
 * values and stored doubles into BigDecimal values, and back again. Queries and insert meet on the
 * table name "ReceiptLine": insert notifies under that name, and every query class registers its
 * listeners under it, so live queries re-run after a write.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import java.math.BigDecimal
import java.util.Date

/**
 * The driver goes to TransacterImpl, which supplies driver, notifyQueries and createArguments to
 * the methods below. ReceiptLineAdapter holds the column adapters used whenever a Date or
 * BigDecimal column is read or written. One adapter instance serves every query and the insert, so
 * a change to its encoding affects reads and writes alike.
 */
public class ReceiptLineQueries(
  driver: SqlDriver,
  private val ReceiptLineAdapter: ReceiptLine.Adapter,
) : TransacterImpl(driver) {
  /**
   * Builds a lazy query for the row whose id equals the argument; nothing is read until the Query
   * is executed. The lambda reads the cursor by position, so index n must match the nth column of
   * the SELECT in SelectByIdQuery.execute and the nth mapper parameter. For example, index 12 is
   * cart_expires and index 16 is custom_price_input. Indices 0 (id) and 10 (canceled) use !!, so a
   * NULL in either throws NullPointerException during mapping. Every other column passes null
   * straight through. The ?.let calls run an adapter's decode only for non-null values, so a NULL
   * date or amount reaches the mapper as null.
   */
  public fun <T : Any> selectById(id: Long, mapper: (
    id: Long,
    addon_to: Long?,
    answers: String?,
    attendee_city: String?,
    attendee_company: String?,
    attendee_country: String?,
    attendee_email: String?,
    attendee_name: String?,
    attendee_street: String?,
    attendee_zipcode: String?,
    canceled: Boolean,
    canceled_because_of_receipt: Boolean?,
    cart_expires: Date?,
    cart_id: String?,
    cart_position_id: Long?,
    created: Date?,
    custom_price_input: BigDecimal?,
    event_date_from: String?,
    event_date_to: String?,
    gift_card_id: Long?,
    gift_card_secret: String?,
    is_bundled: Boolean?,
    item_id: Long?,
    listed_price: BigDecimal?,
    positionid: Long?,
    price: BigDecimal?,
    price_after_voucher: BigDecimal?,
    price_calculated_from_net: Boolean?,
    receipt: Long?,
    remote_error: String?,
    requested_valid_from: String?,
    sale_text: String?,
    seat_guid: String?,
    seat_name: String?,
    secret: String?,
    subevent_id: Long?,
    subevent_text: String?,
    tax_rate: BigDecimal?,
    tax_rule: Long?,
    tax_value: BigDecimal?,
    tax_code: String?,
    type: String?,
    use_reusable_medium: Long?,
    variation_id: Long?,
    voucher_code: String?,
    line_price_gross: BigDecimal?,
    discount_id: Long?,
    manual_discount_percent: BigDecimal?,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getBoolean(10)!!,
      cursor.getBoolean(11),
      cursor.getString(12)?.let { ReceiptLineAdapter.cart_expiresAdapter.decode(it) },
      cursor.getString(13),
      cursor.getLong(14),
      cursor.getString(15)?.let { ReceiptLineAdapter.createdAdapter.decode(it) },
      cursor.getDouble(16)?.let { ReceiptLineAdapter.custom_price_inputAdapter.decode(it) },
      cursor.getString(17),
      cursor.getString(18),
      cursor.getLong(19),
      cursor.getString(20),
      cursor.getBoolean(21),
      cursor.getLong(22),
      cursor.getDouble(23)?.let { ReceiptLineAdapter.listed_priceAdapter.decode(it) },
      cursor.getLong(24),
      cursor.getDouble(25)?.let { ReceiptLineAdapter.priceAdapter.decode(it) },
      cursor.getDouble(26)?.let { ReceiptLineAdapter.price_after_voucherAdapter.decode(it) },
      cursor.getBoolean(27),
      cursor.getLong(28),
      cursor.getString(29),
      cursor.getString(30),
      cursor.getString(31),
      cursor.getString(32),
      cursor.getString(33),
      cursor.getString(34),
      cursor.getLong(35),
      cursor.getString(36),
      cursor.getDouble(37)?.let { ReceiptLineAdapter.tax_rateAdapter.decode(it) },
      cursor.getLong(38),
      cursor.getDouble(39)?.let { ReceiptLineAdapter.tax_valueAdapter.decode(it) },
      cursor.getString(40),
      cursor.getString(41),
      cursor.getLong(42),
      cursor.getLong(43),
      cursor.getString(44),
      cursor.getDouble(45)?.let { ReceiptLineAdapter.line_price_grossAdapter.decode(it) },
      cursor.getLong(46),
      cursor.getDouble(47)?.let { ReceiptLineAdapter.manual_discount_percentAdapter.decode(it) },
    )
  }

  /**
   * Handles the common case by passing a mapper that forwards all 48 values, in order, into the
   * ReceiptLine constructor. The first lambda parameter is named id_ because id already names the
   * method argument in this scope; the row's own id is what goes into the constructor. If a column
   * is added, this argument list, the cursor indices and the SELECT text must all change together.
   */
  public fun selectById(id: Long): Query<ReceiptLine> = selectById(id) { id_, addon_to, answers,
      attendee_city, attendee_company, attendee_country, attendee_email, attendee_name,
      attendee_street, attendee_zipcode, canceled, canceled_because_of_receipt, cart_expires,
      cart_id, cart_position_id, created, custom_price_input, event_date_from, event_date_to,
      gift_card_id, gift_card_secret, is_bundled, item_id, listed_price, positionid, price,
      price_after_voucher, price_calculated_from_net, receipt, remote_error, requested_valid_from,
      sale_text, seat_guid, seat_name, secret, subevent_id, subevent_text, tax_rate, tax_rule,
      tax_value, tax_code, type, use_reusable_medium, variation_id, voucher_code, line_price_gross,
      discount_id, manual_discount_percent ->
    ReceiptLine(
      id_,
      addon_to,
      answers,
      attendee_city,
      attendee_company,
      attendee_country,
      attendee_email,
      attendee_name,
      attendee_street,
      attendee_zipcode,
      canceled,
      canceled_because_of_receipt,
      cart_expires,
      cart_id,
      cart_position_id,
      created,
      custom_price_input,
      event_date_from,
      event_date_to,
      gift_card_id,
      gift_card_secret,
      is_bundled,
      item_id,
      listed_price,
      positionid,
      price,
      price_after_voucher,
      price_calculated_from_net,
      receipt,
      remote_error,
      requested_valid_from,
      sale_text,
      seat_guid,
      seat_name,
      secret,
      subevent_id,
      subevent_text,
      tax_rate,
      tax_rule,
      tax_value,
      tax_code,
      type,
      use_reusable_medium,
      variation_id,
      voucher_code,
      line_price_gross,
      discount_id,
      manual_discount_percent,
    )
  }

  /**
   * Same column-by-position mapping as selectById, but matches every row whose id is in the given
   * collection, using SelectByIdListQuery. One result per matching row comes back; ids that match
   * no row are simply absent. Because the SELECT has no ORDER BY, results are not guaranteed to
   * follow the order of the collection.
   */
  public fun <T : Any> selectByIdList(id: Collection<Long>, mapper: (
    id: Long,
    addon_to: Long?,
    answers: String?,
    attendee_city: String?,
    attendee_company: String?,
    attendee_country: String?,
    attendee_email: String?,
    attendee_name: String?,
    attendee_street: String?,
    attendee_zipcode: String?,
    canceled: Boolean,
    canceled_because_of_receipt: Boolean?,
    cart_expires: Date?,
    cart_id: String?,
    cart_position_id: Long?,
    created: Date?,
    custom_price_input: BigDecimal?,
    event_date_from: String?,
    event_date_to: String?,
    gift_card_id: Long?,
    gift_card_secret: String?,
    is_bundled: Boolean?,
    item_id: Long?,
    listed_price: BigDecimal?,
    positionid: Long?,
    price: BigDecimal?,
    price_after_voucher: BigDecimal?,
    price_calculated_from_net: Boolean?,
    receipt: Long?,
    remote_error: String?,
    requested_valid_from: String?,
    sale_text: String?,
    seat_guid: String?,
    seat_name: String?,
    secret: String?,
    subevent_id: Long?,
    subevent_text: String?,
    tax_rate: BigDecimal?,
    tax_rule: Long?,
    tax_value: BigDecimal?,
    tax_code: String?,
    type: String?,
    use_reusable_medium: Long?,
    variation_id: Long?,
    voucher_code: String?,
    line_price_gross: BigDecimal?,
    discount_id: Long?,
    manual_discount_percent: BigDecimal?,
  ) -> T): Query<T> = SelectByIdListQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getBoolean(10)!!,
      cursor.getBoolean(11),
      cursor.getString(12)?.let { ReceiptLineAdapter.cart_expiresAdapter.decode(it) },
      cursor.getString(13),
      cursor.getLong(14),
      cursor.getString(15)?.let { ReceiptLineAdapter.createdAdapter.decode(it) },
      cursor.getDouble(16)?.let { ReceiptLineAdapter.custom_price_inputAdapter.decode(it) },
      cursor.getString(17),
      cursor.getString(18),
      cursor.getLong(19),
      cursor.getString(20),
      cursor.getBoolean(21),
      cursor.getLong(22),
      cursor.getDouble(23)?.let { ReceiptLineAdapter.listed_priceAdapter.decode(it) },
      cursor.getLong(24),
      cursor.getDouble(25)?.let { ReceiptLineAdapter.priceAdapter.decode(it) },
      cursor.getDouble(26)?.let { ReceiptLineAdapter.price_after_voucherAdapter.decode(it) },
      cursor.getBoolean(27),
      cursor.getLong(28),
      cursor.getString(29),
      cursor.getString(30),
      cursor.getString(31),
      cursor.getString(32),
      cursor.getString(33),
      cursor.getString(34),
      cursor.getLong(35),
      cursor.getString(36),
      cursor.getDouble(37)?.let { ReceiptLineAdapter.tax_rateAdapter.decode(it) },
      cursor.getLong(38),
      cursor.getDouble(39)?.let { ReceiptLineAdapter.tax_valueAdapter.decode(it) },
      cursor.getString(40),
      cursor.getString(41),
      cursor.getLong(42),
      cursor.getLong(43),
      cursor.getString(44),
      cursor.getDouble(45)?.let { ReceiptLineAdapter.line_price_grossAdapter.decode(it) },
      cursor.getLong(46),
      cursor.getDouble(47)?.let { ReceiptLineAdapter.manual_discount_percentAdapter.decode(it) },
    )
  }

  /**
   * Wraps selectByIdList with a mapper that builds ReceiptLine objects. The parameter list and
   * constructor call mirror selectById, so the three convenience methods must stay in step with
   * one another and with the column order.
   */
  public fun selectByIdList(id: Collection<Long>): Query<ReceiptLine> = selectByIdList(id) { id_,
      addon_to, answers, attendee_city, attendee_company, attendee_country, attendee_email,
      attendee_name, attendee_street, attendee_zipcode, canceled, canceled_because_of_receipt,
      cart_expires, cart_id, cart_position_id, created, custom_price_input, event_date_from,
      event_date_to, gift_card_id, gift_card_secret, is_bundled, item_id, listed_price, positionid,
      price, price_after_voucher, price_calculated_from_net, receipt, remote_error,
      requested_valid_from, sale_text, seat_guid, seat_name, secret, subevent_id, subevent_text,
      tax_rate, tax_rule, tax_value, tax_code, type, use_reusable_medium, variation_id,
      voucher_code, line_price_gross, discount_id, manual_discount_percent ->
    ReceiptLine(
      id_,
      addon_to,
      answers,
      attendee_city,
      attendee_company,
      attendee_country,
      attendee_email,
      attendee_name,
      attendee_street,
      attendee_zipcode,
      canceled,
      canceled_because_of_receipt,
      cart_expires,
      cart_id,
      cart_position_id,
      created,
      custom_price_input,
      event_date_from,
      event_date_to,
      gift_card_id,
      gift_card_secret,
      is_bundled,
      item_id,
      listed_price,
      positionid,
      price,
      price_after_voucher,
      price_calculated_from_net,
      receipt,
      remote_error,
      requested_valid_from,
      sale_text,
      seat_guid,
      seat_name,
      secret,
      subevent_id,
      subevent_text,
      tax_rate,
      tax_rule,
      tax_value,
      tax_code,
      type,
      use_reusable_medium,
      variation_id,
      voucher_code,
      line_price_gross,
      discount_id,
      manual_discount_percent,
    )
  }

  /**
   * Builds a lazy query for all lines whose receipt column matches receipt_id. A null argument is
   * allowed and selects lines that have no receipt, as SelectForReceiptIdQuery rewrites the
   * comparison for that case. The cursor mapping is identical to the other two lookups.
   */
  public fun <T : Any> selectForReceiptId(receipt_id: Long?, mapper: (
    id: Long,
    addon_to: Long?,
    answers: String?,
    attendee_city: String?,
    attendee_company: String?,
    attendee_country: String?,
    attendee_email: String?,
    attendee_name: String?,
    attendee_street: String?,
    attendee_zipcode: String?,
    canceled: Boolean,
    canceled_because_of_receipt: Boolean?,
    cart_expires: Date?,
    cart_id: String?,
    cart_position_id: Long?,
    created: Date?,
    custom_price_input: BigDecimal?,
    event_date_from: String?,
    event_date_to: String?,
    gift_card_id: Long?,
    gift_card_secret: String?,
    is_bundled: Boolean?,
    item_id: Long?,
    listed_price: BigDecimal?,
    positionid: Long?,
    price: BigDecimal?,
    price_after_voucher: BigDecimal?,
    price_calculated_from_net: Boolean?,
    receipt: Long?,
    remote_error: String?,
    requested_valid_from: String?,
    sale_text: String?,
    seat_guid: String?,
    seat_name: String?,
    secret: String?,
    subevent_id: Long?,
    subevent_text: String?,
    tax_rate: BigDecimal?,
    tax_rule: Long?,
    tax_value: BigDecimal?,
    tax_code: String?,
    type: String?,
    use_reusable_medium: Long?,
    variation_id: Long?,
    voucher_code: String?,
    line_price_gross: BigDecimal?,
    discount_id: Long?,
    manual_discount_percent: BigDecimal?,
  ) -> T): Query<T> = SelectForReceiptIdQuery(receipt_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getBoolean(10)!!,
      cursor.getBoolean(11),
      cursor.getString(12)?.let { ReceiptLineAdapter.cart_expiresAdapter.decode(it) },
      cursor.getString(13),
      cursor.getLong(14),
      cursor.getString(15)?.let { ReceiptLineAdapter.createdAdapter.decode(it) },
      cursor.getDouble(16)?.let { ReceiptLineAdapter.custom_price_inputAdapter.decode(it) },
      cursor.getString(17),
      cursor.getString(18),
      cursor.getLong(19),
      cursor.getString(20),
      cursor.getBoolean(21),
      cursor.getLong(22),
      cursor.getDouble(23)?.let { ReceiptLineAdapter.listed_priceAdapter.decode(it) },
      cursor.getLong(24),
      cursor.getDouble(25)?.let { ReceiptLineAdapter.priceAdapter.decode(it) },
      cursor.getDouble(26)?.let { ReceiptLineAdapter.price_after_voucherAdapter.decode(it) },
      cursor.getBoolean(27),
      cursor.getLong(28),
      cursor.getString(29),
      cursor.getString(30),
      cursor.getString(31),
      cursor.getString(32),
      cursor.getString(33),
      cursor.getString(34),
      cursor.getLong(35),
      cursor.getString(36),
      cursor.getDouble(37)?.let { ReceiptLineAdapter.tax_rateAdapter.decode(it) },
      cursor.getLong(38),
      cursor.getDouble(39)?.let { ReceiptLineAdapter.tax_valueAdapter.decode(it) },
      cursor.getString(40),
      cursor.getString(41),
      cursor.getLong(42),
      cursor.getLong(43),
      cursor.getString(44),
      cursor.getDouble(45)?.let { ReceiptLineAdapter.line_price_grossAdapter.decode(it) },
      cursor.getLong(46),
      cursor.getDouble(47)?.let { ReceiptLineAdapter.manual_discount_percentAdapter.decode(it) },
    )
  }

  /**
   * Wraps selectForReceiptId with a ReceiptLine-building mapper. Unlike the two other convenience
   * methods, its first lambda parameter can be called id, because the method's own argument is
   * named receipt_id and does not clash.
   */
  public fun selectForReceiptId(receipt_id: Long?): Query<ReceiptLine> = selectForReceiptId(receipt_id)
      { id, addon_to, answers, attendee_city, attendee_company, attendee_country, attendee_email,
      attendee_name, attendee_street, attendee_zipcode, canceled, canceled_because_of_receipt,
      cart_expires, cart_id, cart_position_id, created, custom_price_input, event_date_from,
      event_date_to, gift_card_id, gift_card_secret, is_bundled, item_id, listed_price, positionid,
      price, price_after_voucher, price_calculated_from_net, receipt, remote_error,
      requested_valid_from, sale_text, seat_guid, seat_name, secret, subevent_id, subevent_text,
      tax_rate, tax_rule, tax_value, tax_code, type, use_reusable_medium, variation_id,
      voucher_code, line_price_gross, discount_id, manual_discount_percent ->
    ReceiptLine(
      id,
      addon_to,
      answers,
      attendee_city,
      attendee_company,
      attendee_country,
      attendee_email,
      attendee_name,
      attendee_street,
      attendee_zipcode,
      canceled,
      canceled_because_of_receipt,
      cart_expires,
      cart_id,
      cart_position_id,
      created,
      custom_price_input,
      event_date_from,
      event_date_to,
      gift_card_id,
      gift_card_secret,
      is_bundled,
      item_id,
      listed_price,
      positionid,
      price,
      price_after_voucher,
      price_calculated_from_net,
      receipt,
      remote_error,
      requested_valid_from,
      sale_text,
      seat_guid,
      seat_name,
      secret,
      subevent_id,
      subevent_text,
      tax_rate,
      tax_rule,
      tax_value,
      tax_code,
      type,
      use_reusable_medium,
      variation_id,
      voucher_code,
      line_price_gross,
      discount_id,
      manual_discount_percent,
    )
  }

  /**
   * Inserts one row from 47 values; id is not among them, so the row's id comes from the table
   * definition, not from the caller. Date and BigDecimal arguments pass through the same adapters
   * that the lookups use to decode, so a value written here reads back through the matching
   * decode. After the statement runs, every query listening on "ReceiptLine" is told to re-run.
   */
  public fun insert(
    addon_to: Long?,
    answers: String?,
    attendee_city: String?,
    attendee_company: String?,
    attendee_country: String?,
    attendee_email: String?,
    attendee_name: String?,
    attendee_street: String?,
    attendee_zipcode: String?,
    canceled: Boolean,
    canceled_because_of_receipt: Boolean?,
    cart_expires: Date?,
    cart_id: String?,
    cart_position_id: Long?,
    created: Date?,
    custom_price_input: BigDecimal?,
    event_date_from: String?,
    event_date_to: String?,
    gift_card_id: Long?,
    gift_card_secret: String?,
    is_bundled: Boolean?,
    item_id: Long?,
    listed_price: BigDecimal?,
    positionid: Long?,
    price: BigDecimal?,
    price_after_voucher: BigDecimal?,
    price_calculated_from_net: Boolean?,
    receipt: Long?,
    remote_error: String?,
    requested_valid_from: String?,
    sale_text: String?,
    seat_guid: String?,
    seat_name: String?,
    secret: String?,
    subevent_id: Long?,
    subevent_text: String?,
    tax_rate: BigDecimal?,
    tax_rule: Long?,
    tax_value: BigDecimal?,
    tax_code: String?,
    type: String?,
    use_reusable_medium: Long?,
    variation_id: Long?,
    voucher_code: String?,
    line_price_gross: BigDecimal?,
    discount_id: Long?,
    manual_discount_percent: BigDecimal?,
  ): QueryResult<Long> {
    // The first argument is the statement identifier. Because it is non-null, the driver may keep
    // and reuse a prepared statement under it, so the SQL text tied to this number must stay
    // fixed. The trailing 47 is the parameter count and must equal the number of ? markers and
    // bind calls. The result is the driver's result for this statement, which SqlDriver.execute
    // defines as a count of changed rows; it is not the new id.
    val result = driver.execute(-159601026, """
        |INSERT INTO ReceiptLine (
        |    addon_to,
        |    answers,
        |    attendee_city,
        |    attendee_company,
        |    attendee_country,
        |    attendee_email,
        |    attendee_name,
        |    attendee_street,
        |    attendee_zipcode,
        |    canceled,
        |    canceled_because_of_receipt,
        |    cart_expires,
        |    cart_id,
        |    cart_position_id,
        |    created,
        |    custom_price_input,
        |    event_date_from,
        |    event_date_to,
        |    gift_card_id,
        |    gift_card_secret,
        |    is_bundled,
        |    item_id,
        |    listed_price,
        |    positionid,
        |    price,
        |    price_after_voucher,
        |    price_calculated_from_net,
        |    receipt,
        |    remote_error,
        |    requested_valid_from,
        |    sale_text,
        |    seat_guid,
        |    seat_name,
        |    secret,
        |    subevent_id,
        |    subevent_text,
        |    tax_rate,
        |    tax_rule,
        |    tax_value,
        |    tax_code,
        |    type,
        |    use_reusable_medium,
        |    variation_id,
        |    voucher_code,
        |    line_price_gross,
        |    discount_id,
        |    manual_discount_percent
        |)
        |VALUES (
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?
        |)
        """.trimMargin(), 47) {
          // Bind positions are zero-based and follow the INSERT column list, which omits id. Each
          // index is therefore one below the cursor index for the same column in the selects. For
          // example, addon_to is cursor 1 but bind 0, and manual_discount_percent is cursor 47 but
          // bind 46. Reordering the column list without renumbering these calls would store values
          // in the wrong columns.
          bindLong(0, addon_to)
          bindString(1, answers)
          bindString(2, attendee_city)
          bindString(3, attendee_company)
          bindString(4, attendee_country)
          bindString(5, attendee_email)
          bindString(6, attendee_name)
          bindString(7, attendee_street)
          bindString(8, attendee_zipcode)
          // canceled is the one non-nullable Boolean written here, which matches the !! used when
          // reading cursor index 10. The other Booleans may be written as NULL.
          bindBoolean(9, canceled)
          bindBoolean(10, canceled_because_of_receipt)
          // A null Date skips the adapter and binds NULL. A non-null Date is encoded to the string
          // form that cursor.getString(12) later hands to decode.
          bindString(11, cart_expires?.let { ReceiptLineAdapter.cart_expiresAdapter.encode(it) })
          bindString(12, cart_id)
          bindLong(13, cart_position_id)
          bindString(14, created?.let { ReceiptLineAdapter.createdAdapter.encode(it) })
          // BigDecimal amounts are stored as doubles. The adapter's encode produces the Double
          // bound here, and decode turns the Double read back into a BigDecimal; null again
          // bypasses the adapter.
          bindDouble(15, custom_price_input?.let { ReceiptLineAdapter.custom_price_inputAdapter.encode(it) })
          bindString(16, event_date_from)
          bindString(17, event_date_to)
          bindLong(18, gift_card_id)
          bindString(19, gift_card_secret)
          bindBoolean(20, is_bundled)
          bindLong(21, item_id)
          bindDouble(22, listed_price?.let { ReceiptLineAdapter.listed_priceAdapter.encode(it) })
          bindLong(23, positionid)
          bindDouble(24, price?.let { ReceiptLineAdapter.priceAdapter.encode(it) })
          bindDouble(25, price_after_voucher?.let { ReceiptLineAdapter.price_after_voucherAdapter.encode(it) })
          bindBoolean(26, price_calculated_from_net)
          bindLong(27, receipt)
          bindString(28, remote_error)
          bindString(29, requested_valid_from)
          bindString(30, sale_text)
          bindString(31, seat_guid)
          bindString(32, seat_name)
          bindString(33, secret)
          bindLong(34, subevent_id)
          bindString(35, subevent_text)
          bindDouble(36, tax_rate?.let { ReceiptLineAdapter.tax_rateAdapter.encode(it) })
          bindLong(37, tax_rule)
          bindDouble(38, tax_value?.let { ReceiptLineAdapter.tax_valueAdapter.encode(it) })
          bindString(39, tax_code)
          bindString(40, type)
          bindLong(41, use_reusable_medium)
          bindLong(42, variation_id)
          bindString(43, voucher_code)
          bindDouble(44, line_price_gross?.let { ReceiptLineAdapter.line_price_grossAdapter.encode(it) })
          bindLong(45, discount_id)
          bindDouble(46, manual_discount_percent?.let { ReceiptLineAdapter.manual_discount_percentAdapter.encode(it) })
        }
    // Uses the same identifier as the statement and emits the table name "ReceiptLine". Every
    // query class below registers its listeners under exactly that name, so this call is what
    // makes them refresh. It comes after driver.execute so listeners re-query only once the row
    // exists. If execute throws, no notification is sent. TransacterImpl decides whether listeners
    // hear it now or when an enclosing transaction finishes.
    notifyQueries(-159601026) { emit ->
      emit("ReceiptLine")
    }
    // Returns the driver's statement result unchanged, after listeners have been scheduled.
    return result
  }

  /**
   * Lazy query for a single id. It keeps the id as a property and hands the row mapper to the
   * Query base class. Being inner, it reaches the outer class's driver directly.
   */
  private inner class SelectByIdQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Subscribes the listener to changes of the "ReceiptLine" table name, the same name insert
     * emits through notifyQueries.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("ReceiptLine", listener = listener)
    }

    /**
     * Unsubscribes using the same table name, so a listener added above is fully removed.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("ReceiptLine", listener = listener)
    }

    /**
     * Runs when the Query is executed. The caller's mapper consumes the cursor, and the fixed
     * identifier lets the driver cache this statement because its text never changes. The SELECT
     * list fixes the column positions that the row mapper in selectById reads by index. The final
     * 1 is the single parameter, the id.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(1463461939, """
    |SELECT ReceiptLine.id, ReceiptLine.addon_to, ReceiptLine.answers, ReceiptLine.attendee_city, ReceiptLine.attendee_company, ReceiptLine.attendee_country, ReceiptLine.attendee_email, ReceiptLine.attendee_name, ReceiptLine.attendee_street, ReceiptLine.attendee_zipcode, ReceiptLine.canceled, ReceiptLine.canceled_because_of_receipt, ReceiptLine.cart_expires, ReceiptLine.cart_id, ReceiptLine.cart_position_id, ReceiptLine.created, ReceiptLine.custom_price_input, ReceiptLine.event_date_from, ReceiptLine.event_date_to, ReceiptLine.gift_card_id, ReceiptLine.gift_card_secret, ReceiptLine.is_bundled, ReceiptLine.item_id, ReceiptLine.listed_price, ReceiptLine.positionid, ReceiptLine.price, ReceiptLine.price_after_voucher, ReceiptLine.price_calculated_from_net, ReceiptLine.receipt, ReceiptLine.remote_error, ReceiptLine.requested_valid_from, ReceiptLine.sale_text, ReceiptLine.seat_guid, ReceiptLine.seat_name, ReceiptLine.secret, ReceiptLine.subevent_id, ReceiptLine.subevent_text, ReceiptLine.tax_rate, ReceiptLine.tax_rule, ReceiptLine.tax_value, ReceiptLine.tax_code, ReceiptLine.type, ReceiptLine.use_reusable_medium, ReceiptLine.variation_id, ReceiptLine.voucher_code, ReceiptLine.line_price_gross, ReceiptLine.discount_id, ReceiptLine.manual_discount_percent
    |FROM ReceiptLine
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      // Binds the id to the one ? in the WHERE clause, at position 0.
      bindLong(0, id)
    }

    /**
     * The label names the query by its source file and query name, for logs and debugging rather
     * than for the SQL.
     */
    override fun toString(): String = "ReceiptLine.sq:selectById"
  }

  /**
   * Lazy query for a collection of ids. The collection is held as given, so its size at execution
   * time, not at construction, decides how many placeholders are built.
   */
  private inner class SelectByIdListQuery<out T : Any>(
    public val id: Collection<Long>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on the same "ReceiptLine" name as the other queries, so an insert refreshes list
     * lookups too.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("ReceiptLine", listener = listener)
    }

    /**
     * Removes the listener under the same table name used to add it.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("ReceiptLine", listener = listener)
    }

    /**
     * SQL text is built per execution because the number of placeholders depends on the
     * collection.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // createArguments writes a parenthesised list with one ? per element. For example, id = [4,
      // 9, 12] gives "(?,?,?)", which makes the WHERE clause "id IN (?,?,?)".
      val idIndexes = createArguments(count = id.size)
      // The identifier is null because the statement text changes with id.size, so no single
      // cached statement could fit every call. The parameter count is id.size, which always
      // matches the placeholders built just above.
      return driver.executeQuery(null, """
      |SELECT ReceiptLine.id, ReceiptLine.addon_to, ReceiptLine.answers, ReceiptLine.attendee_city, ReceiptLine.attendee_company, ReceiptLine.attendee_country, ReceiptLine.attendee_email, ReceiptLine.attendee_name, ReceiptLine.attendee_street, ReceiptLine.attendee_zipcode, ReceiptLine.canceled, ReceiptLine.canceled_because_of_receipt, ReceiptLine.cart_expires, ReceiptLine.cart_id, ReceiptLine.cart_position_id, ReceiptLine.created, ReceiptLine.custom_price_input, ReceiptLine.event_date_from, ReceiptLine.event_date_to, ReceiptLine.gift_card_id, ReceiptLine.gift_card_secret, ReceiptLine.is_bundled, ReceiptLine.item_id, ReceiptLine.listed_price, ReceiptLine.positionid, ReceiptLine.price, ReceiptLine.price_after_voucher, ReceiptLine.price_calculated_from_net, ReceiptLine.receipt, ReceiptLine.remote_error, ReceiptLine.requested_valid_from, ReceiptLine.sale_text, ReceiptLine.seat_guid, ReceiptLine.seat_name, ReceiptLine.secret, ReceiptLine.subevent_id, ReceiptLine.subevent_text, ReceiptLine.tax_rate, ReceiptLine.tax_rule, ReceiptLine.tax_value, ReceiptLine.tax_code, ReceiptLine.type, ReceiptLine.use_reusable_medium, ReceiptLine.variation_id, ReceiptLine.voucher_code, ReceiptLine.line_price_gross, ReceiptLine.discount_id, ReceiptLine.manual_discount_percent
      |FROM ReceiptLine
      |WHERE id IN $idIndexes
      """.trimMargin(), mapper, id.size) {
        // Binds each element at its position in the collection's iteration order. With [4, 9, 12],
        // 4 goes to index 0, 9 to index 1 and 12 to index 2. A repeated id adds a placeholder, but
        // IN still matches each row only once.
        id.forEachIndexed { index, id_ ->
          bindLong(index, id_)
        }
      }
    }

    /**
     * Debug label for this query, naming its source file and query.
     */
    override fun toString(): String = "ReceiptLine.sq:selectByIdList"
  }

  /**
   * Lazy query for the lines of one receipt. A nullable receipt_id is kept so execute can tell the
   * null case apart.
   */
  private inner class SelectForReceiptIdQuery<out T : Any>(
    public val receipt_id: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registered on "ReceiptLine" like the other queries, so new rows for any receipt cause a
     * re-run.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("ReceiptLine", listener = listener)
    }

    /**
     * Removes the listener from the same "ReceiptLine" name.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("ReceiptLine", listener = listener)
    }

    /**
     * SQL "= NULL" never matches, so a null receipt_id switches the operator to IS, which does
     * match rows whose receipt is NULL. For example, 7 gives "WHERE receipt = ?" bound to 7, while
     * null gives "WHERE receipt IS ?" bound to NULL. Because the text differs between the two
     * cases, the identifier is null and no statement is cached.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null, """
    |SELECT ReceiptLine.id, ReceiptLine.addon_to, ReceiptLine.answers, ReceiptLine.attendee_city, ReceiptLine.attendee_company, ReceiptLine.attendee_country, ReceiptLine.attendee_email, ReceiptLine.attendee_name, ReceiptLine.attendee_street, ReceiptLine.attendee_zipcode, ReceiptLine.canceled, ReceiptLine.canceled_because_of_receipt, ReceiptLine.cart_expires, ReceiptLine.cart_id, ReceiptLine.cart_position_id, ReceiptLine.created, ReceiptLine.custom_price_input, ReceiptLine.event_date_from, ReceiptLine.event_date_to, ReceiptLine.gift_card_id, ReceiptLine.gift_card_secret, ReceiptLine.is_bundled, ReceiptLine.item_id, ReceiptLine.listed_price, ReceiptLine.positionid, ReceiptLine.price, ReceiptLine.price_after_voucher, ReceiptLine.price_calculated_from_net, ReceiptLine.receipt, ReceiptLine.remote_error, ReceiptLine.requested_valid_from, ReceiptLine.sale_text, ReceiptLine.seat_guid, ReceiptLine.seat_name, ReceiptLine.secret, ReceiptLine.subevent_id, ReceiptLine.subevent_text, ReceiptLine.tax_rate, ReceiptLine.tax_rule, ReceiptLine.tax_value, ReceiptLine.tax_code, ReceiptLine.type, ReceiptLine.use_reusable_medium, ReceiptLine.variation_id, ReceiptLine.voucher_code, ReceiptLine.line_price_gross, ReceiptLine.discount_id, ReceiptLine.manual_discount_percent
    |FROM ReceiptLine
    |WHERE receipt ${ if (receipt_id == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      // Binds receipt_id, or NULL, at position 0. This one bind serves both forms of the WHERE
      // clause.
      bindLong(0, receipt_id)
    }

    /**
     * Debug label identifying this query by file and query name.
     */
    override fun toString(): String = "ReceiptLine.sq:selectForReceiptId"
  }
}
