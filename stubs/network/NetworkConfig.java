// Stand-in for the event transport's network settings; nothing is sent, so it holds no settings.
package network;

public class NetworkConfig {
}
