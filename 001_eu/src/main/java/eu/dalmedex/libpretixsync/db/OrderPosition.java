/*
 * Gives requery the metadata and runtime wrapper for an order position. Each static attribute (ID,
 * ORDER, CHECKINS) pairs a field of AbstractOrderPosition with a Property that reads and writes it
 * directly, and with a second Property for its PropertyState slot. $TYPE gathers these attributes
 * with a factory and a proxy provider. Each instance owns an EntityProxy over $TYPE, and the
 * public getters, setter, equals, hashCode and toString all go through that proxy. Links to Order
 * and CheckIn sit inside Suppliers, so they are read only when get is called, not while this class
 * initializes.
 */
package eu.dalmedex.libpretixsync.db;

import io.requery.CascadeAction;
import io.requery.Persistable;
import io.requery.ReferentialAction;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.AttributeDelegate;
import io.requery.meta.Cardinality;
import io.requery.meta.ListAttributeBuilder;
import io.requery.meta.NumericAttributeDelegate;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.List;

/**
 * Persistable order position. It belongs to one order through the "order_ref" column (the inverse
 * of Order.POSITIONS), and its check-ins point to it through CheckIn.POSITION.
 */
public class OrderPosition extends AbstractOrderPosition implements Persistable {

    /**
     * Key column filled by the store: it is generated and read-only, so this class has a getter
     * but no setter. It is nullable, so a position that has never been saved holds null here.
     */
    public static final NumericAttributeDelegate<OrderPosition, Long> ID = new NumericAttributeDelegate<>(new AttributeBuilder<OrderPosition, Long>("id", Long.class)
            .setProperty(new Property<OrderPosition, Long>() {
                // This Property and the one below touch the raw field directly, with no proxy in
                // between; they are the hooks the proxy calls.
                @Override
                public Long get(OrderPosition instance) {
                    return instance.id;
                }

                @Override
                public void set(OrderPosition instance, Long value) {
                    instance.id = value;
                }
            })
            .setPropertyName("id")
            .setPropertyState(new Property<OrderPosition, PropertyState>() {
                // The state slot is separate from the value, so the proxy can track whether id has
                // been loaded or changed.
                @Override
                public PropertyState get(OrderPosition instance) {
                    return instance.$id_state;
                }

                @Override
                public void set(OrderPosition instance, PropertyState value) {
                    instance.$id_state = value;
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
     * Many-to-one link to the order, stored in the "order_ref" column. Deleting an order deletes
     * its positions in the database; saving a position also saves its order.
     */
    public static final AttributeDelegate<OrderPosition, Order> ORDER = new AttributeDelegate<>(new AttributeBuilder<OrderPosition, Order>("order_ref", Order.class)
            .setProperty(new Property<OrderPosition, Order>() {
                @Override
                public Order get(OrderPosition instance) {
                    return instance.order;
                }

                @Override
                public void set(OrderPosition instance, Order value) {
                    instance.order = value;
                }
            })
            .setPropertyName("order")
            .setPropertyState(new Property<OrderPosition, PropertyState>() {
                @Override
                public PropertyState get(OrderPosition instance) {
                    return instance.$order_state;
                }

                @Override
                public void set(OrderPosition instance, PropertyState value) {
                    instance.$order_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(Order.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                // Makes the "order_ref" column hold the value of Order.ID.
                @Override
                public Attribute get() {
                    return Order.ID;
                }
            })
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_ONE)
            .setMappedAttribute(new Supplier<Attribute>() {
                // Ties this side to Order.POSITIONS, so both ends describe the same link.
                @Override
                public Attribute get() {
                    return Order.POSITIONS;
                }
            })
            .build());

    /**
     * The check-ins of this position, the inverse of CheckIn.POSITION. Read-only: a check-in joins
     * a position by setting its own position.
     */
    public static final Attribute<OrderPosition, List<CheckIn>> CHECKINS = new ListAttributeBuilder<OrderPosition, List<CheckIn>, CheckIn>("checkins", List.class, CheckIn.class)
            .setProperty(new Property<OrderPosition, List<CheckIn>>() {
                // Hands back the list object held in the field as it is, or null if nothing has
                // set it.
                @Override
                public List<CheckIn> get(OrderPosition instance) {
                    return instance.checkins;
                }

                @Override
                public void set(OrderPosition instance, List<CheckIn> value) {
                    instance.checkins = value;
                }
            })
            .setPropertyName("checkins")
            .setPropertyState(new Property<OrderPosition, PropertyState>() {
                @Override
                public PropertyState get(OrderPosition instance) {
                    return instance.$checkins_state;
                }

                @Override
                public void set(OrderPosition instance, PropertyState value) {
                    instance.$checkins_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(true)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.ONE_TO_MANY)
            .setMappedAttribute(new Supplier<Attribute>() {
                // CheckIn.POSITION is the owning side whose column rows are matched on.
                @Override
                public Attribute get() {
                    return CheckIn.POSITION;
                }
            })
            .build();

    /**
     * This must stay below ID, ORDER and CHECKINS. Static fields initialize in source order, so if
     * it moved above them, addAttribute would receive null.
     */
    public static final Type<OrderPosition> $TYPE = new TypeBuilder<>(OrderPosition.class, "OrderPosition")
            .setBaseType(AbstractOrderPosition.class)
            .setCacheable(false)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<OrderPosition>() {
                // Makes empty instances for the store to fill from rows.
                @Override
                public OrderPosition get() {
                    return new OrderPosition();
                }
            })
            .setProxyProvider(new Function<OrderPosition, EntityProxy<OrderPosition>>() {
                // Returns the instance's own proxy, so the store and the accessors share one
                // state.
                @Override
                public EntityProxy<OrderPosition> apply(OrderPosition instance) {
                    return instance.$proxy;
                }
            })
            .addAttribute(ID)
            .addAttribute(ORDER)
            .addAttribute(CHECKINS)
            .build();

    /**
     * These three slots are written only through the PropertyState Properties above.
     */
    private PropertyState $id_state;
    private PropertyState $order_state;
    private PropertyState $checkins_state;
    /**
     * Built per instance from the already initialized $TYPE. Being transient, it is left out of
     * Java serialization.
     */
    private final transient EntityProxy<OrderPosition> $proxy = new EntityProxy<>(this, $TYPE);

    public Long getId() {
        return $proxy.get(ID);
    }

    /**
     * Reads through the proxy, not the order field directly.
     */
    public Order getOrder() {
        return $proxy.get(ORDER);
    }

    /**
     * Writes through the proxy rather than the field, so the change goes through the proxy's state
     * tracking.
     */
    public void setOrder(Order order) {
        $proxy.set(ORDER, order);
    }

    /**
     * There is no matching setter, in line with CHECKINS being read-only.
     */
    public List<CheckIn> getCheckins() {
        return $proxy.get(CHECKINS);
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument or any other class fails instanceof and gives false; otherwise the
        // result is decided by proxy equality.
        return obj instanceof OrderPosition && ((OrderPosition) obj).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        // Uses the proxy, like equals, so equal positions hash alike.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }
}
