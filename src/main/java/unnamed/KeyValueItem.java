/*
 * Mutable list entry pairing a key, fixed at construction, with a changeable value. It also holds
 * a timestamp starting at 0, plus checked and hidden flags.
 */
package unnamed;

public class KeyValueItem {

    // 键
    private String key;

    // 值
    private String value;

    // 时间戳
    private long timestamp = 0;

    // 是否被选中标识
    private boolean checked;

    private boolean hidden;

    public KeyValueItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
