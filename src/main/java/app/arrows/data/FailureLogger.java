package app.arrows.data;

import d.d.a.b.n.e_2;

public final class FailureLogger implements e_2 {
    /**
     * Holds no state, so a single shared instance serves every caller.
     */
    public static final FailureLogger INSTANCE = new FailureLogger();

    @Override
    public final void e(Exception exception) {
    }
}
