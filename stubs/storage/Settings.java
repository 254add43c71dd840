// Stand-in for the crash reporter's settings.
package storage;

public class Settings {
}
