// Stand-in for the player library's record of one load: its id and the request it made.
package events;

import java.util.concurrent.atomic.AtomicLong;

import datasource.DataRequest;

public final class LoadInfo {
    /** Source of the loads' ids. */
    public static final AtomicLong idSource = new AtomicLong();
    public final long id = idSource.getAndIncrement();
    public final DataRequest dataRequest;

    public LoadInfo() {
        this.dataRequest = null;
    }

    public LoadInfo(DataRequest dataRequest) {
        this.dataRequest = dataRequest;
    }
}
