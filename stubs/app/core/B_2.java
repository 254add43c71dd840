// Stand-in for the measurement SDK's configuration.
package app.core;

public class B_2 {
}
