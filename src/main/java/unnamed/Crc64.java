/*
 * Computes a 64-bit CRC with the reflected ECMA polynomial behind java.util.zip.Checksum,
 * processing eight bytes per step through precomputed slice tables. The static block builds
 * tables[0] for single bytes and derives the other seven from it. update inverts the stored value
 * on entry and exit, so repeated calls over consecutive chunks continue one checksum; reset
 * returns it to 0.
 */
package unnamed;

import java.util.zip.Checksum;

public class Crc64 implements Checksum {
    // Represents original values from the ECMA standard.
    private static final long CRC64_POLY64X = 0xc96c5795d7870f42L;

    /**
     * tables[k][i] is the CRC contribution of byte i followed by k zero bytes.
     */
    private static final long[][] tables = new long[8][256];

    static {
        // Building our lookup tables.
        for (int i = 0; i < 256; i++) {
            long fe = i;
            // Eight shift steps are applied, one for each bit of the byte value.
            for (int j = 0; j < 8; j++) {
                // Check if the first bit is set.
                if ((fe & 1) == 1) {
                    // Shift right and XOR original values from the ECMA.
                    fe = (fe >>> 1) ^ CRC64_POLY64X;
                } else {
                    // Shift right.
                    fe = fe >>> 1;
                }
            }
            tables[0][i] = fe;
        }

        for (int i = 0; i < 256; i++) {
            long val = tables[0][i];
            for (int slice = 1; slice < 8; slice++) {

                // Advancing by one zero byte turns table k-1 into table k.
                val = (val >>> 8) ^ tables[0][(int) (val & 0xFF)];
                tables[slice][i] = val;

            }
        }
    }

    private long crc = 0;

    @Override
    public long getValue() {
        return crc;
    }

    @Override
    public void reset() {
        crc = 0;
    }

    /**
     * Checksums the first length bytes of the array, starting at offset 0.
     */
    public void updateLength(byte[] b, int length) {
        update(b, 0, length);
    }

    /**
     * Updates this crc64 checksum with the provided bytes.
     */

    @Override
    public void update(int b) {
        // Only the low 8 bits are used; for example, 0x1FF is treated as 0xFF.
        updateLength(new byte[]{(byte) (b & 0xFF)}, 1);
    }

    @Override
    public void update(byte[] b, int off, int len) {

        // Recovers the internal state from the stored, inverted value.
        crc = crc ^ 0xffffffffffffffffL;
        int current = off;
        int length = len;

        // For example, 11 bytes run one 8-byte step here, then 3 single-byte steps below.
        while (length >= 8) {
            // Byte k of the block is looked up in tables[7-k], because 7-k bytes still follow it.
            // The top byte needs no mask, since >>> 56 leaves 8 bits.
            crc = tables[7][(int) ((crc & 0xFF) ^ (b[current] & 0xFF))] ^
                    tables[6][(int) ((((crc >>> 8) & 0xFF)) ^ (b[current + 1] & 0xFF))] ^
                    tables[5][(int) ((((crc >>> 16) & 0xFF)) ^ (b[current + 2] & 0xFF))] ^
                    tables[4][(int) ((((crc >>> 24) & 0xFF)) ^ (b[current + 3] & 0xFF))] ^
                    tables[3][(int) ((((crc >>> 32) & 0xFF)) ^ (b[current + 4] & 0xFF))] ^
                    tables[2][(int) ((((crc >>> 40) & 0xFF)) ^ (b[current + 5] & 0xFF))] ^
                    tables[1][(int) ((((crc >>> 48) & 0xFF)) ^ (b[current + 6] & 0xFF))] ^
                    tables[0][(int) (((crc >>> 56)) ^ (b[current + 7] & 0xFF))];
            current += 8;
            length -= 8;
        }

        while (length > 0) {
            // Single-byte step for the 0 to 7 bytes left after the 8-byte steps.
            crc = tables[0][(int) ((crc ^ b[current]) & 0xFF)] ^ (crc >>> 8);
            current++;
            length--;
        }

        crc = crc ^ 0xffffffffffffffffL;
    }
}
