// Stand-in for the billing request's completion listener.
package shared;

public interface CompletionListener {
    void onComplete(boolean success);
}
