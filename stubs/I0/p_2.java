// Stand-in for the media loader's error thrower.
package I0;

public interface p_2 {
    /** Throws the loader's pending error, if any. */
    void a();
}
