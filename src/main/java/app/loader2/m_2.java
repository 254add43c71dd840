package app.loader2;

/**
 * The model cache under its short name.
 */
public final class m_2 extends ModelCache {
    public m_2(long size) {
        super(size);
    }
}
