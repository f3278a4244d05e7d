/*
 * Runs the SQL for the Question table and the Question_Item link table through one SqlDriver.
 * Reads return typed rows and writes return the driver's result. Each read comes in two forms: a
 * generic one that hands cursor columns to a caller's mapper, and a convenience one that builds a
 * row object from that mapper. Reads return lazy Query objects backed by private inner classes,
 * which keep the arguments, rebuild the SQL on each execution and subscribe listeners to the
 * tables they read. Writes run at once and then call notifyQueries with the tables they changed,
 * so subscribed queries learn their results may be stale.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

import eu.dalmedex.libpretixsync.sqldelight.question.SelectServerIdsByEventSlug

/**
 * The driver given here is used by every statement, listener registration and notification below;
 * transaction support comes from TransacterImpl.
 */
public class QuestionQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Cursor indexes 0 to 5 must follow the SELECT column order in SelectByServerIdQuery. id (0) and
   * required (4) are asserted with !!, so a NULL in either column throws when the row is mapped.
   */
  public fun <T : Any> selectByServerId(server_id: Long?, mapper: (
    id: Long,
    event_slug: String?,
    json_data: String?,
    position: Long?,
    required: Boolean,
    server_id: Long?,
  ) -> T): Query<T> = SelectByServerIdQuery(server_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getLong(3),
      cursor.getBoolean(4)!!,
      cursor.getLong(5)
    )
  }

  /**
   * Forwards the six values unchanged into a Question; the lambda's last parameter is named
   * server_id_ so it does not shadow the method's server_id argument.
   */
  public fun selectByServerId(server_id: Long?): Query<Question> = selectByServerId(server_id) { id, event_slug, json_data, position, required, server_id_ ->
    Question(
      id,
      event_slug,
      json_data,
      position,
      required,
      server_id_
    )
  }

  /**
   * The Query keeps the collection and reads it again on each execution, so the collection's size
   * at execution time decides how many placeholders the SQL gets.
   */
  public fun <T : Any> selectByServerIdList(server_id: Collection<Long?>, mapper: (
    id: Long,
    event_slug: String?,
    json_data: String?,
    position: Long?,
    required: Boolean,
    server_id: Long?,
  ) -> T): Query<T> = SelectByServerIdListQuery(server_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getLong(3),
      cursor.getBoolean(4)!!,
      cursor.getLong(5)
    )
  }

  public fun selectByServerIdList(server_id: Collection<Long?>): Query<Question> = selectByServerIdList(server_id) { id, event_slug, json_data, position, required, server_id_ ->
    Question(
      id,
      event_slug,
      json_data,
      position,
      required,
      server_id_
    )
  }

  /**
   * A null slug selects rows whose event_slug is NULL, not an empty result, because the inner
   * query switches the comparison to IS.
   */
  public fun <T : Any> selectByEventSlug(event_slug: String?, mapper: (
    id: Long,
    event_slug: String?,
    json_data: String?,
    position: Long?,
    required: Boolean,
    server_id: Long?,
  ) -> T): Query<T> = SelectByEventSlugQuery(event_slug) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getLong(3),
      cursor.getBoolean(4)!!,
      cursor.getLong(5)
    )
  }

  /**
   * The lambda parameter is named event_slug_ so it does not shadow the method argument of the
   * same name.
   */
  public fun selectByEventSlug(event_slug: String?): Query<Question> = selectByEventSlug(event_slug) { id, event_slug_, json_data, position, required, server_id ->
    Question(
      id,
      event_slug_,
      json_data,
      position,
      required,
      server_id
    )
  }

  /**
   * Returns the questions linked to the item through Question_Item, ordered by position ascending,
   * with the same six columns as the other Question reads.
   */
  public fun <T : Any> selectForItem(item_id: Long?, mapper: (
    id: Long,
    event_slug: String?,
    json_data: String?,
    position: Long?,
    required: Boolean,
    server_id: Long?,
  ) -> T): Query<T> = SelectForItemQuery(item_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getLong(3),
      cursor.getBoolean(4)!!,
      cursor.getLong(5)
    )
  }

  public fun selectForItem(item_id: Long?): Query<Question> = selectForItem(item_id) { id, event_slug, json_data, position, required, server_id ->
    Question(
      id,
      event_slug,
      json_data,
      position,
      required,
      server_id
    )
  }

  /**
   * The mapper receives the same six columns as selectByServerId; only the filter differs,
   * combining list membership with a slug match.
   */
  public fun <T : Any> selectByServerIdListAndEventSlug(
    server_id: Collection<Long?>,
    event_slug: String?,
    mapper: (
      id: Long,
      event_slug: String?,
      json_data: String?,
      position: Long?,
      required: Boolean,
      server_id: Long?,
    ) -> T,
  ): Query<T> = SelectByServerIdListAndEventSlugQuery(server_id, event_slug) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getLong(3),
      cursor.getBoolean(4)!!,
      cursor.getLong(5)
    )
  }

  public fun selectByServerIdListAndEventSlug(server_id: Collection<Long?>, event_slug: String?):
      Query<Question> = selectByServerIdListAndEventSlug(server_id, event_slug) { id, event_slug_,
      json_data, position, required, server_id_ ->
    Question(
      id,
      event_slug_,
      json_data,
      position,
      required,
      server_id_
    )
  }

  /**
   * Reads the single server_id column, which may be NULL, so the mapper receives a nullable Long.
   */
  public fun <T : Any> selectServerIdsByEventSlug(event_slug: String?, mapper: (server_id: Long?)
      -> T): Query<T> = SelectServerIdsByEventSlugQuery(event_slug) { cursor ->
    mapper(
      cursor.getLong(0)
    )
  }

  public fun selectServerIdsByEventSlug(event_slug: String?): Query<SelectServerIdsByEventSlug> =
      selectServerIdsByEventSlug(event_slug) { server_id ->
    SelectServerIdsByEventSlug(
      server_id
    )
  }

  /**
   * Maps the two link-table columns, both nullable, in the order ItemId then QuestionId.
   */
  public fun <T : Any> selectRelationsForQuestion(question_id: Long?, mapper: (
    ItemId: Long?,
    QuestionId: Long?,
  ) -> T): Query<T> = SelectRelationsForQuestionQuery(question_id) { cursor ->
    mapper(
      cursor.getLong(0),
      cursor.getLong(1)
    )
  }

  public fun selectRelationsForQuestion(question_id: Long?): Query<Question_Item> =
      selectRelationsForQuestion(question_id) { ItemId, QuestionId ->
    Question_Item(
      ItemId,
      QuestionId
    )
  }

  /**
   * Deletes every Question with a matching server_id; with a null argument it uses IS, so rows
   * whose server_id is NULL are deleted rather than none. The statement identifier is null because
   * the SQL text differs between the null and non-null cases.
   */
  public fun deleteByServerId(server_id: Long?): QueryResult<Long> {
    val result = driver.execute(null, """
        |DELETE FROM Question
        |WHERE server_id ${ if (server_id == null) "IS" else "=" } ?
        """.trimMargin(), 1) {
          bindLong(0, server_id)
        }
    // Emits both tables, so queries listening on Question_Item, such as selectForItem and
    // selectRelationsForQuestion, are re-run as well as the plain Question reads.
    notifyQueries(2048880169) { emit ->
      emit("Question")
      emit("Question_Item")
    }
    return result
  }

  /**
   * Inserts one Question row without an id. Bind indexes 0 to 4 follow the column list order, so a
   * new column needs a matching entry in the list, the VALUES placeholders and the bind calls.
   */
  public fun insert(
    event_slug: String?,
    json_data: String?,
    position: Long?,
    required: Boolean,
    server_id: Long?,
  ): QueryResult<Long> {
    // The same identifier is used for the statement and for notifyQueries below, since this SQL
    // text never varies.
    val result = driver.execute(1837394658, """
        |INSERT INTO Question(
        |    event_slug,
        |    json_data,
        |    "position",
        |    required,
        |    server_id
        |) VALUES(
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?
        |)
        """.trimMargin(), 5) {
          bindString(0, event_slug)
          bindString(1, json_data)
          bindLong(2, position)
          bindBoolean(3, required)
          bindLong(4, server_id)
        }
    // Only Question is emitted. selectForItem still hears this change because it listens on
    // Question too.
    notifyQueries(1837394658) { emit ->
      emit("Question")
    }
    return result
  }

  /**
   * Overwrites event_slug, json_data, position and required on the row with the given id and
   * leaves server_id unchanged. An id that matches no row updates nothing and raises no error.
   */
  public fun updateFromJson(
    event_slug: String?,
    json_data: String?,
    position: Long?,
    required: Boolean,
    id: Long,
  ): QueryResult<Long> {
    val result = driver.execute(-2104834364, """
        |UPDATE Question
        |SET
        |    event_slug = ?,
        |    json_data = ?,
        |    "position" = ?,
        |    required = ?
        |WHERE id = ?
        """.trimMargin(), 5) {
          bindString(0, event_slug)
          bindString(1, json_data)
          bindLong(2, position)
          bindBoolean(3, required)
          // The id is bound last because the WHERE placeholder follows the four SET placeholders.
          bindLong(4, id)
        }
    notifyQueries(-2104834364) { emit ->
      emit("Question")
    }
    return result
  }

  /**
   * Adds one item–question link. Only Question_Item listeners are notified, and these include
   * selectForItem and selectRelationsForQuestion.
   */
  public fun insertItemRelation(item_id: Long?, question_id: Long?): QueryResult<Long> {
    val result = driver.execute(638947889, """
        |INSERT INTO Question_Item(
        |    ItemId,
        |    QuestionId
        |) VALUES(
        |    ?,
        |    ?
        |)
        """.trimMargin(), 2) {
          bindLong(0, item_id)
          bindLong(1, question_id)
        }
    notifyQueries(638947889) { emit ->
      emit("Question_Item")
    }
    return result
  }

  /**
   * Each condition switches between IS and = on its own. For example, item_id 5 with a null
   * question_id gives WHERE ItemId = ? AND QuestionId IS ?, which removes item 5's links whose
   * QuestionId is NULL.
   */
  public fun deleteItemRelation(item_id: Long?, question_id: Long?): QueryResult<Long> {
    val result = driver.execute(null, """
        |DELETE FROM Question_Item
        |WHERE ItemId ${ if (item_id == null) "IS" else "=" } ? AND QuestionId ${ if (question_id == null) "IS" else "=" } ?
        """.trimMargin(), 2) {
          bindLong(0, item_id)
          bindLong(1, question_id)
        }
    notifyQueries(408189475) { emit ->
      emit("Question_Item")
    }
    return result
  }

  /**
   * Removes every link row for the question and leaves the Question row itself in place.
   */
  public fun deleteItemRelationsForQuestion(question_id: Long?): QueryResult<Long> {
    val result = driver.execute(null, """
        |DELETE FROM Question_Item
        |WHERE QuestionId ${ if (question_id == null) "IS" else "=" } ?
        """.trimMargin(), 1) {
          bindLong(0, question_id)
        }
    notifyQueries(593208063) { emit ->
      emit("Question_Item")
    }
    return result
  }

  /**
   * Keeps server_id so that execute can rebuild the SQL each time the Query runs.
   */
  private inner class SelectByServerIdQuery<out T : Any>(
    public val server_id: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registering under the table name ties this query to every notifyQueries call that emits
     * Question.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Question", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Question", listener = listener)
    }

    /**
     * The SQL is rebuilt on each execution because the operator depends on whether server_id is
     * null; the null identifier matches that varying text.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT Question.id, Question.event_slug, Question.json_data, Question.position, Question.required, Question.server_id
    |FROM Question
    |WHERE server_id ${ if (server_id == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, server_id)
    }

    override fun toString(): String = "Question.sq:selectByServerId"
  }

  private inner class SelectByServerIdListQuery<out T : Any>(
    public val server_id: Collection<Long?>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Question", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Question", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // createArguments builds one placeholder per element. For example, three ids give (?, ?, ?)
      // and are bound at indexes 0, 1 and 2.
      val server_idIndexes = createArguments(count = server_id.size)
      return driver.executeQuery(null, """
          |SELECT Question.id, Question.event_slug, Question.json_data, Question.position, Question.required, Question.server_id
          |FROM Question
          |WHERE server_id IN $server_idIndexes
          """.trimMargin(), mapper, server_id.size) {
            // A null element is bound as NULL, and SQL's IN never matches NULL, so a null entry
            // finds no row.
            server_id.forEachIndexed { index, server_id_ ->
              bindLong(index, server_id_)
            }
          }
    }

    override fun toString(): String = "Question.sq:selectByServerIdList"
  }

  private inner class SelectByEventSlugQuery<out T : Any>(
    public val event_slug: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Question", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Question", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT Question.id, Question.event_slug, Question.json_data, Question.position, Question.required, Question.server_id
    |FROM Question
    |WHERE event_slug ${ if (event_slug == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      bindString(0, event_slug)
    }

    override fun toString(): String = "Question.sq:selectByEventSlug"
  }

  /**
   * Keeps item_id for the subquery that picks QuestionId values from the link table.
   */
  private inner class SelectForItemQuery<out T : Any>(
    public val item_id: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on both tables because the result changes when either a question row or a link row
     * changes.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Question", "Question_Item", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Question", "Question_Item", listener = listener)
    }

    /**
     * The subquery yields question ids for the item, and the outer select returns those Question
     * rows sorted by position.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT Question.id, Question.event_slug, Question.json_data, Question.position, Question.required, Question.server_id
    |FROM Question
    |WHERE Question.id IN (
    |    SELECT Question_Item.QuestionId
    |    FROM Question_Item
    |    WHERE Question_Item.ItemId ${ if (item_id == null) "IS" else "=" } ?
    |)
    |ORDER BY Question.position ASC
    """.trimMargin(), mapper, 1) {
      bindLong(0, item_id)
    }

    override fun toString(): String = "Question.sq:selectForItem"
  }

  /**
   * Combines a variable-length id list with one slug, so the placeholder count and the bind
   * indexes depend on the list's size.
   */
  private inner class SelectByServerIdListAndEventSlugQuery<out T : Any>(
    public val server_id: Collection<Long?>,
    public val event_slug: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Question", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Question", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val server_idIndexes = createArguments(count = server_id.size)
      // The argument count is the list size plus one for the slug; for example, two ids give 3.
      return driver.executeQuery(null, """
          |SELECT Question.id, Question.event_slug, Question.json_data, Question.position, Question.required, Question.server_id
          |FROM Question
          |WHERE server_id IN $server_idIndexes AND event_slug ${ if (event_slug == null) "IS" else "=" } ?
          """.trimMargin(), mapper, 1 + server_id.size) {
            server_id.forEachIndexed { index, server_id_ ->
              bindLong(index, server_id_)
            }
            // The slug's placeholder comes after all list placeholders, so it is bound at index
            // server_id.size. With two ids, the ids take 0 and 1 and the slug takes 2.
            bindString(server_id.size, event_slug)
          }
    }

    override fun toString(): String = "Question.sq:selectByServerIdListAndEventSlug"
  }

  /**
   * Returns only the server_id column, with no DISTINCT, so duplicate and NULL values come back as
   * they are stored.
   */
  private inner class SelectServerIdsByEventSlugQuery<out T : Any>(
    public val event_slug: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Question", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Question", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT server_id
    |FROM Question
    |WHERE event_slug ${ if (event_slug == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      bindString(0, event_slug)
    }

    override fun toString(): String = "Question.sq:selectServerIdsByEventSlug"
  }

  private inner class SelectRelationsForQuestionQuery<out T : Any>(
    public val question_id: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens only on Question_Item, since this query reads no Question columns.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Question_Item", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Question_Item", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT Question_Item.ItemId, Question_Item.QuestionId
    |FROM Question_Item
    |WHERE QuestionId ${ if (question_id == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, question_id)
    }

    /**
     * Labels the query by its .sq file and query name, which is how it appears when the Query is
     * printed.
     */
    override fun toString(): String = "Question.sq:selectRelationsForQuestion"
  }
}
