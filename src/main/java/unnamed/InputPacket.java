/*
 * Pairs a camera image packet with a JPEG quality as an ImageFormatConverter processing request.
 * The constructor rejects a null packet and stores the quality unchecked. equals accepts any
 * ProcessRequest whose getters return an equal packet and the same quality, not only another
 * InputPacket. hashCode mixes both fields with the constant 1000003, so equal requests hash alike.
 */
package unnamed;

final class InputPacket extends ImageFormatConverter.ProcessRequest {

    private final Packet<androidx.camera.core.e0> packet;

    private final int jpegQuality;

    /**
     * Throws NullPointerException before assigning either field when the packet is null.
     */
    InputPacket(Packet<androidx.camera.core.e0> imagePacket, int i) {
        if (imagePacket != null) {
            this.packet = imagePacket;
            this.jpegQuality = i;
            return;
        }
        throw new NullPointerException("Null packet");
    }

    @Override
    int getJpegQuality() {
        return this.jpegQuality;
    }

    @Override
    Packet<androidx.camera.core.e0> getImageProxy() {
        return this.packet;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ImageFormatConverter.ProcessRequest) {
            ImageFormatConverter.ProcessRequest other = (ImageFormatConverter.ProcessRequest) obj;
            if (!this.packet.equals(other.getImageProxy()) || this.jpegQuality != other.getJpegQuality()) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        return ((this.packet.hashCode() ^ 1000003) * 1000003) ^ this.jpegQuality;
    }

    public String toString() {
        return "In{packet=" + this.packet + ", jpegQuality=" + this.jpegQuality + "}";
    }
}
