package eu.dalmedex.libpretixsync.db;

import io.requery.Column;
import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;
import io.requery.Table;

/**
 * Base of {@link Settings}: the per-event settings.
 */
@Entity(model = "default", cacheable = false)
@Table(name = "Settings")
public abstract class AbstractSettings {
    @Key
    @Generated
    protected Long id;

    @Column(definition = "TEXT")
    protected String address;

    @Column(definition = "TEXT")
    protected String json_data;

    protected String name;
    protected String city;
    protected String zipcode;
    protected String country;
    protected String tax_id;
    protected String slug;
    protected String vat_id;
}
