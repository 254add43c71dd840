// Stand-in for a parameter of the analytics SDK's codeless event.
package binding;

import java.util.ArrayList;

public class RecordingParameter {
    public String name;
    public String value;
    /** "absolute" or "relative". */
    public String type = "absolute";
    public ArrayList path = new ArrayList();
}
