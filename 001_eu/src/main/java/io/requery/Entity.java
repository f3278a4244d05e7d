package io.requery;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class as to be processed for annotation code generation.
 */
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Entity {

    /**
     * The generated name for the interface, this will by default be
     * simply a variation on the class name if not configured.
     */
    String name() default "";

    /**
     * The model name, only required if building with multiple models in
     * the same project.
     */
    String model() default "";

    /**
     * A custom builder class to use for constructing instances of the entity.
     */
    Class<?> builder() default void.class;

    /**
     * Determines whether the entity should cache its results; default is true.
     */
    boolean cacheable() default true;

    /**
     * Determines whether {@link io.requery.Copyable} is implemented on the entity,
     * defaults to false.
     */
    boolean copyable() default false;

    /**
     * Mark whether the entity can be extended, defaults to yes.
     */
    boolean extendable() default true;

    /**
     * Whether the entity generated is immutable.
     */
    boolean immutable() default false;

    /**
     * Stateless entities do not keep track state changes; equivilent to
     * a {@link #immutable()} entity but without implemented the
     * {@link io.requery.Immutable} interface.
     */
    boolean stateless() default false;

    /**
     * Determines the naming style for properties (methods / fields).
     */
    PropertyNameStyle propertyNameStyle() default PropertyNameStyle.BEAN;

    /**
     * Determines the visibility for properties.
     * {@link PropertyVisibility#PUBLIC} is recommended if a proguard library jar
     * is not being used.
     */
    PropertyVisibility propertyVisibility() default PropertyVisibility.PRIVATE;
}
