/*
 * Holds one reusable medium row; only expires needs a column adapter, since it is a Date stored as
 * text.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.ColumnAdapter
import java.util.Date

data class ReusableMedium (
    val id: Long,
    val active: Boolean,
    val customer_id: Long?,
    val expires: Date?,
    val identifier: String?,
    val json_data: String?,
    val linked_giftcard_id: Long?,
    val server_id: Long?,
    val type: String?
) {
    /**
     * Its expiresAdapter decodes the stored String to a Date and encodes it back.
     */
    class Adapter(val expiresAdapter: ColumnAdapter<java.util.Date, String>)
}
