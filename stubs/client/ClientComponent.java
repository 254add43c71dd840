// Stand-in for the event transport's client, built from its settings; it sends nothing.
package client;

import backend.ExecutorConfig;
import cache.CacheConfig;
import logging.LoggingConfig;
import network.NetworkConfig;

import java.util.concurrent.Executor;

public final class ClientComponent {
    public final Executor executor;
    public final ExecutorConfig executorConfig;
    public final NetworkConfig networkConfig;
    public final CacheConfig cacheConfig;
    public final LoggingConfig loggingConfig;

    public ClientComponent(Executor executor, ExecutorConfig executorConfig, NetworkConfig networkConfig, CacheConfig cacheConfig, LoggingConfig loggingConfig) {
        this.executor = executor;
        this.executorConfig = executorConfig;
        this.networkConfig = networkConfig;
        this.cacheConfig = cacheConfig;
        this.loggingConfig = loggingConfig;
    }
}
