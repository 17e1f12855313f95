/*
 * Reads fields of a table held in a ByteBuffer through relative offsets. init stores the table
 * position and finds its vtable by subtracting the int stored there; the vtable's first short is
 * taken as its size. getFieldOffset reads shorts from the vtable and returns 0 for indices at or
 * past that size. Vector helpers follow an int offset from a field to the vector's length word.
 */
package unnamed;

import java.nio.ByteBuffer;

public class Table {
    protected int offset;
    protected ByteBuffer buffer;
    private int vtableStart;
    private int vtableSize;
    BufferCache cache = BufferCache.getDefault();

    protected int readOffset(int position) {
        int pointerRead = this.buffer.getInt(position);
        return position + pointerRead;
    }

    protected int getFieldOffset(int vtableIndex) {
        if (vtableIndex >= this.vtableSize) {
            return 0;
        } else {
            return this.buffer.getShort(this.vtableStart + vtableIndex);
        }
    }

    /**
     * This must run before any other read, since the readers use buffer, offset and the vtable
     * fields without checks.
     */
    protected void init(int position, ByteBuffer buffer) {
        this.buffer = buffer;
        if (buffer != null) {
            this.offset = position;
            int offsetToVtable = this.buffer.getInt(position);
            this.vtableStart = position - offsetToVtable;
            this.vtableSize = this.buffer.getShort(this.vtableStart);
        } else {
            this.offset = 0;
            this.vtableStart = 0;
            this.vtableSize = 0;
        }

    }

    /**
     * Vector data starts after its 4-byte length: with offset 100, field position 8 and a stored
     * 20, the length sits at 128 and the data at 132.
     */
    protected int getVectorStart(int position) {
        int pos = position + this.offset;
        return pos + this.buffer.getInt(pos) + 4;
    }

    protected int getVectorLength(int position) {
        int pos = position + this.offset;
        pos += this.buffer.getInt(pos);
        return this.buffer.getInt(pos);
    }
}
