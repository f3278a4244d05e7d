/*
 * Holds one Quota row, with a non-null id and every other column nullable.
 */
package eu.dalmedex.libpretixsync.sqldelight

data class Quota(
  val id: Long,
  val available: Boolean?,
  val available_number: Long?,
  val event_slug: String?,
  val json_data: String?,
  val server_id: Long?,
  val size: Long?,
  val subevent_id: Long?,
)
