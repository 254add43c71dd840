// Stand-in for the player library's media configuration; none is given here.
package config;

public class MediaConfig {
}
