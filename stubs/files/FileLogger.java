// Stand-in for Crashlytics' log file writer; nothing is logged to files here.
package files;

public class FileLogger {
}
