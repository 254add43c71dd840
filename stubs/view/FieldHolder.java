// Stand-in for the seven-slot holder of a dependency graph's parts.
package view;

public class FieldHolder {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
    public Object seventh;
}
