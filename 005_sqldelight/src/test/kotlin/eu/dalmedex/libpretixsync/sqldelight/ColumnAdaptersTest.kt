/*
 * Pins how the column adapters and the offset date-time mapper convert between Kotlin values and
 * stored values, and which inputs make them throw.
 */
package eu.dalmedex.libpretixsync.sqldelight

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException
import java.util.Date

class ColumnAdaptersTest {
  @Test
  fun androidUtilDateAdapterStoresUtcSecondsAndReadsAnyOffset() {
    val adapter = AndroidUtilDateAdapter()
    // The 750 ms are dropped and the text is written in UTC with a Z suffix.
    assertEquals("2023-11-14T22:13:20Z", adapter.encode(Date(1_700_000_000_750)))
    // Text with a +02:00 offset decodes to the same instant as its UTC form.
    assertEquals(Date(1_700_000_000_000), adapter.decode("2023-11-15T00:13:20+02:00"))
    assertThrows(DateTimeParseException::class.java) { adapter.decode("yesterday") }
  }

  @Test
  fun postgresIdAdapterRejectsLongsOutsideIntRange() {
    val adapter = PostgresIdAdapter()
    assertEquals(42, adapter.encode(42L))
    assertEquals(42L, adapter.decode(42))
    // One past either end of the Int range, 2147483648 or -2147483649, throws instead of wrapping.
    assertThrows(IllegalArgumentException::class.java) { adapter.encode(Int.MAX_VALUE + 1L) }
    assertThrows(IllegalArgumentException::class.java) { adapter.encode(Int.MIN_VALUE - 1L) }
  }

  @Test
  fun postgresJavaUtilDateAdapterKeepsTheUtcDay() {
    val adapter = PostgresJavaUtilDateAdapter()
    val day = LocalDate.of(2023, 11, 14)
    // Encoding keeps only the UTC calendar day. Decoding yields that day's UTC midnight,
    // 80,000,000 ms (22 h 13 min 20 s) before the encoded instant.
    assertEquals(day, adapter.encode(Date(1_700_000_000_000)))
    assertEquals(Date(1_699_920_000_000), adapter.decode(day))
  }

  @Test
  fun postgresLongBooleanAdapterAcceptsOnlyZeroAndOne() {
    val adapter = PostgresLongBooleanAdapter()
    assertEquals(1L, adapter.encode(true))
    assertEquals(0L, adapter.encode(false))
    assertEquals(true, adapter.decode(1L))
    assertEquals(false, adapter.decode(0L))
    assertThrows(IllegalArgumentException::class.java) { adapter.decode(2L) }
  }

  @Test
  fun safeOffsetDateTimeMapperReadsNullsAndRejectsOtherText() {
    val time = OffsetDateTime.parse("2023-11-15T00:13:20.5+02:00")
    // Encoding drops the half second but keeps the +02:00 offset, unlike the UTC-only date
    // adapter.
    assertEquals("2023-11-15T00:13:20+02:00", SafeOffsetDateTimeMapper.encode(time))
    assertNull(SafeOffsetDateTimeMapper.encode(null))
    assertEquals(OffsetDateTime.parse("2023-11-15T00:13:20+02:00"), SafeOffsetDateTimeMapper.decode("2023-11-15T00:13:20+02:00"))
    assertNull(SafeOffsetDateTimeMapper.decode(null as String?))
    // The literal text "null" decodes to null, like a missing value; other unparsable text throws.
    assertNull(SafeOffsetDateTimeMapper.decode("null"))
    assertThrows(DateTimeParseException::class.java) { SafeOffsetDateTimeMapper.decode("soon") }

    val json = JSONObject("""{"at": "2023-11-15T00:13:20Z", "none": null}""")
    assertEquals(OffsetDateTime.parse("2023-11-15T00:13:20Z"), SafeOffsetDateTimeMapper.decode(json, "at"))
    // The JSON overload returns null both for a JSON null and for an absent key.
    assertNull(SafeOffsetDateTimeMapper.decode(json, "none"))
    assertNull(SafeOffsetDateTimeMapper.decode(json, "missing"))
  }
}
