// Stands in for the player view's controller visibility listener.
package w1;

public interface m_2 {
    void e();
}
