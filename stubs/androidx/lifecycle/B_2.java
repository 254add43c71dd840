// Stands in for AndroidX MutableLiveData (short name B_2); the work is in A_2 (LiveData).
package androidx.lifecycle;

public class B_2 extends A_2 {
    public B_2() {
    }

    public B_2(Object value) {
        super(value);
    }
}
