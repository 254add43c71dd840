// Stands in for a library setting picked by its number.
package common;

public final class Setting {
    public final int id;

    public Setting(int id) {
        this.id = id;
    }
}
