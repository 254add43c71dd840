// Stand-in for the crash reporter's breadcrumb source.
package r5;

public interface a_2 {
    void d(s5.o_2 receiver);
}
