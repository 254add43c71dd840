// Stands in for the player view's full-screen button listener.
package w1;

public interface f_2 {
    void d();
}
