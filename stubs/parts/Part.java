// Stand-in for one part of the pose runtime's graph.
package parts;

public class Part {
}
