/*
 * Adapts an OutputStream onto a caller-supplied ByteBuffer, writing at its current position and
 * advancing it. Capacity is fixed: a write that does not fit throws EOFException instead of
 * growing the buffer.
 */
package unnamed;

import java.io.EOFException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public final class ByteBufferOutputStream extends OutputStream {
    private final ByteBuffer buffer;

    public ByteBufferOutputStream(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void write(int b) throws EOFException {
        if (!buffer.hasRemaining()) {
            throw new EOFException("Output ByteBuffer has no bytes remaining.");
        }
        buffer.put((byte) b);
    }

    @Override
    public void write(byte[] source, int offset, int length) throws EOFException {
        if (source == null) {
            throw new NullPointerException();
        } else if (offset < 0 || offset > source.length || length < 0 || (offset + length) > source.length || (offset + length) < 0) {
            throw new IndexOutOfBoundsException();
        } else if (length == 0) {
            return;
        }
        if (buffer.remaining() < length) {
            throw new EOFException("Output ByteBuffer has insufficient bytes remaining.");
        }
        buffer.put(source, offset, length);
    }
}
