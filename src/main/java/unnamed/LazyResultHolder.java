/*
 * Holds a message that can exist as serialized bytes, as a parsed SegmentStyle, or both, and
 * converts between the two forms lazily. initValue parses source on first demand with loadConfig
 * and caches those bytes; getItems serializes value on demand; swapValue replaces the value and
 * discards any bytes. value and cachedItems are volatile, and both lazy paths recheck their field
 * inside a lock on this.
 */
package unnamed;

public class LazyResultHolder {
    private static final ExtensionRegistry logger = ExtensionRegistry.getEmptyRegistry();
    private ByteSequence source;
    private ExtensionRegistry loadConfig;
    /**
     * Once set by initValue, value stays non-null until swapValue replaces it.
     */
    protected volatile SegmentStyle value;
    private volatile ByteSequence cachedItems;

    protected void initValue(SegmentStyle vararg) {
        if (this.value != null) {
            return;
        }
        synchronized (this) {
            if (this.value == null) {
                try {
                    if (this.source != null) {
                        // The parser comes from the instance passed in, so the caller decides
                        // which message type the bytes become.
                        this.value = (SegmentStyle) vararg.getParser().parseFrom(this.source, this.loadConfig);
                        this.cachedItems = this.source;
                    } else {
                        this.value = vararg;
                        this.cachedItems = ByteSequence.EMPTY;
                    }
                } catch (InvalidProtocolException e) {
                    this.value = vararg;
                    this.cachedItems = ByteSequence.EMPTY;
                }
            }
        }
    }

    /**
     * Prefers the cached byte length, then the raw source length, then the value's serialized
     * size, and returns 0 when none is set.
     */
    public int size() {
        if (this.cachedItems != null) {
            return this.cachedItems.size();
        }
        if (this.source != null) {
            return this.source.size();
        }
        return this.value != null ? this.value.getSerializedSize() : 0;
    }

    public SegmentStyle getValueOrInit(SegmentStyle vararg) {
        initValue(vararg);
        return value;
    }

    public SegmentStyle swapValue(SegmentStyle vararg) {
        SegmentStyle old = this.value;
        // Clearing source and cachedItems makes later size and getItems calls derive their result
        // from the new value.
        this.source = null;
        this.cachedItems = null;
        this.value = vararg;
        return old;
    }

    public ByteSequence getItems() {
        ByteSequence result;
        if (this.cachedItems != null) {
            return this.cachedItems;
        }
        if (this.source != null) {
            return this.source;
        }
        synchronized (this) {
            if (this.cachedItems == null) {
                result = this.value == null ? ByteSequence.EMPTY : this.value.toByteSequence();
                this.cachedItems = result;
                return this.cachedItems;
            }
            result = this.cachedItems;
        }
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LazyResultHolder)) {
            return false;
        }
        LazyResultHolder other = (LazyResultHolder) obj;
        BaseSegmentStyle thisValue = this.value;
        BaseSegmentStyle otherValue = other.value;
        // When neither side is parsed, the bytes are compared. When only one side is parsed, the
        // other side is parsed with that type's default instance before comparing.
        if (thisValue == null && otherValue == null) {
            return getItems().equals(other.getItems());
        }
        if (thisValue != null && otherValue != null) {
            return thisValue.equals(otherValue);
        }
        if (thisValue != null) {
            return thisValue.equals(other.getValueOrInit(thisValue.getDefaultInstance()));
        }
        return getValueOrInit(otherValue.getDefaultInstance()).equals(otherValue);
    }

    @Override
    public int hashCode() {
        // A constant hash keeps equal holders hashing alike whether they hold bytes or a parsed
        // value.
        return 1;
    }
}
