package app.arrows.data;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import arrows.data.model.FileChecksum;

public final class RemoteDataParser implements Continuation {
    public static final RemoteDataParser INSTANCE = new RemoteDataParser();

    /**
     * Returns null unless task.isSuccessful() is true. Otherwise returns the result read as
     * FileChecksum.
     */
    @Override
    public final Object then(Task task) {
        return task.isSuccessful() ? ((DocumentSnapshot) task.getResult()).toObject(FileChecksum.class) : null;
    }
}
