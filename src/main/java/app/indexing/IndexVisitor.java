/*
 * IndexedItem.accept calls this once per stored index, passing the item too.
 */
package app.indexing;

/**
 * Receives the indexes of an item one by one.
 */
public interface IndexVisitor {
    void visit(IndexedItem item, int index);
}
