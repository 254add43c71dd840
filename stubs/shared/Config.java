// Stand-in for the pose runtime's configuration.
package shared;

public class Config {
}
