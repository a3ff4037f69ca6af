// Stand-in for CameraX's ImageProxy (CameraX is only on Google's Maven, not served here): one
// camera frame; the stand-in camera's frames hold one plane, the luminance (Y) plane.
package androidx.camera.core;

import java.nio.ByteBuffer;

public interface ImageProxy extends AutoCloseable {

    int getWidth();

    int getHeight();

    PlaneProxy[] getPlanes();

    /** Hands the frame back to the camera, which then sends the next one. */
    @Override
    void close();

    interface PlaneProxy {
        int getRowStride();

        ByteBuffer getBuffer();
    }
}
