// Stand-in for one entry of media3's track selection dialog: its track's group (source), the
// track's index in it and the label shown.
package app.resources;

import media.TrackOverride;

public final class TrackOption {
    public TrackOverride source;
    public int index;
    public String label;
}
