package eu.dalmedex.libpretixsync.db;

import io.requery.Entity;
import io.requery.Generated;
import io.requery.Index;
import io.requery.Key;
import io.requery.Table;

/**
 * Base of {@link CachedPdfImage}: an image of a PDF ticket, cached by order position and key.
 */
@Entity(model = "default", cacheable = false)
@Table(name = "CachedPdfImage")
public abstract class AbstractCachedPdfImage {
    @Key
    @Generated
    protected Long id;

    @Index
    protected Long orderposition_id;

    @Index
    protected String etag;

    @Index
    protected String key;
}
