package app.ipc;

import app.binder.BinderBase;

/**
 * A final subclass that adds no members to BinderBase.
 */
public final class ServiceStub extends BinderBase {
}
