/*
 * Holds one settings record: a required Long id plus ten nullable text fields, including
 * json_data, all compared by value.
 */
package eu.dalmedex.libpretixsync.sqldelight

data class Settings(
    val id: Long,
    val address: String?,
    val city: String?,
    val country: String?,
    val json_data: String?,
    val name: String?,
    val pretixpos_additional_receipt_text: String?,
    val slug: String?,
    val tax_id: String?,
    val vat_id: String?,
    val zipcode: String?
)
