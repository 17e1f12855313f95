/*
 * Base callback for a result or a TaskError, plus cancellation. onSuccess passes the result on
 * with a null error.
 */
package unnamed;

import android.annotation.SuppressLint;

public abstract class ResultCallback<I> {
    public abstract void onResult(@SuppressLint("UnknownNullness") I result, TaskError error);

    public abstract void onCancel();

    public void onSuccess(@SuppressLint("UnknownNullness") I result) {
        this.onResult(result, null);
    }
}
