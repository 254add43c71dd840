// Stand-in for the billing library's log entry.
package com.google.android.gms.internal.play_billing;

public class BillingLogEntry {
}
