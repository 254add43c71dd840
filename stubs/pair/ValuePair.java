// Stand-in for a pair of values.
package pair;

public class ValuePair {
    public Object first;
    public Object second;
}
