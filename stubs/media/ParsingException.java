// Stands in for the player library's parse failure of loaded data.
package media;

public class ParsingException extends player.common.ParserException {
    public ParsingException(Throwable cause) {
        super(cause);
    }
}
