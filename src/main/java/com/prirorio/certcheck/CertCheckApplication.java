package com.prirorio.certcheck;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import c5.a2_2;
import c5.e0_2;
import c5.f0_2;

import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class CertCheckApplication extends Application {
    private final e0_2 appScope = f0_2.a(a2_2.b(null, 1, null));

    public final e0_2 getAppScope() {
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
