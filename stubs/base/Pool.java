// Stand-in for the image loader's object pool.
package base;

public class Pool {
}
