// Stand-in for com.google.android.material.snackbar.SnackbarManager.Callback: how the manager shows and dismisses a snackbar.
package snackbar;

public interface SnackbarCallback {
    void show();

    void dismiss(int event);
}
