// Stand-in for the analytics SDK's codeless event binding.
package binding;

import java.util.ArrayList;
import java.util.List;

public class RecordingSettings {
    public String appId;
    public List<RecordingParameter> parameters = new ArrayList<>();
}
