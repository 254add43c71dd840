// Stand-in for the image loader's target size.
package layout;

public class Dimensions {
    public int width;
    public int height;
}
