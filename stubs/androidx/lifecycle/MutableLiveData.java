// Stands in for AndroidX MutableLiveData: a LiveData whose value its owner sets (see LiveData for the work).
package androidx.lifecycle;

public class MutableLiveData extends LiveData {
    public MutableLiveData() {
    }

    public MutableLiveData(Object value) {
        super(value);
    }
}
