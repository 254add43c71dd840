// Stand-in for the lifecycle library's small object array.
package collection;

public class ArrayStore {
    public int size;
    public Object[] values = new Object[4];
}
