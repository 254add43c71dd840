// Stand-in for Guava's ImmutableList.of.
package collect;

public final class ListFactory {
    private ListFactory() {
    }

    @SafeVarargs
    public static <E> FixedList<E> of(E... items) {
        return new FixedList<>(items);
    }
}
