package eu.dalmedex.libpretixsync.db;

import io.requery.Column;
import io.requery.Entity;
import io.requery.Generated;
import io.requery.Index;
import io.requery.Key;
import io.requery.Table;

/**
 * Base of {@link ReusableMedium}: a reusable medium such as a card or wristband.
 */
@Entity(model = "default", cacheable = false)
@Table(name = "ReusableMedium")
public abstract class AbstractReusableMedium {
    @Key
    @Generated
    protected Long id;

    @Index
    protected Long server_id;

    @Index
    protected String identifier;

    protected Long customer_id;
    protected Long linked_orderposition_id;
    protected Long linked_giftcard_id;

    @Column(definition = "TEXT")
    protected String json_data;

    protected boolean active;
    protected String expires;
    protected String type;
}
