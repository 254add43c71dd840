// Stand-in for media3's track selection dialog as its option clicks reach it: which menu (kind),
// the view holding its labels (host.state.labels) and the dialog to close (owner.dialog).
package app.resources;

import android.app.Dialog;

public final class TrackMenu {
    public int kind;
    public Host host;
    public Owner owner;

    public static final class Host {
        public State state;
    }

    public static final class State {
        public Object labels;
    }

    public static final class Owner {
        public Dialog dialog;
    }
}
