// Stand-in for the image loader's byte array pool.
package s2;

public class f_2 {
}
