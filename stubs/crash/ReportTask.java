// Stand-in for Crashlytics' step that writes a crash report; crash reporting records nothing here.
package crash;

import controller.SettingsController;

import java.util.concurrent.Callable;

public final class ReportTask implements Callable<Object> {
    public final ReportingController controller;
    public final long timestamp;
    public final Throwable throwable;
    public final Thread thread;
    public final SettingsController settings;

    public ReportTask(ReportingController controller, long timestamp, Throwable throwable, Thread thread, SettingsController settings) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.throwable = throwable;
        this.thread = thread;
        this.settings = settings;
    }

    /**
     * Unlike Crashlytics, which writes the fatal event to disk in this step, this stub's call
     * writes nothing and returns null. A step submitted through the stub worker therefore finishes
     * successfully with a null result.
     */
    @Override
    public Object call() {
        return null;
    }
}
