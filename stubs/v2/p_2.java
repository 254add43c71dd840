// Stand-in for the image loader's model loader.
package v2;

public interface p_2 {
}
