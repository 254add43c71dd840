package app.loader2;

/**
 * Gives the model loader for a model class and a data class.
 */
public interface v_2 {
    v2.p_2 b(Class modelClass, Class dataClass);
}
