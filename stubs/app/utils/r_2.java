// Stand-in for the measurement SDK's bundle key iterator.
package app.utils;

import java.util.Iterator;

public class r_2 implements Iterator {
    public Iterator b;

    @Override
    public boolean hasNext() {
        return b.hasNext();
    }

    @Override
    public Object next() {
        return b.next();
    }
}
