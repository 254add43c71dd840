/*
 * Base for one-time setup: construction increments the container's E, initialize() runs
 * doInitialize(), and requireInitialized() guards getters until setup succeeds.
 */
package app.core;

import app.core.k0_2;

public abstract class LazyInitTask extends S0.d_2 {
    public boolean initialized;

    public LazyInitTask(k0_2 container) {
        super(container);
        ((k0_2) this.a).E += 1;
    }

    public final void requireInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public abstract boolean doInitialize();

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        } else {
            // Only a false return sets initialized and increments G; a true return leaves the task
            // uninitialized, so initialize may be called again.
            if (!this.doInitialize()) {
                ((k0_2) this.a).G.incrementAndGet();
                this.initialized = true;
            }

        }
    }
}
