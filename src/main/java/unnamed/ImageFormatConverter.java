/*
 * Turns a camera image packet into a packet of JPEG bytes. apply picks a path by the image format.
 * JPEG input is copied out as bytes and keeps its existing Exif. YUV_420_888 input is converted to
 * NV21, compressed to JPEG over the crop rectangle with Exif written into the stream, and its Exif
 * is then parsed back from the result. On both paths the source ImageProxy is closed before apply
 * returns or throws, and rotation and capture result carry through unchanged.
 */
package unnamed;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Size;

import androidx.camera.core.ImageProxy;

import com.google.auto.value.AutoValue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Converts different image formats to JPEG.
 */
final class ImageFormatConverter implements
        ProcessingOperation<ImageFormatConverter.ProcessRequest, ImagePacket<byte[]>> {

    /**
     * Input bundle holding the packet whose ImageProxy apply closes, and the JPEG quality, which
     * only the YUV path uses.
     */
    @AutoValue
    abstract static class ProcessRequest {
        abstract int getJpegQuality();

        abstract ImagePacket<ImageProxy> getImageProxy();

        static ProcessRequest create(
                ImagePacket<ImageProxy> inputPacket, int jpegQuality) {
            return new InputPacket(inputPacket, jpegQuality);
        }
    }

    /**
     * Copies the bytes written so far, from index 0 up to the buffer's current position, so the
     * buffer must not have been flipped. For example, after 1200 bytes are written the position is
     * 1200 and 1200 bytes are returned.
     */
    private static byte[] readBufferBytes(ByteBuffer buffer) {
        int size = buffer.position();
        byte[] out = new byte[size];
        buffer.rewind();
        buffer.get(out, 0, size);
        return out;
    }

    /**
     * Parses Exif back out of the freshly encoded JPEG so the returned packet describes what was
     * actually written. An IOException is rethrown as ImageProcessingException with the cause
     * attached.
     */
    private static ExifMetadata extractExif(byte[] jpegBytes) throws ImageProcessingException {
        // Construct Exif object
        try {
            return ExifMetadata.fromInputStream(new ByteArrayInputStream(jpegBytes));
        } catch (IOException e) {
            throw new ImageProcessingException(0,
                    "Failed to extract Exif from YUV-generated JPEG", e);
        }
    }

    @Override
    public ImagePacket<byte[]> apply(ProcessRequest request)
            throws ImageProcessingException {
        // The finally block closes the input image on every exit, including the
        // IllegalArgumentException for an unsupported format, so callers must not touch that
        // ImageProxy after this call.
        try {
            ImagePacket<byte[]> imageOutPacket;
            int format = request.getImageProxy().getFormat();
            if (format == ImageFormat.JPEG) {
                imageOutPacket = processJpeg(request);
            } else if (format == ImageFormat.YUV_420_888) {
                imageOutPacket = processYuv(request);
            } else {
                throw new IllegalArgumentException(
                        "Unexpected format: " + format);
            }
            return imageOutPacket;
        } finally {
            request.getImageProxy().getData().close();
        }
    }

    /**
     * JPEG input is not re-encoded. Its bytes are taken as they are, and the packet's own Exif
     * must be present or requireNonNull throws NullPointerException. Size, crop, rotation and
     * transform are kept as given.
     */
    private ImagePacket<byte[]> processJpeg(ProcessRequest request) {
        ImagePacket<ImageProxy> inputPacket =
                request.getImageProxy();
        byte[] originalJpegBytes = ImageConversion.jpegToBytes(inputPacket.getData());
        ExifMetadata exif = inputPacket.getExif();
        Objects.requireNonNull(exif);
        return ImagePacket.of(
                originalJpegBytes,
                exif,
                ImageFormat.JPEG,
                inputPacket.getSize(),
                inputPacket.getCropRect(),
                inputPacket.getRotationDegrees(),
                inputPacket.getTransform(),
                inputPacket.getCaptureResult());
    }

    private ImagePacket<byte[]> processYuv(
            ProcessRequest request)
            throws ImageProcessingException {
        ImagePacket<ImageProxy> inputPacket =
                request.getImageProxy();
        ImageProxy image = inputPacket.getData();

        Rect cropRect = inputPacket.getCropRect();
        // NV21 is the layout handed to YuvImage below, which then compresses only the crop
        // rectangle.
        byte[] nv21 = ImageConversion.yuvToNv21(image);

        // Compress cropped YUV to JPEG
        YuvImage yuvImage = new YuvImage(nv21, ImageFormat.NV21, image.getWidth(),
                image.getHeight(), null);

        // Capacity is two bytes per cropped pixel, so a 640x480 crop reserves 614400 bytes for the
        // compressed output.
        ByteBuffer out = ByteBuffer.allocateDirect(cropRect.width()
                * cropRect.height() * 2);

        // Exif built from the image and its rotation is inserted as the JPEG bytes stream into the
        // buffer.
        ExifWritingOutputStream exifAddingOutputStream =
                new ExifWritingOutputStream(new ByteBufferOutputStream(out),
                        ExifDataHelper.fromImage(image, inputPacket.getRotationDegrees()));
        yuvImage.compressToJpeg(cropRect, request.getJpegQuality(),
                exifAddingOutputStream);
        byte[] jpegBytes = readBufferBytes(out);
        ExifMetadata exifToReturn = extractExif(jpegBytes);
        // The transform is adjusted for the crop offset, because the output image now starts at
        // the crop's corner.
        Rect rect = TransformHelper.cropTransform(inputPacket.getTransform(),
                cropRect);
        // The output is the crop region itself: size becomes the crop size, and the crop rect
        // becomes the full output bounds from 0,0.
        return ImagePacket.of(
                jpegBytes,
                exifToReturn,
                ImageFormat.JPEG,
                new Size(cropRect.width(), cropRect.height()),
                new Rect(0, 0, cropRect.width(), cropRect.height()),
                inputPacket.getRotationDegrees(),
                rect,
                inputPacket.getCaptureResult());
    }
}
