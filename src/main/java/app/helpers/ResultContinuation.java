package app.helpers;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.HttpsCallableResult;

/**
 * Maps a callable's task to the data of its result.
 */
public final class ResultContinuation implements Continuation<HttpsCallableResult, Object> {

    public static final ResultContinuation INSTANCE = new ResultContinuation();

    @Override
    public Object then(Task<HttpsCallableResult> task) {
        return task.getResult().getData();
    }
}
