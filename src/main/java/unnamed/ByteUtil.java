/*
 * Static helpers for null checks, Java-style hash codes, UTF-8 validation and decoding, and shared
 * empty byte constants. It also declares the freezable list and number-lookup interfaces.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.RandomAccess;

public final class ByteUtil {

  static <T> T checkNotNull(T reference) {
    // Calling getClass on null throws NullPointerException, so this check carries no message.
    reference.getClass();
    return reference;
  }

  static <T> T checkNotNullWithMessage(T reference, String errorMessage) {
    if (reference == null) {
      throw new NullPointerException(errorMessage);
    }
    return reference;
  }

  public static int hashBoolean(boolean b) {
    // The same constants Boolean.hashCode uses.
    return b ? 1231 : 1237;
  }

  public static int hashBytes(byte[] bytes) {
    return hashBytesWithSeed(bytes, 0, bytes.length);
  }

  // Hashes a range of bytes; a zero hash is mapped to 1.
  static int hashBytesWithSeed(byte[] bytes, int offset, int length) {
    // The length is the starting hash. For bytes {1, 2} it starts at 2, then 2*31+1 = 63, then
    // 63*31+2 = 1955.
    int h = updateHash(length, bytes, offset, length);
    h = (h == 0) ? 1 : h;
    return h;
  }

  public static int hashLong(long n) {
    // Folds the high 32 bits into the low ones, as Long.hashCode does; 1L << 32 gives 1.
    return (int) (n ^ (n >>> 32));
  }

  public static final byte[] emptyBytes = new byte[0];
  public static final ByteBuffer emptyBuffer = ByteBuffer.wrap(emptyBytes);
  public static final ByteSequence emptyByteString = ByteSequence.copyFrom(emptyBytes);

  /**
   * Checks whether a number is accepted.
   */
  public interface NumberVerifier {

    public boolean isValidValue(int number);
  }

  /**
   * A random-access list that can be frozen and copied with a given capacity.
   */
  public interface FreezableList<E> extends List<E>, RandomAccess {
    void makeImmutable();

    boolean isModifiable();

    FreezableList<E> mutableCopyWithCapacity(int capacity);
  }

  public interface BooleanList extends FreezableList<Boolean> {
  }

  public interface  IntList extends FreezableList<Integer> {
  }

  public interface LongList extends FreezableList<Long> {
  }

  public interface DoubleList extends FreezableList<Double> {
  }

  public interface FloatList extends FreezableList<Float> {
  }

  public interface NumberLookup<T extends NumberHolder> {
    T findByNumber(int number);
  }

  public interface NumberHolder {
    int getNumber();
  }

  // Merges the second message into a copy of the first one.
  static Object mergeMessages(Object destMsg, Object srcMsg) {
    // Both arguments must be SegmentStyle, or the casts throw ClassCastException; the result is a
    // newly built message.
    return ((SegmentStyle) destMsg).toBuilder().mergeFrom((SegmentStyle) srcMsg).build();
  }

  static final Charset utf8 = Charset.forName("UTF-8");
  static final Charset latin1 = Charset.forName("ISO-8859-1");

  public static boolean isValidUtf8(byte[] byteString) {
    return Utf8Validator.isValid(byteString);
  }

  static int updateHash(int h, byte[] buf, int offset, int length) {
    for (int i = offset; i < offset + length; i++) {
      // Bytes are signed, so values above 127 add negatively; the int wraps silently on overflow.
      h = h * 31 + buf[i];
    }
    return h;
  }

  public static String toUtf8String(byte[] byteString) {
    return new String(byteString, utf8);
  }
}
