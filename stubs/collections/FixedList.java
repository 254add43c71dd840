// Stand-in for the media library's immutable list.
package collections;

import java.util.ArrayList;

public class FixedList extends ArrayList {
}
