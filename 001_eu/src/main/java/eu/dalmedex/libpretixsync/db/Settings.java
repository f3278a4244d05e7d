/*
 * Maps one settings record with address, tax and JSON data onto a requery entity by pairing each
 * column with a static attribute delegate that knows how to read and write the backing field and
 * its load state. Every public getter and setter goes through the per-instance EntityProxy, which
 * uses those delegates, so values are never touched directly. The static $TYPE ties the delegates
 * together, names the entity "Settings", supplies a factory and hands requery each instance's
 * proxy. The delegates must be initialized before $TYPE, which registers them, and $TYPE before
 * any instance exists, because each instance builds its proxy from $TYPE.
 */
package eu.dalmedex.libpretixsync.db;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.NumericAttributeDelegate;
import io.requery.meta.StringAttributeDelegate;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * Concrete entity for AbstractSettings; the value fields read and written below (address, city, id
 * and so on) are not declared here, so they come from the superclass, and this class adds only the
 * requery metadata, the per-column state holders and the proxy.
 */
public class Settings extends AbstractSettings implements Persistable {

    /**
     * @return value of {@link #address} attribute
     */
    public String getAddress() {
        // Reads through the proxy rather than the inherited field, so requery can track and supply
        // the value; the result may be null because every attribute here is declared nullable.
        return $proxy.get(ADDRESS);
    }

    /**
     * Sets the value of {@link #address} attribute
     *
     * @param address value to set
     */
    public void setAddress(String address) {
        // Writing through the proxy lets requery record the change in the matching state field,
        // which a direct assignment to the inherited field would skip.
        $proxy.set(ADDRESS, address);
    }

    /**
     * @return value of {@link #json_data} attribute
     */
    public String getJson_data() {
        // Returns the raw JSON text exactly as stored; this class does not parse or validate it.
        return $proxy.get(JSON_DATA);
    }

    /**
     * Sets the value of {@link #json_data} attribute
     *
     * @param json_data value to set
     */
    public void setJson_data(String json_data) {
        // Stores the string as is; any JSON structure is the caller's concern, and the column is
        // declared as TEXT below.
        $proxy.set(JSON_DATA, json_data);
    }

    /**
     * @return value of {@link #id} attribute
     */
    public Long getId() {
        // There is no matching setter, because the ID attribute is marked generated and read-only,
        // so the value is expected to be filled in by the store rather than by callers.
        return $proxy.get(ID);
    }

    /**
     * @return value of {@link #name} attribute
     */
    public String getName() {
        // Like the other getters, returns whatever the proxy holds for this attribute, which may
        // be null.
        return $proxy.get(NAME);
    }

    /**
     * Sets the value of {@link #name} attribute
     *
     * @param name value to set
     */
    public void setName(String name) {
        $proxy.set(NAME, name);
    }

    /**
     * @return value of {@link #city} attribute
     */
    public String getCity() {
        return $proxy.get(CITY);
    }

    /**
     * Sets the value of {@link #city} attribute
     *
     * @param city value to set
     */
    public void setCity(String city) {
        $proxy.set(CITY, city);
    }

    /**
     * @return value of {@link #zipcode} attribute
     */
    public String getZipcode() {
        return $proxy.get(ZIPCODE);
    }

    /**
     * Sets the value of {@link #zipcode} attribute
     *
     * @param zipcode value to set
     */
    public void setZipcode(String zipcode) {
        // Stored as a plain string, so leading zeros or letters in a postal code are kept
        // unchanged.
        $proxy.set(ZIPCODE, zipcode);
    }

    /**
     * @return value of {@link #country} attribute
     */
    public String getCountry() {
        return $proxy.get(COUNTRY);
    }

    /**
     * Sets the value of {@link #country} attribute
     *
     * @param country value to set
     */
    public void setCountry(String country) {
        $proxy.set(COUNTRY, country);
    }

    /**
     * @return value of {@link #tax_id} attribute
     */
    public String getTax_id() {
        return $proxy.get(TAX_ID);
    }

    /**
     * Sets the value of {@link #tax_id} attribute
     *
     * @param tax_id value to set
     */
    public void setTax_id(String tax_id) {
        // Tax ID and VAT ID are separate attributes with separate columns and state fields, so
        // setting one leaves the other unchanged.
        $proxy.set(TAX_ID, tax_id);
    }

    /**
     * @return value of {@link #slug} attribute
     */
    public String getSlug() {
        return $proxy.get(SLUG);
    }

    /**
     * Sets the value of {@link #slug} attribute
     *
     * @param slug value to set
     */
    public void setSlug(String slug) {
        // The slug attribute is not marked unique, so duplicate slugs are not rejected by this
        // mapping.
        $proxy.set(SLUG, slug);
    }

    /**
     * @return value of {@link #vat_id} attribute
     */
    public String getVat_id() {
        return $proxy.get(VAT_ID);
    }

    /**
     * Sets the value of {@link #vat_id} attribute
     *
     * @param vat_id value to set
     */
    public void setVat_id(String vat_id) {
        $proxy.set(VAT_ID, vat_id);
    }

    /**
     * Related {@link AbstractSettings} attribute
     */
    public static final StringAttributeDelegate<Settings, String> ADDRESS =
            new StringAttributeDelegate<Settings, String>(new AttributeBuilder<Settings, String>("address", String.class)
            .setProperty(new io.requery.proxy.Property<Settings, String>() {
                // Field accessor used by the proxy: it reads and writes the inherited field
                // directly, bypassing the public getter and setter so no change tracking happens
                // on this path.
                @Override
                public String get(Settings settings) {
                    return settings.address;
                }

                @Override
                public void set(Settings settings, String address) {
                    settings.address = address;
                }
            })
            .setPropertyName("address")
            .setPropertyState(new io.requery.proxy.Property<Settings, io.requery.proxy.PropertyState>() {
                // State accessor pairs the address column with its own $address_state field,
                // letting the proxy tell apart values that were loaded, modified or never fetched.
                @Override
                public io.requery.proxy.PropertyState get(Settings settings) {
                    return settings.$address_state;
                }

                // After this accessor the builder declares address as a nullable, writable,
                // non-lazy, non-unique column with the TEXT definition; only address and json_data
                // carry an explicit column definition, the rest use the default for String.
                @Override
                public void set(Settings settings, io.requery.proxy.PropertyState state) {
                    settings.$address_state = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setDefinition("TEXT")
            .buildString());

    /**
     * Related {@link AbstractSettings} attribute
     */
    public static final StringAttributeDelegate<Settings, String> JSON_DATA =
            new StringAttributeDelegate<Settings, String>(new AttributeBuilder<Settings, String>("json_data", String.class)
            .setProperty(new io.requery.proxy.Property<Settings, String>() {
                // Same pattern as ADDRESS: the attribute name "json_data" is the column name, and
                // the property accessor maps it to the inherited field of the same name.
                @Override
                public String get(Settings settings) {
                    return settings.json_data;
                }

                @Override
                public void set(Settings settings, String json_data) {
                    settings.json_data = json_data;
                }
            })
            .setPropertyName("json_data")
            .setPropertyState(new io.requery.proxy.Property<Settings, io.requery.proxy.PropertyState>() {
                @Override
                public io.requery.proxy.PropertyState get(Settings settings) {
                    return settings.$json_data_state;
                }

                // The TEXT definition set after this accessor gives the JSON column an explicit
                // type, while its flags otherwise match the other writable string columns.
                @Override
                public void set(Settings settings, io.requery.proxy.PropertyState state) {
                    settings.$json_data_state = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setDefinition("TEXT")
            .buildString());

    /**
     * Related {@link AbstractSettings} attribute
     */
    public static final NumericAttributeDelegate<Settings, Long> ID =
            new NumericAttributeDelegate<Settings, Long>(new AttributeBuilder<Settings, Long>("id", Long.class)
            .setProperty(new Property<Settings, Long>() {
                // ID is the only attribute flagged as key, generated and read-only, and it is
                // built with buildNumeric into a NumericAttributeDelegate, so it offers numeric
                // query operators, unlike the string delegates.
                @Override
                public Long get(Settings settings) {
                    return settings.id;
                }

                @Override
                public void set(Settings settings, Long id) {
                    // The proxy still needs this setter even though the attribute is read-only,
                    // because a generated key has to be written back into the entity after it is
                    // produced.
                    settings.id = id;
                }
            })
            .setPropertyName("id")
            .setPropertyState(new Property<Settings, PropertyState>() {
                @Override
                public PropertyState get(Settings settings) {
                    return settings.$id_state;
                }

                // $id_state tracks whether the key has been assigned yet; it is kept apart from
                // the value so a null id and an unloaded id are not confused.
                @Override
                public void set(Settings settings, PropertyState state) {
                    settings.$id_state = state;
                }
            })
            .setKey(true)
            .setGenerated(true)
            .setReadOnly(true)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildNumeric());

    /**
     * Related {@link AbstractSettings} attribute
     */
    public static final StringAttributeDelegate<Settings, String> NAME =
            new StringAttributeDelegate<Settings, String>(new AttributeBuilder<Settings, String>("name", String.class)
            .setProperty(new io.requery.proxy.Property<Settings, String>() {
                // NAME, like CITY, ZIPCODE, COUNTRY, TAX_ID, SLUG and VAT_ID, is a nullable,
                // writable, non-lazy, non-unique string column with no explicit definition.
                @Override
                public String get(Settings settings) {
                    return settings.name;
                }

                @Override
                public void set(Settings settings, String name) {
                    settings.name = name;
                }
            })
            .setPropertyName("name")
            .setPropertyState(new io.requery.proxy.Property<Settings, io.requery.proxy.PropertyState>() {
                @Override
                public io.requery.proxy.PropertyState get(Settings settings) {
                    return settings.$name_state;
                }

                @Override
                public void set(Settings settings, io.requery.proxy.PropertyState state) {
                    settings.$name_state = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildString());

    /**
     * Related {@link AbstractSettings} attribute
     */
    public static final StringAttributeDelegate<Settings, String> CITY =
            new StringAttributeDelegate<Settings, String>(new AttributeBuilder<Settings, String>("city", String.class)
            .setProperty(new io.requery.proxy.Property<Settings, String>() {
                // Each string delegate follows the same two-accessor shape; adding a column means
                // adding a field to the superclass, a delegate here, a state field below and an
                // addAttribute call in $TYPE.
                @Override
                public String get(Settings settings) {
                    return settings.city;
                }

                @Override
                public void set(Settings settings, String city) {
                    settings.city = city;
                }
            })
            .setPropertyName("city")
            .setPropertyState(new io.requery.proxy.Property<Settings, io.requery.proxy.PropertyState>() {
                @Override
                public io.requery.proxy.PropertyState get(Settings settings) {
                    return settings.$city_state;
                }

                @Override
                public void set(Settings settings, io.requery.proxy.PropertyState state) {
                    settings.$city_state = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildString());

    /**
     * Related {@link AbstractSettings} attribute
     */
    public static final StringAttributeDelegate<Settings, String> ZIPCODE =
            new StringAttributeDelegate<Settings, String>(new AttributeBuilder<Settings, String>("zipcode", String.class)
            .setProperty(new io.requery.proxy.Property<Settings, String>() {
                // Reads the inherited zipcode field directly; the public getZipcode goes through
                // the proxy, which ends up calling this accessor.
                @Override
                public String get(Settings settings) {
                    return settings.zipcode;
                }

                @Override
                public void set(Settings settings, String zipcode) {
                    settings.zipcode = zipcode;
                }
            })
            .setPropertyName("zipcode")
            .setPropertyState(new io.requery.proxy.Property<Settings, io.requery.proxy.PropertyState>() {
                @Override
                public io.requery.proxy.PropertyState get(Settings settings) {
                    return settings.$zipcode_state;
                }

                @Override
                public void set(Settings settings, io.requery.proxy.PropertyState state) {
                    settings.$zipcode_state = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildString());

    /**
     * Related {@link AbstractSettings} attribute
     */
    public static final StringAttributeDelegate<Settings, String> COUNTRY =
            new StringAttributeDelegate<Settings, String>(new AttributeBuilder<Settings, String>("country", String.class)
            .setProperty(new io.requery.proxy.Property<Settings, String>() {
                // Country is kept as free text; the mapping does no format or code check.
                @Override
                public String get(Settings settings) {
                    return settings.country;
                }

                @Override
                public void set(Settings settings, String country) {
                    settings.country = country;
                }
            })
            .setPropertyName("country")
            .setPropertyState(new io.requery.proxy.Property<Settings, io.requery.proxy.PropertyState>() {
                @Override
                public io.requery.proxy.PropertyState get(Settings settings) {
                    return settings.$country_state;
                }

                @Override
                public void set(Settings settings, io.requery.proxy.PropertyState state) {
                    settings.$country_state = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildString());

    /**
     * Related {@link AbstractSettings} attribute
     */
    public static final StringAttributeDelegate<Settings, String> TAX_ID =
            new StringAttributeDelegate<Settings, String>(new AttributeBuilder<Settings, String>("tax_id", String.class)
            .setProperty(new io.requery.proxy.Property<Settings, String>() {
                // Writes straight to the field; change tracking comes from the proxy updating
                // $tax_id_state, not from this method.
                @Override
                public String get(Settings settings) {
                    return settings.tax_id;
                }

                @Override
                public void set(Settings settings, String tax_id) {
                    settings.tax_id = tax_id;
                }
            })
            .setPropertyName("tax_id")
            .setPropertyState(new io.requery.proxy.Property<Settings, io.requery.proxy.PropertyState>() {
                @Override
                public io.requery.proxy.PropertyState get(Settings settings) {
                    return settings.$tax_id_state;
                }

                @Override
                public void set(Settings settings, io.requery.proxy.PropertyState state) {
                    settings.$tax_id_state = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildString());

    /**
     * Related {@link AbstractSettings} attribute
     */
    public static final StringAttributeDelegate<Settings, String> SLUG =
            new StringAttributeDelegate<Settings, String>(new AttributeBuilder<Settings, String>("slug", String.class)
            .setProperty(new io.requery.proxy.Property<Settings, String>() {
                // Accessor for the slug column; since the column is not unique, lookups by slug
                // may return more than one row.
                @Override
                public String get(Settings settings) {
                    return settings.slug;
                }

                @Override
                public void set(Settings settings, String slug) {
                    settings.slug = slug;
                }
            })
            .setPropertyName("slug")
            .setPropertyState(new io.requery.proxy.Property<Settings, io.requery.proxy.PropertyState>() {
                @Override
                public io.requery.proxy.PropertyState get(Settings settings) {
                    return settings.$slug_state;
                }

                @Override
                public void set(Settings settings, io.requery.proxy.PropertyState state) {
                    settings.$slug_state = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildString());

    /**
     * Related {@link AbstractSettings} attribute
     */
    public static final StringAttributeDelegate<Settings, String> VAT_ID =
            new StringAttributeDelegate<Settings, String>(new AttributeBuilder<Settings, String>("vat_id", String.class)
            .setProperty(new io.requery.proxy.Property<Settings, String>() {
                // The last of the ten attribute delegates; all ten are passed to addAttribute in
                // $TYPE below, in a different order from their declarations here.
                @Override
                public String get(Settings settings) {
                    return settings.vat_id;
                }

                @Override
                public void set(Settings settings, String vat_id) {
                    settings.vat_id = vat_id;
                }
            })
            .setPropertyName("vat_id")
            .setPropertyState(new io.requery.proxy.Property<Settings, io.requery.proxy.PropertyState>() {
                @Override
                public io.requery.proxy.PropertyState get(Settings settings) {
                    return settings.$vat_id_state;
                }

                @Override
                public void set(Settings settings, io.requery.proxy.PropertyState state) {
                    settings.$vat_id_state = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildString());

    /**
     * Related {@link AbstractSettings} attribute state
     */
    private io.requery.proxy.PropertyState $address_state;

    /**
     * Related {@link AbstractSettings} attribute state
     */
    private io.requery.proxy.PropertyState $json_data_state;

    /**
     * Related {@link AbstractSettings} attribute state
     */
    private io.requery.proxy.PropertyState $id_state;

    /**
     * Related {@link AbstractSettings} attribute state
     */
    private io.requery.proxy.PropertyState $name_state;

    /**
     * Related {@link AbstractSettings} attribute state
     */
    private io.requery.proxy.PropertyState $city_state;

    /**
     * Related {@link AbstractSettings} attribute state
     */
    private io.requery.proxy.PropertyState $zipcode_state;

    /**
     * Related {@link AbstractSettings} attribute state
     */
    private io.requery.proxy.PropertyState $country_state;

    /**
     * Related {@link AbstractSettings} attribute state
     */
    private io.requery.proxy.PropertyState $tax_id_state;

    /**
     * Related {@link AbstractSettings} attribute state
     */
    private io.requery.proxy.PropertyState $slug_state;

    /**
     * Related {@link AbstractSettings} attribute state
     */
    private io.requery.proxy.PropertyState $vat_id_state;

    /**
     * The EntityProxy is created with each instance; it provides access
     * to the state/value of this entity generically.
     */
    private final transient EntityProxy<Settings> $proxy =
            new EntityProxy<>(this, $TYPE);

    /**
     * Equality is delegated wholly to the proxies, so two Settings are equal exactly when their
     * proxies are equal, whatever the inherited fields hold; any object that is not a Settings,
     * including null, is unequal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Settings &&
                ((Settings) obj).$proxy.equals($proxy);
    }

    /**
     * Uses the same proxy as equals, so equal entities always produce the same hash code.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Text form comes from the proxy, so it shows what requery tracks rather than a format defined
     * in this class.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }

    /**
     * The {@link io.requery.meta.Type} which links model attributes with this class.
     */
    public static final Type<Settings> $TYPE =
            new TypeBuilder<>(Settings.class, "Settings")
                    .setBaseType(eu.dalmedex.libpretixsync.db.AbstractSettings.class)
                    .setCacheable(false)
                    .setImmutable(false)
                    .setReadOnly(false)
                    .setStateless(false)
                    .setView(false)
                    .setFactory(new Supplier<Settings>() {
                        // Factory requery calls to create empty instances; each new Settings
                        // builds its own proxy from $TYPE during construction, which works because
                        // $TYPE is fully initialized by the time the factory runs.
                        @Override
                        public Settings get() {
                            return new Settings();
                        }
                    })
                    .setProxyProvider(new Function<Settings, EntityProxy<Settings>>() {
                        // Gives requery the same proxy instance that the getters and setters use,
                        // so values read or written by the framework and by callers share one
                        // state.
                        @Override
                        public EntityProxy<Settings> apply(Settings entity) {
                            return entity.$proxy;
                        }
                    })
                    .addAttribute(CITY)
                    .addAttribute(COUNTRY)
                    .addAttribute(ADDRESS)
                    .addAttribute(ZIPCODE)
                    .addAttribute(JSON_DATA)
                    .addAttribute(ID)
                    .addAttribute(TAX_ID)
                    .addAttribute(SLUG)
                    .addAttribute(VAT_ID)
                    .addAttribute(NAME)
                    .build();

}
