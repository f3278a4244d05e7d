/*
 * Reads, inserts, updates and deletes CachedPdfImage rows through a SqlDriver. The select and
 * count methods return Query objects built by private inner classes, which produce their SQL only
 * when executed and switch between IS and = so that a null argument still matches NULL columns.
 * Every write method runs one statement and then calls notifyQueries for the CachedPdfImage table.
 * The Query classes register their listeners under that same table name, so observers re-run after
 * any write. Each generic select takes a mapper over id, etag, key and orderposition_id, and its
 * overload maps rows into CachedPdfImage.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class CachedPdfImageQueries(
    driver: SqlDriver
) : TransacterImpl(driver) {
    /**
     * Cursor columns follow the SELECT order: 0 id, 1 etag, 2 key, 3 orderposition_id. Only id is
     * forced non-null with !!; the other columns pass through as nullable.
     */
    fun <T : Any> selectForOrderPosition(order_position_server_id: Long?, mapper: (
        id: Long,
        etag: String?,
        key: String?,
        orderposition_id: Long?
    ) -> T): Query<T> = SelectForOrderPositionQuery(order_position_server_id) { cursor ->
        mapper(
            cursor.getLong(0)!!,
            cursor.getString(1),
            cursor.getString(2),
            cursor.getLong(3)
        )
    }

    fun selectForOrderPosition(order_position_server_id: Long?): Query<CachedPdfImage> = selectForOrderPosition(order_position_server_id) { id, etag, key, orderposition_id ->
        CachedPdfImage(
            id,
            etag,
            key,
            orderposition_id
        )
    }

    fun <T : Any> selectForOrderPositionAndKey(order_position_server_id: Long?, key: String?,
            mapper: (
      id: Long,
      etag: String?,
      key: String?,
      orderposition_id: Long?
    ) -> T): Query<T> = SelectForOrderPositionAndKeyQuery(order_position_server_id, key) { cursor ->
        mapper(
            cursor.getLong(0)!!,
            cursor.getString(1),
            cursor.getString(2),
            cursor.getLong(3)
        )
    }

    /**
     * The lambda parameter is named key_ because key already names the query argument; key_
     * carries the row's key column.
     */
    fun selectForOrderPositionAndKey(order_position_server_id: Long?, key: String?): Query<CachedPdfImage>
            = selectForOrderPositionAndKey(order_position_server_id, key) { id, etag,
                key_, orderposition_id ->
        CachedPdfImage(
            id,
            etag,
            key_,
            orderposition_id
        )
    }

    /**
     * COUNT(*) yields exactly one non-null row, so the !! on column 0 holds.
     */
    fun countEtag(etag: String?): Query<Long> = CountEtagQuery(etag) { cursor ->
        cursor.getLong(0)!!
    }

    /**
     * Matches by primary key id only. The returned QueryResult carries the driver's affected-row
     * count.
     */
    fun updateEtag(etag: String?, id: Long): QueryResult<Long> {
        val result = driver.execute(-1273900148, """
        |UPDATE CachedPdfImage
        |SET
        |    etag = ?
        |WHERE id = ?
        """.trimMargin(), 2) {
            bindString(0, etag)
            bindLong(1, id)
        }
        notifyQueries(-1273900148) { emit ->
            emit("CachedPdfImage")
        }
        return result
    }

    fun insert(
            etag: String?,
            key: String?,
            order_position_server_id: Long?
    ): QueryResult<Long> {
        // id is left out of the column list, so the database assigns it. The
        // order_position_server_id argument is stored in the orderposition_id column.
        val result = driver.execute(1106248647, """
        |INSERT INTO CachedPdfImage(
        |    etag,
        |    key,
        |    orderposition_id
        |)
        |VALUES (
        |    ?,
        |    ?,
        |    ?
        |)
        """.trimMargin(), 3) {
            bindString(0, etag)
            bindString(1, key)
            bindLong(2, order_position_server_id)
        }
        notifyQueries(1106248647) { emit ->
            emit("CachedPdfImage")
        }
        return result
    }

    /**
     * Deletes the rows of one order position whose etag is not in seen_etags. Rows whose etag is
     * NULL make NOT IN evaluate to NULL, so they are kept.
     */
    fun deleteUnseen(order_position_server_id: Long?, seen_etags: Collection<String>): QueryResult<Long> {
        // Builds a parenthesised placeholder list with one ? per etag. For example, two etags give
        // (?, ?) and three bound parameters in total.
        val seen_etagsIndexes = createArguments(count = seen_etags.size)
        // The identifier is null because the SQL text changes with the collection size and with
        // the null check on the position.
        val result = driver.execute(null, """
        |DELETE FROM CachedPdfImage
        |WHERE
        |    orderposition_id ${if (order_position_server_id == null) "IS" else "="} ?
        |    AND etag NOT IN $seen_etagsIndexes
        """.trimMargin(), 1 + seen_etags.size) {
            bindLong(0, order_position_server_id)
            // Index + 1 places the etags after parameter 0, which holds the order position.
            seen_etags.forEachIndexed { index, seen_etag ->
                bindString(index + 1, seen_etag)
            }
        }
        notifyQueries(480898221) { emit ->
            emit("CachedPdfImage")
        }
        return result
    }

    /**
     * Drops images whose orderposition_id is not the server_id of any OrderPosition row. Rows with
     * a NULL orderposition_id stay. If any server_id is NULL, NOT IN matches nothing and no rows
     * are deleted.
     */
    fun deleteOld(): QueryResult<Long> {
        val result = driver.execute(995215534, """
        |DELETE FROM CachedPdfImage
        |WHERE
        |    orderposition_id NOT IN (SELECT server_id FROM OrderPosition)
        """.trimMargin(), 0)
        notifyQueries(995215534) { emit ->
            emit("CachedPdfImage")
        }
        return result
    }

    /**
     * Listens on the whole CachedPdfImage table, so it re-runs after any write in this class, not
     * only after etag changes.
     */
    private inner class CountEtagQuery<out T : Any>(val etag: String?, mapper: (SqlCursor) ->
    T) : Query<T>(mapper) {
        override fun addListener(listener: Query.Listener) {
            driver.addListener("CachedPdfImage", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            driver.removeListener("CachedPdfImage", listener = listener)
        }

        /**
         * With a null etag the clause becomes etag IS ? bound to NULL, which counts rows that have
         * no etag. Using = NULL would match none.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null, """
    |SELECT COUNT(*)
    |FROM CachedPdfImage
    |WHERE etag ${if (etag == null) "IS" else "="} ?
    """.trimMargin(), mapper, 1) {
            bindString(0, etag)
        }

        override fun toString(): String = "CachedPdfImage.sq:countEtag"
    }

    private inner class SelectForOrderPositionAndKeyQuery<out T : Any>(
            val order_position_server_id: Long?,
            val key: String?,
            mapper: (SqlCursor) -> T) : Query<T>(mapper) {
        override fun addListener(listener: Query.Listener) {
            driver.addListener("CachedPdfImage", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            driver.removeListener("CachedPdfImage", listener = listener)
        }

        /**
         * The two conditions switch independently. For example, position 5 with a null key gives
         * orderposition_id = ? AND key IS ?.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null, """
    |SELECT CachedPdfImage.id, CachedPdfImage.etag, CachedPdfImage.key, CachedPdfImage.orderposition_id
    |FROM CachedPdfImage
    |WHERE
    |    orderposition_id ${if (order_position_server_id == null) "IS" else "="} ?
    |    AND key ${if (key == null) "IS" else "="} ?
    """.trimMargin(), mapper, 2) {
            bindLong(0, order_position_server_id)
            bindString(1, key)
        }

        override fun toString(): String = "CachedPdfImage.sq:selectForOrderPositionAndKey"
    }

    private inner class SelectForOrderPositionQuery<out T : Any>(
        val order_position_server_id: Long?,
            mapper: (SqlCursor) -> T) : Query<T>(mapper) {
        override fun addListener(listener: Query.Listener) {
            driver.addListener("CachedPdfImage", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            driver.removeListener("CachedPdfImage", listener = listener)
        }

        /**
         * A null position id selects rows that have no order position, through IS.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null, """
        |SELECT CachedPdfImage.id, CachedPdfImage.etag, CachedPdfImage.key, CachedPdfImage.orderposition_id
        |FROM CachedPdfImage
        |WHERE orderposition_id ${if (order_position_server_id == null) "IS" else "="} ?
        """.trimMargin(), mapper, 1) {
            bindLong(0, order_position_server_id)
        }

        override fun toString(): String = "CachedPdfImage.sq:selectForOrderPosition"
    }
}
