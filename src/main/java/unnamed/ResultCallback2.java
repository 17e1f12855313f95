/*
 * Reports whether an operation succeeded, along with the RecyclerView holder involved.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public interface ResultCallback2 {
    void onResult(boolean isSuccess, ViewHolder holder);
}
