/*
 * Holds a segment's measured length and its start and end coordinates.
 */
package app.shape;

public final class PathData {
    public float length;
    public float[] startPos;
    public float[] endPos;
}
