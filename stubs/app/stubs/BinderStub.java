// Stand-in for Play services' binder stub base: a local Binder that answers for its own interface.
package app.stubs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class BinderStub extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
