// Stand-in for the event transport's logging settings; nothing is sent, so it holds no settings.
package logging;

public class LoggingConfig {
}
