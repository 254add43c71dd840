// Stands in for a timed-text node: tag, text or image, active time and region, and its children.
package subtitle;

import android.text.SpannableStringBuilder;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import cue.TextBlock;

public final class HtmlParser {
    public final String tag;
    public final String text;
    public final long startTimeUs;
    public final long endTimeUs;
    public final String regionId;
    public final String imageId;
    public final ArrayList<HtmlParser> children = new ArrayList<>();

    public HtmlParser(String tag, String text, long startTimeUs, long endTimeUs, String regionId, String imageId) {
        this.tag = tag;
        this.text = text;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.regionId = regionId;
        this.imageId = imageId;
    }

    public boolean isActive(long timeUs) {
        return (startTimeUs < 0 || startTimeUs <= timeUs) && (endTimeUs < 0 || timeUs < endTimeUs);
    }

    /** All start and end times of this node and its children. */
    public void collectKeys(TreeSet out, boolean descendsPNode) {
        if (startTimeUs >= 0) {
            out.add(startTimeUs);
        }
        if (endTimeUs >= 0) {
            out.add(endTimeUs);
        }
        for (HtmlParser child : children) {
            child.collectKeys(out, descendsPNode || "p".equals(tag));
        }
    }

    /** (region, image id) of every active image node. */
    public void collectPairs(long timeUs, String inheritedRegion, List out) {
        if (!isActive(timeUs)) {
            return;
        }
        String region = regionId != null ? regionId : inheritedRegion;
        if (imageId != null) {
            out.add(new Pair(region, imageId));
        }
        for (HtmlParser child : children) {
            child.collectPairs(timeUs, region, out);
        }
    }

    /** The active text of each region, into one cue builder per region. */
    public void collectSpans(long timeUs, boolean descendsPNode, String inheritedRegion, TreeMap out) {
        if (!isActive(timeUs)) {
            return;
        }
        String region = regionId != null ? regionId : inheritedRegion;
        if (text != null || "br".equals(tag)) {
            TextBlock block = (TextBlock) out.get(region);
            if (block == null) {
                block = new TextBlock();
                block.text = new SpannableStringBuilder();
                out.put(region, block);
            }
            ((SpannableStringBuilder) block.text).append(text != null ? text : "\n");
        }
        for (HtmlParser child : children) {
            child.collectSpans(timeUs, descendsPNode || "p".equals(tag), region, out);
        }
    }

    /** Images are placed through collectPairs; text regions keep their blocks as collected. */
    public void collectImages(long timeUs, Map globalStyles, HashMap regions, String inheritedRegion, TreeMap out) {
    }
}
