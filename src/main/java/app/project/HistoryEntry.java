/*
 * Labelled position with a nesting depth, ordered by position. It converts to and from JSON under
 * keys c, p and d and writes itself to a Parcel. Project casts each of its annotations to this
 * type when saving.
 */
package app.project;

import android.os.Parcel;
import android.os.Parcelable;

import helpers.CreatorFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class HistoryEntry implements Comparable, Parcelable {

    public static final Parcelable.Creator<HistoryEntry> CREATOR = new CreatorFactory(12);
    public String label;
    public Long position;
    public int depth;

    public HistoryEntry() {
    }

    public HistoryEntry(int depth, long position, String label) {
        // These two defaults are overwritten two lines later by the arguments.
        this.position = 0L;
        this.depth = 0;
        this.label = label;
        this.position = position;
        this.depth = depth;
    }

    public static HistoryEntry fromJson(JSONObject jo) throws JSONException {
        String sectionTitle = jo.getString("c");
        long position = jo.getLong("p");
        // JSON without a "d" key gives depth 0; "c" and "p" are required, and getString or getLong
        // throws JSONException without them.
        int depth = jo.has("d") ? jo.getInt("d") : 0;
        return new HistoryEntry(depth, position, sectionTitle);
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jo = new JSONObject();
        jo.put("c", label);
        jo.put("p", position);
        jo.put("d", depth);
        return jo;
    }

    @Override
    public int compareTo(final Object o) {
        // Comparing with null gives 0; otherwise entries order by position, and both positions
        // must be non-null for the Long compare.
        if (o == null) return 0;
        else {
            final HistoryEntry se2 = (HistoryEntry) o;
            Long a2 = se2.position;
            return position.compareTo(a2);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        // A presence byte of 0 or 1 precedes the long, so a null position can be told apart from
        // any real value.
        if (position == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(position);
        }
        dest.writeInt(depth);
    }

}
