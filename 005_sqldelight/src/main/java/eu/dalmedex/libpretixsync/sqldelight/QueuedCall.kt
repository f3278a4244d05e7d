/*
 * Holds one row with a url, body and idempotency key, each nullable, plus an id.
 */
package eu.dalmedex.libpretixsync.sqldelight

public data class QueuedCall(
  public val id: Long,
  public val body: String?,
  public val idempotency_key: String?,
  public val url: String?,
)
