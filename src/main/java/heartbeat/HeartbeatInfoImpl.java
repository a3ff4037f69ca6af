/*
 * Decides which heartbeat kinds are due for a tag and is registered with the Firebase component
 * system. component declares that it needs a Context and the set of HeartbeatDependency entries,
 * and create builds the instance from them. The HeartbeatStore is reached through a Lazy provider,
 * so it is fetched only when checkStatus first asks for it. checkStatus then combines the store's
 * per-tag and global answers into one HeartbeatType.
 */
package heartbeat;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;

public class HeartbeatInfoImpl implements HeartbeatInfo {
    private Provider<HeartbeatStore> infoProvider;

    /**
     * Gives each thread the executor starts the name heartbeat-information-executor.
     */
    private static final ThreadFactory threadFactory =
            new ThreadFactory() {
                @Override
                public Thread newThread(final Runnable r) {
                    return newHeartbeatThread(r);
                }
            };

    private HeartbeatInfoImpl(final Context context, Set<HeartbeatDependency> heartbeatSource) {
        // Wrapping createInfoStore in a Lazy makes HeartbeatStore.getInstance run on first use
        // rather than when the component is created.
        this(
                new Lazy<HeartbeatStore>(
                        new Provider<HeartbeatStore>() {
                            @Override
                            public HeartbeatStore get() {
                                return createInfoStore(context);
                            }
                        }),
                heartbeatSource,
                new ThreadPoolExecutor(
                        0,
                        1,
                        30,
                        TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(),
                        threadFactory));
    }

    @NonNull
    public static Component<HeartbeatInfo> component() {
        return Component.builder(HeartbeatInfo.class)
                .add(Dependency.required(Context.class))
                .add(Dependency.setOf(HeartbeatDependency.class))
                .factory(c -> HeartbeatInfoImpl.create(c))
                .build();
    }

    private static HeartbeatInfo create(ComponentContainer component) {
        return new HeartbeatInfoImpl(
                component.get(Context.class), component.setOf(HeartbeatDependency.class));
    }

    private static HeartbeatStore createInfoStore(Context context) {
        return HeartbeatStore.getInstance(context);
    }

    @Override
    @NonNull
    public HeartbeatType checkStatus(@NonNull String heartbeatTag) {
        // Both store checks use this same timestamp. When both are due the result is COMBINED;
        // only global gives GLOBAL, only the per-tag check gives SDK, and neither gives NONE.
        long now = System.currentTimeMillis();
        boolean sdkHb = this.infoProvider.get().shouldSendSdkHeartbeat(heartbeatTag, now);
        boolean globalHb = this.infoProvider.get().shouldSendGlobalHeartbeat(now);

        if (sdkHb && globalHb) {
            return HeartbeatType.COMBINED;
        }

        if (globalHb) {
            return HeartbeatType.GLOBAL;
        }
        if (sdkHb) {
            return HeartbeatType.SDK;
        }

        return HeartbeatType.NONE;
    }

    @VisibleForTesting
    HeartbeatInfoImpl(
            Provider<HeartbeatStore> infoProvider,
            Set<HeartbeatDependency> heartbeatSource,
            Executor backgroundExecutor) {
        this.infoProvider = infoProvider;
    }

    private static Thread newHeartbeatThread(Runnable r) {
        return new Thread(r, "heartbeat-information-executor");
    }
}
