// Stands in for AndroidX MutableLiveData under its own name; the same class as B_2 (see A_2 for the work).
package androidx.lifecycle;

public class MutableLiveData extends B_2 {
    public MutableLiveData() {
    }

    public MutableLiveData(Object value) {
        super(value);
    }
}
