/*
 * Stand-in for requery 1.6.1's io.requery.meta.NumericAttributeDelegate, which no registry serves
 * (requery 1.6.0, the newest served, lacks it). Written from the entity classes that call it and
 * from requery 1.6.0's interfaces: an AttributeDelegate that also serves as a NumericAttribute.
 */
package io.requery.meta;

import io.requery.query.function.Abs;
import io.requery.query.function.Avg;
import io.requery.query.function.Round;
import io.requery.query.function.Sum;

public class NumericAttributeDelegate<T, V> extends AttributeDelegate<T, V> implements NumericAttribute<T, V> {

    private final NumericAttribute<T, V> attribute;

    public NumericAttributeDelegate(NumericAttribute<T, V> attribute) {
        super(attribute);
        this.attribute = attribute;
    }

    @Override
    public Abs<V> abs() {
        return attribute.abs();
    }

    @Override
    public Avg<V> avg() {
        return attribute.avg();
    }

    @Override
    public Sum<V> sum() {
        return attribute.sum();
    }

    @Override
    public Round<V> round() {
        return attribute.round();
    }

    @Override
    public Round<V> round(int decimals) {
        return attribute.round(decimals);
    }
}
