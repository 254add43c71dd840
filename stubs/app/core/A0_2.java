// Stand-in for the measurement SDK's trigger registrar.
package app.core;

public class A0_2 {
}
