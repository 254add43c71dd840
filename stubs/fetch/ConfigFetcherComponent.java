// Stand-in for the Firebase installations interface that remote config fetches its token through.
package fetch;

public interface ConfigFetcherComponent {
    app.tasks2.Task fetch();
}
