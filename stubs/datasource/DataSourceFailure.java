// Stands in for the player library's data source failure with its reason code.
package datasource;

import java.io.IOException;

public class DataSourceFailure extends IOException {
    /** The reason given when none is: unspecified I/O. */
    public static final int defaultReason = 2000;

    public final int reason;

    public DataSourceFailure(int reason) {
        this.reason = reason;
    }
}
