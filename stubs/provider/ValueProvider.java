// Stand-in for a lazy value provider.
package provider;

public interface ValueProvider {
    Object get();
}
