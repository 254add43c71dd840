// Stands in for a dash segment's Uri: a base and a range.
package segment;

public final class SegmentUri {
    public final String url;
    public final long start;
    public final long length;

    public SegmentUri(String url, long start, long length) {
        this.url = url;
        this.start = start;
        this.length = length;
    }
}
