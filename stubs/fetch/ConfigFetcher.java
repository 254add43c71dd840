// Stand-in for Firebase installations: with no server, the installation token is this device's own id, given at once.
package fetch;

import app.tasks2.Task;

import java.util.UUID;

public final class ConfigFetcher implements ConfigFetcherComponent {
    public final String token = UUID.randomUUID().toString();

    @Override
    public Task fetch() {
        return taskutil.Tasks.forResult(this.token);
    }
}
