package io.requery;

/**
 * The visibility for properties / methods in a generated entity class.
 * Default is {@link #PRIVATE}. However, sometimes when using multi-module
 * projects it can be useful to set the visibility to public.
 */

public enum PropertyVisibility {
    /**
     * Use public visibility for the generated implementation.
     * <br>
     * Requires ensuring against obfuscation as the classes are still accessible
     * via their public names.
     */
    PUBLIC,
    /**
     * Uses package level or protected visibility where applicable for the generated
     * implementation. This allows for sub classes and java package classes to access.
     */
    PACKAGE,
    /**
     * The default, uses private visibility so that proguard obfuscation will alter the
     * class name. Other classes will have no access except as the interface on the type.
     */
    PRIVATE
}
