package unnamed;

/**
 * A {@link Resource} wrapping an in memory byte array.
 */
public class ByteArrayResource implements Resource<byte[]> {
    private final byte[] data;

    public ByteArrayResource(byte[] data) {
        this.data = ArrayCopies.copyOf(data);
    }

    /** Returns the size of the array. */
    @Override
    public int getSize() {
        return data.length;
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    /** Returns the array wrapped by this container. */
    @Override
    public byte[] get() {
        // This is the stored array itself. Writes through it change this resource.
        return data;
    }

    /**
     * The array holds no other resources, so there is nothing to release.
     */
    @Override
    public void recycle() {
        // Do nothing.
    }
}
