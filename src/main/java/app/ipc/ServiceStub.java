package app.ipc;

import app.stubs.BinderStub;

/**
 * A final subclass that adds no members to BinderStub.
 */
public final class ServiceStub extends BinderStub {
}
