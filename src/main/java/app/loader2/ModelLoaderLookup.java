/*
 * One-method lookup keyed by two classes, the model class first and the data class second.
 */
package app.loader2;

/**
 * Gives the model loader for a model class and a data class.
 */
public interface ModelLoaderLookup {
    v2.p_2 b(Class modelClass, Class dataClass);
}
