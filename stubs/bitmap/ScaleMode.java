// Stands in for the image loader's down-sampling strategies.
package bitmap;

public enum ScaleMode {
    CROP, FIT
}
