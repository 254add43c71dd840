// Stand-in for the dependency injector's factory of one instance.
package inject;

public interface InstanceProvider extends Provider {
}
