// Stands in for the player's command check.
package player;

public interface PlayerBase {
    boolean isCommandAvailable(int command);
}
