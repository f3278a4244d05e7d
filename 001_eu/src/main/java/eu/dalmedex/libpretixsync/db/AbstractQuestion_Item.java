/*
 * Requery join entity for table Question_Item: each row links one question to one item, and the
 * two IDs together form its composite key.
 */
package eu.dalmedex.libpretixsync.db;

import io.requery.Entity;
import io.requery.ForeignKey;
import io.requery.Key;
import io.requery.ReferentialAction;
import io.requery.Table;

import java.io.Serializable;

@Entity(model = "default", stateless = false)
@Table(name = "Question_Item")
public abstract class AbstractQuestion_Item implements Serializable {
    /**
     * Cascades on delete and update, so removing or renumbering either side also removes or
     * updates the link row.
     */
    @ForeignKey(delete = ReferentialAction.CASCADE, update = ReferentialAction.CASCADE, references = Question.class)
    @Key
    protected Long QuestionId;

    @ForeignKey(delete = ReferentialAction.CASCADE, update = ReferentialAction.CASCADE, references = Item.class)
    @Key
    protected Long ItemId;
}
