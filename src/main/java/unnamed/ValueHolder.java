/*
 * Holds one task-center Payload in a final field read through getValue.
 */
package unnamed;

import com.rendalix.afspdf.module.task.bean.TaskCenterBean.Payload;

public class ValueHolder {
    public ValueHolder(Payload value) {
        this.value = value;
    }

    final Payload value;

    public Payload getValue() {
        return this.value;
    }
}
