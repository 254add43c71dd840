package p2;

import java.io.InputStream;

public final class m_2 implements f_2 {
    public final s2.f_2 a;

    public m_2(s2.f_2 a) {
        this.a = a;
    }

    @Override
    public final Class a() {
        return InputStream.class;
    }

    @Override
    public final g_2 b(Object o) {
        // Callers must pass an InputStream, matching the class returned by a(); anything else
        // throws ClassCastException.
        InputStream stream = (InputStream) o;
        return new i(stream, a);
    }
}
