// Stand-in for CameraX's ProcessCameraProvider (CameraX is only on Google's Maven, not served
// here). Its one camera faces back and sees the image file named by the system property
// certcheck.camera.frame; bound use cases are unbound when their lifecycle owner is destroyed.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ProcessCameraProvider {

    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(@NonNull Context context) {
        return Futures.immediateFuture(new ProcessCameraProvider());
    }

    public void bindToLifecycle(@NonNull LifecycleOwner owner, @NonNull CameraSelector selector, UseCase... useCases) {
        if (selector.getLensFacing() != CameraSelector.LENS_FACING_BACK) {
            throw new IllegalArgumentException("No available camera can be found");
        }
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                unbindAll();
            }
        });
        String path = System.getProperty("certcheck.camera.frame");
        for (UseCase useCase : useCases) {
            bound.add(useCase);
            useCase.onAttach(path == null ? null : new File(path));
        }
    }

    public void unbindAll() {
        for (UseCase useCase : bound) {
            useCase.onDetach();
        }
        bound.clear();
    }
}
