// Stand-in for the material library's R: its ids are the app's own (res/values declares them).
package com.google.android.material;

public final class R {
    public static final class id {
        public static final int snackbar_action = com.sytetor.coachview.R.id.snackbar_action;
        public static final int snackbar_text = com.sytetor.coachview.R.id.snackbar_text;
    }
}
