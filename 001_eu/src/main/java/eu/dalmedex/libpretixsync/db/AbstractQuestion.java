package eu.dalmedex.libpretixsync.db;

import io.requery.CascadeAction;
import io.requery.Entity;
import io.requery.Generated;
import io.requery.JunctionTable;
import io.requery.Key;
import io.requery.ManyToMany;
import io.requery.Table;

import java.util.List;

/**
 * Base of {@link Question}: a question asked for the items it is linked to.
 */
@Entity(model = "default", cacheable = false)
@Table(name = "Question")
public abstract class AbstractQuestion {
    @Key
    @Generated
    protected Long id;

    protected Long server_id;

    @ManyToMany(mappedBy = "questions", cascade = CascadeAction.NONE)
    @JunctionTable(type = Question_Item.class)
    protected List<Item> items;
}
