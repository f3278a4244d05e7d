/*
 * Holds one receipt row as an immutable Kotlin value, with a nested holder for the adapters that
 * turn its two date columns to and from strings.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.ColumnAdapter

/**
 * Nullable properties may come back as null; id, canceled, currency, printed and training always
 * hold a value.
 */
data class Receipt (
    val id: Long,
    val additional_text: String?,
    val canceled: Boolean,
    val cashier_name: String?,
    val cashier_numericid: Long?,
    val cashier_userid: String?,
    val chosen_cart_id: String?,
    val closing: Long?,
    val currency: String,
    val datetime_closed: java.util.Date?,
    val datetime_opened: java.util.Date?,
    val email_to: String?,
    val event_slug: String?,
    val fiscalisation_data: String?,
    val fiscalisation_qr: String?,
    val fiscalisation_text: String?,
    val invoice_name_parts: String?,
    val open_: Boolean?,
    val order_code: String?,
    val order_email: String?,
    val order_phone: String?,
    val payment_data: String?,
    val payment_type: String?,
    val printed: Boolean,
    val server_id: Long?,
    val started: Boolean?,
    val training: Boolean,
    val websecret: String?
) {
    /**
     * Each adapter maps a java.util.Date to a String, one for datetime_closed and one for
     * datetime_opened.
     */
    class Adapter(
        val datetime_closedAdapter: ColumnAdapter<java.util.Date, String>,
        val datetime_openedAdapter: ColumnAdapter<java.util.Date, String>
    )
}
