// Stands in for the player library's memory allocator.
package player.upstream;

public interface Allocator {
}
