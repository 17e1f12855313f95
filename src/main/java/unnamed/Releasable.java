/*
 * A Disposable that also declares release().
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public interface Releasable extends Disposable {

    void release();
}
