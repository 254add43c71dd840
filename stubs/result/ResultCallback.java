// Stands in for AndroidX ActivityResultCallback: receives what an activity-result launcher's contract made of the result.
package result;

public interface ResultCallback {
    void onResult(Object result);
}
