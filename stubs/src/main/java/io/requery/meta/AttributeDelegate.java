/*
 * Stand-in for requery 1.6.1's io.requery.meta.AttributeDelegate, which no registry serves
 * (requery 1.6.0, the newest served, lacks it). Written from the entity classes that call it and
 * from requery 1.6.0's interfaces: it wraps the attribute that AttributeBuilder builds and serves in
 * its place as a query attribute and as the attribute that a built Type declares.
 */
package io.requery.meta;

import io.requery.CascadeAction;
import io.requery.Converter;
import io.requery.ReferentialAction;
import io.requery.proxy.Initializer;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.query.ExpressionType;
import io.requery.query.FieldExpression;
import io.requery.query.Order;
import io.requery.util.function.Supplier;

import java.util.Set;

public class AttributeDelegate<T, V> extends FieldExpression<V> implements QueryAttribute<T, V>, TypeDeclarable<T> {

    private final QueryAttribute<T, V> attribute;

    public AttributeDelegate(QueryAttribute<T, V> attribute) {
        this.attribute = attribute;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setDeclaringType(Type<T> type) {
        if (attribute instanceof TypeDeclarable) {
            ((TypeDeclarable<T>) attribute).setDeclaringType(type);
        }
    }

    @Override
    public String getName() {
        return attribute.getName();
    }

    @Override
    public ExpressionType getExpressionType() {
        return attribute.getExpressionType();
    }

    @Override
    public Class<V> getClassType() {
        return attribute.getClassType();
    }

    @Override
    public Property<?, V> getBuilderProperty() {
        return attribute.getBuilderProperty();
    }

    @Override
    public String getCollate() {
        return attribute.getCollate();
    }

    @Override
    public Cardinality getCardinality() {
        return attribute.getCardinality();
    }

    @Override
    public Set<CascadeAction> getCascadeActions() {
        return attribute.getCascadeActions();
    }

    @Override
    public Converter<V, ?> getConverter() {
        return attribute.getConverter();
    }

    @Override
    public Type<T> getDeclaringType() {
        return attribute.getDeclaringType();
    }

    @Override
    public String getDefaultValue() {
        return attribute.getDefaultValue();
    }

    @Override
    public String getDefinition() {
        return attribute.getDefinition();
    }

    @Override
    public ReferentialAction getDeleteAction() {
        return attribute.getDeleteAction();
    }

    @Override
    public Class<?> getElementClass() {
        return attribute.getElementClass();
    }

    @Override
    public Set<String> getIndexNames() {
        return attribute.getIndexNames();
    }

    @Override
    public Initializer<T, V> getInitializer() {
        return attribute.getInitializer();
    }

    @Override
    public Integer getLength() {
        return attribute.getLength();
    }

    @Override
    public Class<?> getMapKeyClass() {
        return attribute.getMapKeyClass();
    }

    @Override
    public Supplier<Attribute> getMappedAttribute() {
        return attribute.getMappedAttribute();
    }

    @Override
    public PrimitiveKind getPrimitiveKind() {
        return attribute.getPrimitiveKind();
    }

    @Override
    public Supplier<Attribute> getOrderByAttribute() {
        return attribute.getOrderByAttribute();
    }

    @Override
    public Order getOrderByDirection() {
        return attribute.getOrderByDirection();
    }

    @Override
    public Property<T, V> getProperty() {
        return attribute.getProperty();
    }

    @Override
    public String getPropertyName() {
        return attribute.getPropertyName();
    }

    @Override
    public Property<T, PropertyState> getPropertyState() {
        return attribute.getPropertyState();
    }

    @Override
    public Supplier<Attribute> getReferencedAttribute() {
        return attribute.getReferencedAttribute();
    }

    @Override
    public Class<?> getReferencedClass() {
        return attribute.getReferencedClass();
    }

    @Override
    public ReferentialAction getUpdateAction() {
        return attribute.getUpdateAction();
    }

    @Override
    public boolean isAssociation() {
        return attribute.isAssociation();
    }

    @Override
    public boolean isForeignKey() {
        return attribute.isForeignKey();
    }

    @Override
    public boolean isGenerated() {
        return attribute.isGenerated();
    }

    @Override
    public boolean isIndexed() {
        return attribute.isIndexed();
    }

    @Override
    public boolean isKey() {
        return attribute.isKey();
    }

    @Override
    public boolean isLazy() {
        return attribute.isLazy();
    }

    @Override
    public boolean isNullable() {
        return attribute.isNullable();
    }

    @Override
    public boolean isReadOnly() {
        return attribute.isReadOnly();
    }

    @Override
    public boolean isUnique() {
        return attribute.isUnique();
    }

    @Override
    public boolean isVersion() {
        return attribute.isVersion();
    }

    @Override
    public boolean equals(Object obj) {
        return attribute.equals(obj);
    }

    @Override
    public int hashCode() {
        return attribute.hashCode();
    }

    @Override
    public String toString() {
        return attribute.toString();
    }
}
