// Stand-in for the pose detector's runtime graph: holds its parts; no model runs here.
package runtime;

import parts.Part;

import shared.Config;

public final class RuntimeGraph {
    /** Marker the graph's provider reads before building one. */
    public static final Object instance = new Object();
    public final Part[] parts;
    public final LookupTable[] tables;
    public final Config config;

    public RuntimeGraph(Part first, Part second, Part third, Part fourth, LookupTable fifth, LookupTable sixth, Config config) {
        this.parts = new Part[]{first, second, third, fourth};
        this.tables = new LookupTable[]{fifth, sixth};
        this.config = config;
    }
}
