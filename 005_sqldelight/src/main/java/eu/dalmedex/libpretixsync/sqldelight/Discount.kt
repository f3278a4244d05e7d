/*
 * Holds one stored discount row for an event, including an optional availability window.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.ColumnAdapter
import java.util.Date

data class Discount (
    val id: Long,
    val server_id: Long,
    val event_slug: String,
    val active: Boolean,
    val available_from: Date?,
    val available_until: Date?,
    val position: Long,
    val json_data: String
    ) {
        /**
         * Supplies ColumnAdapters that convert the two availability dates between Date and the
         * String form kept in the database column.
         */
        class Adapter(
            val available_fromAdapter: ColumnAdapter<Date, String>,
            val available_untilAdapter: ColumnAdapter<Date, String>
        )
}
