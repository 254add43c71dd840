/*
 * Holds two separate lists, items and entries, both empty at construction.
 */
package app.resources;

import java.util.ArrayList;

public final class Groups {
    public final ArrayList items;
    public final ArrayList entries;

    public Groups() {
        items = new ArrayList();
        entries = new ArrayList();
    }
}
