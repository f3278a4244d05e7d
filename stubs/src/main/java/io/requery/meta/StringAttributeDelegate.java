/*
 * Stand-in for requery 1.6.1's io.requery.meta.StringAttributeDelegate, which no registry serves
 * (requery 1.6.0, the newest served, lacks it). Written from the entity classes that call it and
 * from requery 1.6.0's interfaces: an AttributeDelegate that also serves as a StringAttribute.
 */
package io.requery.meta;

import io.requery.query.Expression;
import io.requery.query.LogicalCondition;
import io.requery.query.function.Lower;
import io.requery.query.function.Substr;
import io.requery.query.function.Trim;
import io.requery.query.function.Upper;

public class StringAttributeDelegate<T, V> extends AttributeDelegate<T, V> implements StringAttribute<T, V> {

    private final StringAttribute<T, V> attribute;

    public StringAttributeDelegate(StringAttribute<T, V> attribute) {
        super(attribute);
        this.attribute = attribute;
    }

    @Override
    public LogicalCondition<? extends Expression<V>, ? extends Expression<V>> equalsIgnoreCase(CharSequence string) {
        return attribute.equalsIgnoreCase(string);
    }

    @Override
    public Substr<V> substr(int offset, int length) {
        return attribute.substr(offset, length);
    }

    @Override
    public Upper<V> upper() {
        return attribute.upper();
    }

    @Override
    public Lower<V> lower() {
        return attribute.lower();
    }

    @Override
    public Trim<V> trim(String chars) {
        return attribute.trim(chars);
    }

    @Override
    public Trim<V> trim() {
        return attribute.trim();
    }
}
