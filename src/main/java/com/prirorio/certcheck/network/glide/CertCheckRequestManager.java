/*
 * Builders come from as, which constructs a CertCheckRequestBuilder directly with this manager's
 * glide and context fields. asBitmap, asDrawable and the load overloads only cast what the
 * superclass returns, so their casts hold only while those superclass methods build through as.
 * Options reaching setRequestOptions either pass through or are wrapped, which ties this class to
 * CertCheckRequestOptions.apply.
 */
package com.prirorio.certcheck.network.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * The {@link RequestManager} used for this application; it hands out
 * {@link CertCheckRequestBuilder} instances and keeps its options as
 * {@link CertCheckRequestOptions}.
 */
@SuppressWarnings("unused")
public class CertCheckRequestManager extends RequestManager {
    public CertCheckRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                   @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @CheckResult
    @NonNull
    @Override
    public com.prirorio.certcheck.network.glide.CertCheckRequestBuilder<Bitmap> asBitmap() {
        return (com.prirorio.certcheck.network.glide.CertCheckRequestBuilder<Bitmap>) super.asBitmap();
    }

    @CheckResult
    @NonNull
    @Override
    public com.prirorio.certcheck.network.glide.CertCheckRequestBuilder<Drawable> asDrawable() {
        return (com.prirorio.certcheck.network.glide.CertCheckRequestBuilder<Drawable>) super.asDrawable();
    }

    @CheckResult
    @NonNull
    @Override
    public com.prirorio.certcheck.network.glide.CertCheckRequestBuilder<Drawable> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (com.prirorio.certcheck.network.glide.CertCheckRequestBuilder<Drawable>) super.load(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public com.prirorio.certcheck.network.glide.CertCheckRequestBuilder<Drawable> load(@Nullable String string) {
        // The static argument type alone picks between the Integer and String overloads, so a bare
        // null literal would be ambiguous without a cast.
        return (com.prirorio.certcheck.network.glide.CertCheckRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // Wrap foreign options so the stored options are always this application's subclass.
        if (toSet instanceof com.prirorio.certcheck.network.glide.CertCheckRequestOptions) {
            // The options are already the right subclass, so the same object is stored as given.
            super.setRequestOptions(toSet);
        } else {
            // A fresh CertCheckRequestOptions copies the settings of toSet through apply. For
            // example, plain options with skipMemoryCache(true) are stored as a
            // CertCheckRequestOptions with that flag set.
            super.setRequestOptions(new com.prirorio.certcheck.network.glide.CertCheckRequestOptions().apply(toSet));
        }
    }

    @CheckResult
    @NonNull
    @Override
    public <ResourceType> com.prirorio.certcheck.network.glide.CertCheckRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // The diamond infers ResourceType from resourceClass, so as(Bitmap.class) yields a
        // CertCheckRequestBuilder<Bitmap>.
        return new com.prirorio.certcheck.network.glide.CertCheckRequestBuilder<>(glide, this, resourceClass, context);
    }
}
