package eu.dalmedex.libpretixsync.db;

import io.requery.Column;
import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;
import io.requery.Table;

/**
 * Base of {@link TaxRule}: a tax rule of an event.
 */
@Entity(model = "default", cacheable = false)
@Table(name = "TaxRule")
public abstract class AbstractTaxRule {
    @Key
    @Generated
    protected Long id;

    @Column(definition = "TEXT")
    protected String json_data;

    protected String event_slug;
    protected Long server_id;
}
