// Stand-in for CameraX's UseCase (CameraX is only on Google's Maven, not served here): what a
// camera provider binds; the stand-in camera attaches the image file it sees, or null for none.
package androidx.camera.core;

import androidx.annotation.Nullable;

import java.io.File;

public abstract class UseCase {

    /** Called by the camera provider when it binds this use case to the camera. */
    public abstract void onAttach(@Nullable File frame);

    /** Called by the camera provider when it unbinds this use case. */
    public abstract void onDetach();
}
