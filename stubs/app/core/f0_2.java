// Stand-in for the measurement SDK's storage.
package app.core;

public class f0_2 {
}
