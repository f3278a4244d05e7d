/*
 * Reads and writes rows of the ResourceSyncStatus table through a SqlDriver. The two select
 * methods build lazy Query objects: they run their SQL only when executed, and they subscribe
 * listeners under the table name "ResourceSyncStatus". Every insert, update and delete runs its
 * statement first and then calls notifyQueries with that same table name, so subscribed queries
 * learn the data changed. Nullable lookup values switch the SQL between IS and =, so that a null
 * argument matches NULL columns.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class ResourceSyncStatusQueries(
  driver: SqlDriver
) : TransacterImpl(driver) {
  /**
   * The mapper receives the columns in SELECT order, id through status, by cursor index 0 to 5; id
   * is read with !! so a NULL id would throw.
   */
  fun <T : Any> selectByResource(resource: String?, mapper: (
    id: Long,
    event_slug: String?,
    last_modified: String?,
    meta: String?,
    resource: String?,
    status: String?
  ) -> T): Query<T> = SelectByResourceQuery(resource) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)
    )
  }

  /**
   * resource_ is renamed so it does not shadow the method's own resource parameter.
   */
  fun selectByResource(resource: String?): Query<ResourceSyncStatus> =
      selectByResource(resource) { id, event_slug, last_modified, meta, resource_, status ->
    ResourceSyncStatus(
      id,
      event_slug,
      last_modified,
      meta,
      resource_,
      status
    )
  }

  /**
   * LIMIT 1 in the SQL means this yields at most one row, even if several rows share the same
   * resource and slug.
   */
  fun <T : Any> selectByResourceAndEventSlug(
    resource: String?,
    event_slug: String?,
    mapper: (
      id: Long,
      event_slug: String?,
      last_modified: String?,
      meta: String?,
      resource: String?,
      status: String?
    ) -> T
  ): Query<T> = SelectByResourceAndEventSlugQuery(resource, event_slug) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)
    )
  }

  fun selectByResourceAndEventSlug(resource: String?, event_slug: String?):
      Query<ResourceSyncStatus> = selectByResourceAndEventSlug(resource, event_slug) { id, event_slug_, last_modified, meta,
      resource_, status ->
    ResourceSyncStatus(
      id,
      event_slug_,
      last_modified,
      meta,
      resource_,
      status
    )
  }

  fun deleteById(id: Long): QueryResult<Long> {
    // The returned QueryResult carries the driver's count of affected rows, 0 when no row has this
    // id.
    val result = driver.execute(1994259963, """
        |DELETE FROM ResourceSyncStatus
        |WHERE id = ?
        """.trimMargin(), 1) {
          bindLong(0, id)
        }
    // This runs after the statement, so listeners re-query only once the row is gone.
    notifyQueries(1994259963, { emit ->
      emit("ResourceSyncStatus")
    })
    return result
  }

  /**
   * The filter is used as a raw LIKE pattern, so the caller supplies the wildcards; for example
   * "order%" deletes rows whose resource is "orders" or "order-1".
   */
  fun deleteByResourceFilter(filter: String): QueryResult<Long> {
    val result = driver.execute(-2098636282, """
        |DELETE FROM ResourceSyncStatus
        |WHERE resource LIKE ?
        """.trimMargin(), 1) {
          bindString(0, filter)
        }
    notifyQueries(-2098636282, { emit ->
      emit("ResourceSyncStatus")
    })
    return result
  }

  fun deleteByResourceFilterAndEventSlug(filter: String, event_slug: String?): QueryResult<Long> {
    // A null slug must be compared with IS, since "= NULL" never matches
    val result = driver.execute(null, """
        |DELETE FROM ResourceSyncStatus
        |WHERE resource LIKE ? AND event_slug ${ if (event_slug == null) "IS" else "=" } ?
        """.trimMargin(), 2) {
          bindString(0, filter)
          // A null slug is bound as NULL, which "event_slug IS ?" then matches.
          bindString(1, event_slug)
        }
    notifyQueries(-383413900, { emit ->
      emit("ResourceSyncStatus")
    })
    return result
  }

  /**
   * id is not inserted, so the database assigns it.
   */
  fun insert(
    event_slug: String?,
    last_modified: String?,
    meta: String?,
    resource: String?,
    status: String?
  ): QueryResult<Long> {
    val result = driver.execute(102422423, """
        |INSERT INTO ResourceSyncStatus
        |(
        |    event_slug,
        |    last_modified,
        |    meta,
        |    resource,
        |    status
        |)
        |VALUES (
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?
        |)
        """.trimMargin(), 5) {
          bindString(0, event_slug)
          bindString(1, last_modified)
          bindString(2, meta)
          bindString(3, resource)
          bindString(4, status)
        }
    notifyQueries(102422423, { emit ->
      emit("ResourceSyncStatus")
    })
    return result
  }

  /**
   * Only last_modified changes; meta and status keep their values, and an unknown id changes
   * nothing.
   */
  fun updateLastModified(last_modified: String?, id: Long): QueryResult<Long> {
    val result = driver.execute(-358128954, """
        |UPDATE ResourceSyncStatus
        |SET
        |    last_modified = ?
        |WHERE id = ?
        """.trimMargin(), 2) {
          bindString(0, last_modified)
          bindLong(1, id)
        }
    notifyQueries(-358128954, { emit ->
      emit("ResourceSyncStatus")
    })
    return result
  }

  fun updateLastModifiedAndMeta(last_modified: String?, meta: String?, id: Long): QueryResult<Long> {
    val result = driver.execute(-694228266, """
        |UPDATE ResourceSyncStatus
        |SET
        |    last_modified = ?,
        |    meta = ?
        |WHERE id = ?
        """.trimMargin(), 3) {
          bindString(0, last_modified)
          bindString(1, meta)
          bindLong(2, id)
        }
    notifyQueries(-694228266, { emit ->
      emit("ResourceSyncStatus")
    })
    return result
  }

  fun updateStatus(status: String?, id: Long): QueryResult<Long> {
    val result = driver.execute(1231024249, """
        |UPDATE ResourceSyncStatus
        |SET
        |    status = ?
        |WHERE id = ?
        """.trimMargin(), 2) {
          bindString(0, status)
          bindLong(1, id)
        }
    notifyQueries(1231024249, { emit ->
      emit("ResourceSyncStatus")
    })
    return result
  }

  /**
   * It is an inner class, so it uses the enclosing driver; the lookup value is held so that each
   * execute rebuilds the SQL for it.
   */
  private inner class SelectByResourceQuery<out T : Any>(
    public val resource: String?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("ResourceSyncStatus", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("ResourceSyncStatus", listener = listener)
    }

    /**
     * For resource = null this runs "WHERE resource IS ?" bound to NULL; for "orders" it runs
     * "WHERE resource = ?" bound to "orders".
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT ResourceSyncStatus.id, ResourceSyncStatus.event_slug, ResourceSyncStatus.last_modified, ResourceSyncStatus.meta, ResourceSyncStatus.resource, ResourceSyncStatus.status
    |FROM ResourceSyncStatus
    |WHERE resource ${ if (resource == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
          bindString(0, resource)
        }

    override fun toString(): String = "ResourceSyncStatus.sq:selectByResource"
  }

  private inner class SelectByResourceAndEventSlugQuery<out T : Any>(
    public val resource: String?,
    public val event_slug: String?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("ResourceSyncStatus", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("ResourceSyncStatus", listener = listener)
    }

    /**
     * Each condition picks IS or = on its own, so a non-null resource can be combined with a null
     * slug.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT ResourceSyncStatus.id, ResourceSyncStatus.event_slug, ResourceSyncStatus.last_modified, ResourceSyncStatus.meta, ResourceSyncStatus.resource, ResourceSyncStatus.status
    |FROM ResourceSyncStatus
    |WHERE resource ${ if (resource == null) "IS" else "=" } ? AND event_slug ${ if (event_slug == null) "IS" else "=" } ?
    |LIMIT 1
    """.trimMargin(), mapper, 2) {
          bindString(0, resource)
          bindString(1, event_slug)
        }

    override fun toString(): String = "ResourceSyncStatus.sq:selectByResourceAndEventSlug"
  }
}
