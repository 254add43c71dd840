// Stands in for the player library's sample encryption data.
package player.extractor;

public final class CryptoData {
}
