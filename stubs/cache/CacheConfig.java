// Stand-in for the event transport's cache settings; nothing is sent, so it holds no settings.
package cache;

public class CacheConfig {
}
