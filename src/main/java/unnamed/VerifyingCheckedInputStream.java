package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CheckedInputStream;
import java.util.zip.Checksum;

/**
 * An {@link InputStream} wrapper which injects {@link CheckedInputStream} so that input data gets verified.
 * Once a certain number of bytes has been read from the stream, the checksum is calculated and verified
 * against the expected value.
 */
public class VerifyingCheckedInputStream extends CheckedInputStream {

  private long bytesRead;
  private long checksumValue;
  private long threshold;
  private long expectedChecksum;
  private String label;

  /**
   *
   * @param in the input stream
   * @param cksum the checksum
   * @param threshold the number of bytes after which the checksum will be calculated
   * @param expectedChecksum the expected checksum value
   * @param label a label used in the error message
   */
  public VerifyingCheckedInputStream(InputStream in, Checksum cksum, long threshold, long expectedChecksum, String label) {
    super(in, cksum);

    this.threshold = threshold;
    this.expectedChecksum = expectedChecksum;
    this.label = label;
  }

  /**
   * Runs after every read; once the threshold is reached, every later read verifies the checksum
   * again over all bytes seen so far.
   */
  private void verifyAfterRead(int n) throws ChecksumException {
    bytesRead += n;

    if (bytesRead >= threshold) {
      // The checksum covers every byte read so far, including bytes past the threshold, so the
      // expected value must match that whole prefix.
      checksumValue = getChecksum().getValue();
      ChecksumValidator.verifyChecksum(checksumValue, expectedChecksum, label);
    }
  }

  /**
   * Stays 0 until the threshold has been reached at least once.
   */
  public long getChecksumValue() {
    return checksumValue;
  }

  @Override
  public int read() throws IOException {
    int n = super.read();

    // read() returns the byte value, not a count: one byte was read unless at end of stream
    verifyAfterRead(n < 0 ? n : 1);

    return n;
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    int n = super.read(b, off, len);

    // n is the byte count, or -1 at end of stream.
    verifyAfterRead(n);

    return n;
  }

}
