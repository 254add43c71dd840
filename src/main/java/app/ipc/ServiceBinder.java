/*
 * Wraps an IBinder with a descriptor string and satisfies IInterface by handing back the same
 * binder from asBinder.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;

public final class ServiceBinder implements IInterface {

    public final IBinder binder;
    public final String descriptor;

    public ServiceBinder(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
