// Stand-in for the ads library's deletion request.
package app.measurement;

public class DeletionRequest {
}
