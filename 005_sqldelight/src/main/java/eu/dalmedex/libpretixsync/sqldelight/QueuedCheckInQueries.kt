/*
 * Provides typed SQLDelight access to the QueuedCheckIn table: reading all rows, one row by id,
 * rows by secret, and two counts, plus insert, delete and setting the annulled date by nonce. Read
 * methods return lazy Query objects that register listeners on the "QueuedCheckIn" table name.
 * Write methods run at once on the driver, then call notifyQueries with that same name so those
 * listeners learn the table changed. The two Date columns are stored as strings and pass through
 * the adapter's datetimeAdapter and annulledAdapter, both when binding and when reading the
 * cursor.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.Query
import app.cash.sqldelight.Query.Listener
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import java.util.Date

/**
 * The adapter supplies the Date/String converters used by every read and write below, and
 * TransacterImpl gives callers transaction support over the same driver.
 */
public class QueuedCheckInQueries(
    driver: SqlDriver,
    private val QueuedCheckInAdapter: QueuedCheckIn.Adapter,
) : TransacterImpl(driver) {
    /**
     * The mapper receives the eleven columns in SELECT order. Column 0 is read with !!, so a NULL
     * id would throw. The datetime and annulled columns are decoded only when non-null, so NULL
     * stays null instead of reaching the adapter.
     */
    public fun <T : Any> selectAll(mapper: (
        id: Long,
        answers: String?,
        checkinListId: Long?,
        datetime: Date?,
        datetime_string: String?,
        event_slug: String?,
        nonce: String?,
        secret: String?,
        source_type: String?,
        type: String?,
        annulled: Date?,
    ) -> T): Query<T> = Query(-1_631_585_902, arrayOf("QueuedCheckIn"), driver, "QueuedCheckIn.sq",
            "selectAll",
            """
            |SELECT QueuedCheckIn.id, QueuedCheckIn.answers, QueuedCheckIn.checkinListId, QueuedCheckIn.datetime, QueuedCheckIn.datetime_string, QueuedCheckIn.event_slug, QueuedCheckIn.nonce, QueuedCheckIn.secret, QueuedCheckIn.source_type, QueuedCheckIn.type, QueuedCheckIn.annulled
            |FROM QueuedCheckIn
            """.trimMargin()) { cursor ->
        mapper(
            cursor.getLong(0)!!,
            cursor.getString(1),
            cursor.getLong(2),
            cursor.getString(3)?.let { QueuedCheckInAdapter.datetimeAdapter.decode(it) },
            cursor.getString(4),
            cursor.getString(5),
            cursor.getString(6),
            cursor.getString(7),
            cursor.getString(8),
            cursor.getString(9),
            cursor.getString(10)?.let { QueuedCheckInAdapter.annulledAdapter.decode(it) }
        )
    }

    /**
     * Builds QueuedCheckIn objects from the generic overload, passing the columns straight through
     * in the same order.
     */
    public fun selectAll(): Query<QueuedCheckIn> = selectAll { id, answers, checkinListId, datetime,
            datetime_string, event_slug, nonce, secret, source_type, type, annulled ->
        QueuedCheckIn(
            id,
            answers,
            checkinListId,
            datetime,
            datetime_string,
            event_slug,
            nonce,
            secret,
            source_type,
            type,
            annulled
        )
    }

    /**
     * Cursor mapping is identical to selectAll; only the query object differs, binding the id into
     * a WHERE clause.
     */
    public fun <T : Any> selectById(id: Long, mapper: (
        id: Long,
        answers: String?,
        checkinListId: Long?,
        datetime: Date?,
        datetime_string: String?,
        event_slug: String?,
        nonce: String?,
        secret: String?,
        source_type: String?,
        type: String?,
        annulled: Date?,
    ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
        mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getLong(2),
      cursor.getString(3)?.let { QueuedCheckInAdapter.datetimeAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10)?.let { QueuedCheckInAdapter.annulledAdapter.decode(it) }
    )
    }

    /**
     * The lambda names the first column id_ so it does not shadow the id argument being queried.
     */
    public fun selectById(id: Long): Query<QueuedCheckIn> = selectById(id) { id_, answers,
            checkinListId, datetime, datetime_string, event_slug, nonce, secret, source_type,
            type, annulled ->
        QueuedCheckIn(
            id_,
            answers,
            checkinListId,
            datetime,
            datetime_string,
            event_slug,
            nonce,
            secret,
            source_type,
            type,
            annulled
        )
    }

    /**
     * A null secret matches rows whose secret IS NULL, because SelectBySecretQuery switches the
     * SQL operator.
     */
    public fun <T : Any> selectBySecret(secret: String?, mapper: (
        id: Long,
        answers: String?,
        checkinListId: Long?,
        datetime: Date?,
        datetime_string: String?,
        event_slug: String?,
        nonce: String?,
        secret: String?,
        source_type: String?,
        type: String?,
        annulled: Date?,
    ) -> T): Query<T> = SelectBySecretQuery(secret) { cursor ->
        mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getLong(2),
      cursor.getString(3)?.let { QueuedCheckInAdapter.datetimeAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10)?.let { QueuedCheckInAdapter.annulledAdapter.decode(it) }
    )
    }

    /**
     * secret_ avoids shadowing the secret argument inside the lambda.
     */
    public fun selectBySecret(secret: String?): Query<QueuedCheckIn> = selectBySecret(secret) { id,
            answers, checkinListId, datetime, datetime_string, event_slug, nonce, secret_,
            source_type, type, annulled ->
        QueuedCheckIn(
            id,
            answers,
            checkinListId,
            datetime,
            datetime_string,
            event_slug,
            nonce,
            secret_,
            source_type,
            type,
            annulled
        )
    }

    /**
     * COUNT(*) always yields exactly one non-null row, so the !! on column 0 cannot fail here.
     */
    public fun count(): Query<Long> = Query(-1_988_706_788, arrayOf("QueuedCheckIn"), driver,
            "QueuedCheckIn.sq", "count", """
    |SELECT COUNT(*)
    |FROM QueuedCheckIn
    """.trimMargin()) { cursor ->
        cursor.getLong(0)!!
    }

    /**
     * Counts rows that have the given secret, a checkinListId in the collection, and no annulled
     * date, so annulled entries are excluded.
     */
    public fun countForSecretAndListsNotAnnulled(secret: String?,
            checkin_list_ids: Collection<Long>): Query<Long> =
            CountForSecretAndListsNotAnnulledQuery(secret, checkin_list_ids) { cursor ->
        cursor.getLong(0)!!
    }

    /**
     * The same statement identifier is used for execution and notification, and the notification
     * fires only after the DELETE has run.
     */
    public fun delete(id: Long): QueryResult<Long> {
        val result = driver.execute(-1_501_251_010, """
          |DELETE FROM QueuedCheckIn
          |WHERE id = ?
          """.trimMargin(), 1) {
          bindLong(0, id)
        }
        notifyQueries(-1_501_251_010) { emit ->
          emit("QueuedCheckIn")
        }
        return result
    }

    public fun setAnnulledByNonce(annulled: Date?, nonce: String?): QueryResult<Long> {
        // The identifier is null because the SQL text changes with nonce: `nonce = NULL` never
        // matches in SQL, so a null nonce produces `nonce IS ?` instead. For example,
        // setAnnulledByNonce(d, null) annuls every row with a NULL nonce.
        val result = driver.execute(null, """
        |UPDATE QueuedCheckIn
        |SET annulled = ?
        |WHERE nonce ${ if (nonce == null) "IS" else "=" } ?
        """.trimMargin(), 2) {
          // Passing null for annulled writes NULL, clearing the annulment; otherwise the Date is
          // encoded to its stored string form.
          bindString(0, annulled?.let { QueuedCheckInAdapter.annulledAdapter.encode(it) })
          bindString(1, nonce)
        }
        // Notification tells table listeners such as countForSecretAndListsNotAnnulled to reflect
        // the changed annulled state.
        notifyQueries(-376_174_890) { emit ->
          emit("QueuedCheckIn")
        }
        return result
    }

    /**
     * id is not in the column list, so its value is left to the database.
     */
    public fun insert(
        answers: String?,
        checkinListId: Long?,
        datetime: Date?,
        datetime_string: String?,
        event_slug: String?,
        nonce: String?,
        secret: String?,
        source_type: String?,
        type: String?,
        annulled: Date?,
    ): QueryResult<Long> {
        val result = driver.execute(-1_349_585_076, """
        |INSERT INTO QueuedCheckIn (
        |    answers,
        |    checkinListId,
        |    datetime,
        |    datetime_string,
        |    event_slug,
        |    nonce,
        |    secret,
        |    source_type,
        |    type,
        |    annulled
        |)
        |VALUES (
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?
        |)
        """.trimMargin(), 10) {
          // Bind indexes 0–9 follow the column list of the INSERT. Any change to that list must
          // shift these indexes the same way.
          bindString(0, answers)
          bindLong(1, checkinListId)
          // As with annulled below, a null Date binds NULL and a non-null one is encoded through
          // its adapter.
          bindString(2, datetime?.let { QueuedCheckInAdapter.datetimeAdapter.encode(it) })
          bindString(3, datetime_string)
          bindString(4, event_slug)
          bindString(5, nonce)
          bindString(6, secret)
          bindString(7, source_type)
          bindString(8, type)
          bindString(9, annulled?.let { QueuedCheckInAdapter.annulledAdapter.encode(it) })
        }
        notifyQueries(-1_349_585_076) { emit ->
          emit("QueuedCheckIn")
        }
        return result
    }

    /**
     * Holds the arguments so the query can be re-executed when table listeners fire. The
     * placeholder list is built per execution because its length depends on the collection size.
     */
    private inner class CountForSecretAndListsNotAnnulledQuery<out T : Any>(
        public val secret: String?,
        public val checkin_list_ids: Collection<Long>,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Listener) {
            driver.addListener("QueuedCheckIn", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("QueuedCheckIn", listener = listener)
        }

        /**
         * For checkin_list_ids = [3, 7], createArguments yields a parenthesized list of two
         * placeholders, and the statement takes 1 + 2 = 3 parameters. The identifier is null
         * because both the placeholder count and the secret operator vary the SQL text.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
          val checkin_list_idsIndexes = createArguments(count = checkin_list_ids.size)
          return driver.executeQuery(null, """
          |SELECT COUNT(*)
          |FROM QueuedCheckIn
          |WHERE secret ${ if (secret == null) "IS" else "=" } ? AND checkinListId IN $checkin_list_idsIndexes AND annulled IS NULL
          """.trimMargin(), mapper, 1 + checkin_list_ids.size) {
            bindString(0, secret)
            // List ids start at bind index 1 because index 0 holds the secret.
            checkin_list_ids.forEachIndexed { index, checkin_list_ids_ ->
              bindLong(index + 1, checkin_list_ids_)
            }
          }
        }

        /**
         * toString gives a readable label naming the source file and query.
         */
        override fun toString(): String = "QueuedCheckIn.sq:countForSecretAndListsNotAnnulled"
    }

    /**
     * Unlike the secret-based queries, the SQL here is fixed, so a constant statement identifier
     * is passed to the driver.
     */
    private inner class SelectByIdQuery<out T : Any>(
        public val id: Long,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Listener) {
            driver.addListener("QueuedCheckIn", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("QueuedCheckIn", listener = listener)
        }

        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            driver.executeQuery(960_485_889, """
        |SELECT QueuedCheckIn.id, QueuedCheckIn.answers, QueuedCheckIn.checkinListId, QueuedCheckIn.datetime, QueuedCheckIn.datetime_string, QueuedCheckIn.event_slug, QueuedCheckIn.nonce, QueuedCheckIn.secret, QueuedCheckIn.source_type, QueuedCheckIn.type, QueuedCheckIn.annulled
        |FROM QueuedCheckIn
        |WHERE id = ?
        """.trimMargin(), mapper, 1) {
            bindLong(0, id)
        }

        override fun toString(): String = "QueuedCheckIn.sq:selectById"
    }

    /**
     * Passes a null identifier because the operator switches between IS and = depending on whether
     * secret is null.
     */
    private inner class SelectBySecretQuery<out T : Any>(
        public val secret: String?,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Listener) {
            driver.addListener("QueuedCheckIn", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("QueuedCheckIn", listener = listener)
        }

        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            driver.executeQuery(null, """
    |SELECT QueuedCheckIn.id, QueuedCheckIn.answers, QueuedCheckIn.checkinListId, QueuedCheckIn.datetime, QueuedCheckIn.datetime_string, QueuedCheckIn.event_slug, QueuedCheckIn.nonce, QueuedCheckIn.secret, QueuedCheckIn.source_type, QueuedCheckIn.type, QueuedCheckIn.annulled
    |FROM QueuedCheckIn
    |WHERE secret ${ if (secret == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
            // A null secret is bound as NULL, which matches NULL rows only through the IS form
            // chosen above.
            bindString(0, secret)
        }

        override fun toString(): String = "QueuedCheckIn.sq:selectBySecret"
    }
}
