// Stand-in for the media library's result consumer.
package util;

public interface ResultConsumer {
    void accept(Object result);
}
