/*
 * One CachedPdfImage table row: id, etag, key and order position id.
 */
package eu.dalmedex.libpretixsync.sqldelight

data class CachedPdfImage (
    val id: Long,
    val etag: String?,
    val key: String?,
    val orderposition_id: Long?
)
