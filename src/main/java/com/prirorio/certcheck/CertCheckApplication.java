package com.prirorio.certcheck;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

public class CertCheckApplication extends Application {
    static {
        // kotlinx looks up Dispatchers.Main by its service list (app.dispatch.android) only when
        // its Android shortcut, which knows just its own factory class names, is off.
        System.setProperty("kotlinx.coroutines.fast.service.loader", "false");
    }

    private final CoroutineScope appScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));

    public final CoroutineScope getAppScope() {
        return appScope;
    }

    @Override // android.app.Application
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext, so the base context is set, and before onCreate, so
        // classes kept in secondary dex files can load once startup code runs.
        MultiDex.install(this);
    }

    @Override // android.app.Application
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/prirorio/certcheck/CertCheckApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
    }
}
