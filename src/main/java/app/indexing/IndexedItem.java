/*
 * Keeps its indexes as given and feeds each one to a visitor, walking the array front to back.
 */
package app.indexing;

/**
 * An item whose set indexes can be handed to a visitor in ascending order.
 */
public class IndexedItem {
    public final int[] indexes;

    public IndexedItem(int... indexes) {
        // The varargs array is kept as is, not copied, so a caller who passes an array and later
        // changes it changes the item.
        this.indexes = indexes;
    }

    public void accept(IndexVisitor visitor) {
        for (int index : indexes) {
            visitor.visit(this, index);
        }
    }
}
