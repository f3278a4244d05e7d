/*
 * Wraps one nullable slug string; equal instances share the same slug value.
 */
package eu.dalmedex.libpretixsync.sqldelight

data class SelectSlugs(
    val slug: String?
)
