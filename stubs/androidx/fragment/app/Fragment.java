// Stands in for AndroidX Fragment under its readable name; a join to q_2, which does the work (callers are to point at q_2).
package androidx.fragment.app;

public class Fragment extends q_2 {
}
