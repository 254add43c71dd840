// Stand-in for a lookup table of the pose detector's runtime graph; no model runs here.
package runtime;

public class LookupTable {
}
