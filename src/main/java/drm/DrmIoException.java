/*
 * IOException that wraps a cause together with an integer error code.
 */
package drm;

import java.io.IOException;

public final class DrmIoException extends IOException {
    public final int errorCode;

    public DrmIoException(Throwable th, int i) {
        super(th);
        this.errorCode = i;
    }
}
