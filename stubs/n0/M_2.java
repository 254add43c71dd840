// Stands in for the player interface a player view holds.
package n0;

public interface M_2 {
}
