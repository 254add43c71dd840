// Stand-in for the Play services Tasks helpers under the name the crash-settings code uses; taskutil.Tasks holds them.
package taskutils;

public class TaskUtils extends taskutil.Tasks {
}
