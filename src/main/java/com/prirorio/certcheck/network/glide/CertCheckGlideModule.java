package com.prirorio.certcheck.network.glide;

import com.bumptech.glide.module.AppGlideModule;

/**
 * The {@link AppGlideModule} implementation for CertCheck.
 */
public final class CertCheckGlideModule extends AppGlideModule {}
