/*
 * Holds one event row as immutable values, with nullable currency, dates, JSON text and slug.
 */
package eu.dalmedex.libpretixsync.sqldelight

data class Event (
  val id: Long,
  val currency: String?,
  val date_from: java.util.Date?,
  val date_to: java.util.Date?,
  val has_subevents: Boolean,
  val json_data: String?,
  val live: Boolean,
  val slug: String?
) {
  /**
   * Converts both date columns between Date and stored String form.
   */
  class Adapter(
    val date_fromAdapter: app.cash.sqldelight.ColumnAdapter<java.util.Date, String>,
    val date_toAdapter: app.cash.sqldelight.ColumnAdapter<java.util.Date, String>
  )
}
