/*
 * Turns a ReceiptPayment into a JSONObject and parses detailsJson into payment_data; a null value
 * or the literal text "null" gives an empty object instead.
 */
package eu.dalmedex.libpretixsync.sqldelight

import org.json.JSONObject

fun ReceiptPayment.toJSON(): JSONObject {
    return JSONObject().apply {
        put("id", id)
        put("payment_type", payment_type)
        put("status", status)
        put("amount", amount)
        put("payment_data", if (detailsJson != null && detailsJson != "null") {
            JSONObject(detailsJson)
        } else {
            JSONObject()
        })
    }
}
