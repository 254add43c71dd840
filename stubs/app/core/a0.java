// Stand-in for the measurement SDK's event source.
package app.core;

public class a0 {
}
