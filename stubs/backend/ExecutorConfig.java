// Stand-in for the event transport's executor settings; nothing is sent, so it holds no settings.
package backend;

public class ExecutorConfig {
}
