/*
 * Converts OffsetDateTime values to and from stored text; decode treats null, the text "null" and
 * JSON null as no value and lets OffsetDateTime.parse throw on other malformed text.
 */
package eu.dalmedex.libpretixsync.sqldelight

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

import org.json.JSONObject

object SafeOffsetDateTimeMapper {
  private val df: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXXXX")
  fun decode(databaseValue: String?): OffsetDateTime? {
    if (databaseValue == null) {
      return null
    }
    if (databaseValue == "null") {
      return null
    }
    return OffsetDateTime.parse(databaseValue)
  }

  fun decode(json: JSONObject, key: String): OffsetDateTime? {
    return if (json.isNull(key)) {
      null
    } else {
      decode(json.getString(key))
    }
  }

  fun encode(value: OffsetDateTime?): String? {
    // Fractions of a second are dropped by the pattern.
    return value?.format(df)
  }
}
