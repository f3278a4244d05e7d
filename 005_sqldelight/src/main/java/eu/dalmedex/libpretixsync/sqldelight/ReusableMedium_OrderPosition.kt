/*
 * Links one reusable medium id to one order position id per row.
 */
package eu.dalmedex.libpretixsync.sqldelight

data class ReusableMedium_OrderPosition (
    val ReusableMediumId: Long,
    val OrderPositionId: Long
)
