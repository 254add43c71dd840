// Stand-in for the billing library's proxy activity; no billing flow starts it here.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    /** Receives the flow's response code. */
    public ResultReceiver w;
}
