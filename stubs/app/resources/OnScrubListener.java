// Stands in for the media UI library's TimeBar.OnScrubListener: a time bar reports drags on it in milliseconds.
package app.resources;

public interface OnScrubListener {
    void onScrubStart(long position);

    void onScrubMove(long position);

    void onScrubStop(long position, boolean canceled);
}
