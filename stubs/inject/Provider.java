// Stand-in for the dependency injector's provider of one value.
package inject;

public interface Provider {
    Object get();
}
