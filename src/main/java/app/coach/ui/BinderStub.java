/*
 * Empty Binder subclass; it adds nothing to Binder's own behaviour.
 */
package app.coach.ui;

import android.os.Binder;

public final class BinderStub extends Binder {
}
