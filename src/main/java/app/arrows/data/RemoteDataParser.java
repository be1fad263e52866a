package app.arrows.data;

import d.d.a.b.n.b_2;
import d.d.a.b.n.h_2;

import arrows.data.model.FileChecksum;

public final class RemoteDataParser implements b_2 {
    public static final RemoteDataParser INSTANCE = new RemoteDataParser();

    /**
     * Returns null unless task.r() is true. Otherwise returns the result read as FileChecksum.
     */
    @Override
    public final Object a(h_2 task) {
        return task.r() ? ((d.d.c.v.h_2) task.n()).d(FileChecksum.class) : null;
    }
}
