// Stand-in for an entry of the sparse array group.
package model;

public class Entry {
}
