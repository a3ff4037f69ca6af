/*
 * Forwards start, stop and destroy events to each registered LifecycleListener. Listeners are kept
 * in a set backed by a WeakHashMap, so registering does not keep a listener alive, and adding the
 * same listener twice keeps one entry. Each event loops over a copied snapshot, so a listener may
 * add or remove listeners during a callback.
 */
package lifecycle;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.Util;

public final class LifecycleDispatcher implements LifecycleListener {
    private final Set<LifecycleListener> listeners =
            Collections.newSetFromMap(new WeakHashMap<>());

    public void clearListeners() {
        listeners.clear();
    }

    @NonNull
    public List<LifecycleListener> getListeners() {
        return Util.getSnapshot(listeners);
    }

    public void addListener(@NonNull LifecycleListener listener) {
        listeners.add(listener);
    }

    public void removeListener(@NonNull LifecycleListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onDestroy() {
        for (LifecycleListener lifecycleListener : Util.getSnapshot(listeners)) {
            lifecycleListener.onDestroy();
        }
    }

    @Override
    public void onStart() {
        for (LifecycleListener lifecycleListener : Util.getSnapshot(listeners)) {
            lifecycleListener.onStart();
        }
    }

    @Override
    public void onStop() {
        for (LifecycleListener lifecycleListener : Util.getSnapshot(listeners)) {
            lifecycleListener.onStop();
        }
    }
}
