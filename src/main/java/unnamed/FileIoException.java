/*
 * Package-visible IOException subtype that carries only a message.
 */
package unnamed;

import java.io.IOException;

final class FileIoException extends IOException {
    FileIoException(String msg) {
        super(msg);
    }
}
