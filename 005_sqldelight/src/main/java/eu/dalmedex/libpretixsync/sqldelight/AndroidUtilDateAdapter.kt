/*
 * Stores java.util.Date in a SQLDelight text column as ISO-8601 with an offset: encode always
 * writes UTC, and decode accepts any offset.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.ColumnAdapter
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date

class AndroidUtilDateAdapter : ColumnAdapter<Date, String> {

    private val df = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXXXX")

    override fun decode(databaseValue: String): Date {
        // Throws DateTimeParseException if the text has no offset.
        val odt = OffsetDateTime.parse(databaseValue)
        return Date(odt.toInstant().toEpochMilli())
    }

    override fun encode(value: Date): String {
        // The pattern has no fraction field, so milliseconds are not written.
        return this.df.format(Instant.ofEpochMilli(value.time).atZone(ZoneId.of("Z")))
    }
}
