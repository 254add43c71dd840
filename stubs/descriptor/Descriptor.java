// Stand-in for a media stream descriptor.
package descriptor;

public class Descriptor {
    public Object data;
}
