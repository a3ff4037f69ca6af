// Stand-in for CameraX's PreviewView (CameraX is only on Google's Maven, not served here): a view
// that shows the picture the stand-in camera sees as its background.
package androidx.camera.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {

    private ImplementationMode implementationMode = ImplementationMode.SURFACE_VIEW;

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public enum ImplementationMode {
        SURFACE_VIEW,
        TEXTURE_VIEW
    }

    public void setPreferredImplementationMode(ImplementationMode implementationMode) {
        this.implementationMode = implementationMode;
    }

    public Preview.SurfaceProvider createSurfaceProvider() {
        return frame -> setBackground(frame == null ? null : Drawable.createFromPath(frame.getPath()));
    }
}
