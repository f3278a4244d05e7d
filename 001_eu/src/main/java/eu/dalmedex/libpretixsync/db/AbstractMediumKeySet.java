package eu.dalmedex.libpretixsync.db;

import io.requery.Column;
import io.requery.Entity;
import io.requery.Generated;
import io.requery.Index;
import io.requery.Key;
import io.requery.Table;

/**
 * Base of {@link MediumKeySet}: a key set for reusable media of an organizer.
 */
@Entity(model = "default", cacheable = false)
@Table(name = "MediumKeySet")
public abstract class AbstractMediumKeySet {
    @Key
    @Generated
    protected Long id;

    @Index
    protected Long public_id;

    @Column(definition = "TEXT")
    protected String json_data;

    protected String organizer;
    protected boolean active;
    protected String uid_key;
    protected String media_type;
    protected String diversification_key;
}
