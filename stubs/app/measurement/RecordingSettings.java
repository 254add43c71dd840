// Stand-in for the ads library's web source registration request.
package app.measurement;

public class RecordingSettings {
}
