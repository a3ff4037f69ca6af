// Stand-in for CameraX's Preview (CameraX is only on Google's Maven, not served here): shows what
// the camera sees through its surface provider (the image file of the stand-in camera).
package androidx.camera.core;

import androidx.annotation.Nullable;

import java.io.File;

public final class Preview extends UseCase {

    private SurfaceProvider surfaceProvider;
    private File frame;

    private Preview() {
    }

    public interface SurfaceProvider {
        /** Shows the camera's picture, or nothing when frame is null. */
        void onSurfaceRequested(@Nullable File frame);
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        if (surfaceProvider != null) {
            surfaceProvider.onSurfaceRequested(frame);
        }
    }

    @Override
    public void onAttach(@Nullable File frame) {
        this.frame = frame;
        if (surfaceProvider != null) {
            surfaceProvider.onSurfaceRequested(frame);
        }
    }

    @Override
    public void onDetach() {
        onAttach(null);
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
