// Stands in for the player's preparation status.
package player;

public enum PlayerStatus {
    IDLE, PREPARED
}
