/*
 * Mutable holder of a name and a raw HashMap; the no-argument constructor leaves both null.
 */
package app.core;

import java.util.HashMap;

public final class KeyedParams {
    public String name;
    public HashMap mapField;

    public KeyedParams(String s) {
        this.name = s;
    }

    public KeyedParams() {
    }
}
