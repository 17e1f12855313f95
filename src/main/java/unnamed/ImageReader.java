/*
 * Puts one interface over two image sources, a ParcelFileDescriptor or an InputStream, built on
 * Glide's rewinders and header parsers. Each read, whether header type, orientation or full
 * decode, first rewinds to the start of the data. A header probe can therefore run before the
 * decode without consuming the bytes the decode needs. close ends use of the reader.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

interface ImageReader {
    Bitmap decode(BitmapFactory.Options options) throws IOException;

    ImageHeaderParser.ImageType getImageType() throws IOException;

    int getOrientation() throws IOException;

    void close();

    public static final class ParcelImageReader implements ImageReader {

        private final ArrayPool arrayPool;

        private final List<ImageHeaderParser> parsers;

        private final ParcelFileDescriptorRewinder rewinder;

        ParcelImageReader(ParcelFileDescriptor descriptor, List<ImageHeaderParser> parserList, ArrayPool pool) {
            this.arrayPool = ArrayCopies.requireNonNull(pool);
            this.parsers = ArrayCopies.requireNonNull(parserList);
            this.rewinder = new ParcelFileDescriptorRewinder(descriptor);
        }

        @Override
        public int getOrientation() throws IOException {
            // The rewinder itself is passed, so Glide's parser utilities can rewind the descriptor
            // for each parser they try.
            return com.bumptech.glide.load.ImageHeaderParserUtils.getOrientation(parsers, rewinder, arrayPool);
        }

        @Override
        public Bitmap decode(BitmapFactory.Options options) throws IOException {
            // Rewinding first matters because an earlier header read may have left the
            // descriptor's offset past the start.
            return BitmapFactory.decodeFileDescriptor((rewinder.rewindAndGet()).getFileDescriptor(), null, options);
        }

        /**
         * Nothing is released here, so the descriptor stays open for whoever created it.
         */
        @Override
        public void close() {
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            return com.bumptech.glide.load.ImageHeaderParserUtils.getType(parsers, rewinder, arrayPool);
        }
    }

    public static final class StreamImageReader implements ImageReader {

        private final ArrayPool arrayPool;

        private final List<ImageHeaderParser> parsers;

        private final com.bumptech.glide.load.data.InputStreamRewinder streamRewinder;

        StreamImageReader(InputStream stream, List<ImageHeaderParser> parserList, ArrayPool pool) {
            this.arrayPool = ArrayCopies.requireNonNull(pool);
            this.parsers = ArrayCopies.requireNonNull(parserList);
            // The rewinder wraps the stream using buffers from the array pool; every read below
            // takes the stream from rewindAndGet so it starts at the first byte.
            this.streamRewinder = new com.bumptech.glide.load.data.InputStreamRewinder(stream, pool);
        }

        @Override
        public int getOrientation() throws IOException {
            return com.bumptech.glide.load.ImageHeaderParserUtils.getOrientation(this.parsers, this.streamRewinder.rewindAndGet(), this.arrayPool);
        }

        @Override
        public Bitmap decode(BitmapFactory.Options options) throws IOException {
            return BitmapFactory.decodeStream(this.streamRewinder.rewindAndGet(), null, options);
        }

        @Override
        public void close() {
            // Called once the reads are finished; only the stream-based reader does work on close.
            this.streamRewinder.fixMarkLimits();
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            return com.bumptech.glide.load.ImageHeaderParserUtils.getType(this.parsers, this.streamRewinder.rewindAndGet(), this.arrayPool);
        }
    }

}
