/*
 * Each override forwards to RequestOptions and casts the result back to this class. The cast holds
 * while the superclass returns this object or a copy of it. CertCheckRequestManager builds an
 * empty instance and fills it with apply whenever it must store options of another class, so apply
 * is the route by which outside settings enter this type. lock and autoClone decide whether later
 * changes alter these options in place, fail, or go to a copy.
 */
package com.prirorio.certcheck.network.glide;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The {@link RequestOptions} subclass used by this application; each override only narrows the
 * return type so that call chains keep this type.
 */
@SuppressWarnings("unused")
public final class CertCheckRequestOptions extends RequestOptions {

    @CheckResult
    @NonNull
    @Override
    public CertCheckRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
        // Copies the settings explicitly set in options into this object. Settings that options
        // leaves unset keep their current values here.
        return (CertCheckRequestOptions) super.apply(options);
    }

    @CheckResult
    @NonNull
    @Override
    public CertCheckRequestOptions autoClone() {
        // After autoClone, changing locked options produces a modified copy instead of failing, so
        // callers must keep the returned object.
        return (CertCheckRequestOptions) super.autoClone();
    }

    @CheckResult
    @Override
    public CertCheckRequestOptions clone() {
        // The cast holds because cloning keeps this object's runtime class.
        return (CertCheckRequestOptions) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public CertCheckRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (CertCheckRequestOptions) super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public CertCheckRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (CertCheckRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    @Override
    public CertCheckRequestOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (CertCheckRequestOptions) super.downsample(downsampleStrategy);
    }

    @NonNull
    @Override
    public CertCheckRequestOptions lock() {
        // Locks these options so that later changes fail unless autoClone was called. It returns
        // this same object.
        return (CertCheckRequestOptions) super.lock();
    }

    @CheckResult
    @NonNull
    @Override
    public CertCheckRequestOptions optionalCenterCrop() {
        return (CertCheckRequestOptions) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public CertCheckRequestOptions optionalCenterInside() {
        return (CertCheckRequestOptions) super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    @Override
    public CertCheckRequestOptions optionalFitCenter() {
        return (CertCheckRequestOptions) super.optionalFitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public CertCheckRequestOptions override(int width, int height) {
        // Sets a fixed pixel size for loads that use these options, replacing the target's own
        // size.
        return (CertCheckRequestOptions) super.override(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public CertCheckRequestOptions priority(@NonNull Priority priority) {
        return (CertCheckRequestOptions) super.priority(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> CertCheckRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        // The value's type must match the Option's type parameter, which the compiler checks.
        return (CertCheckRequestOptions) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public CertCheckRequestOptions signature(@NonNull Key signature) {
        return (CertCheckRequestOptions) super.signature(signature);
    }

    @CheckResult
    @NonNull
    @Override
    public CertCheckRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // Must lie from 0 to 1. For example, 0.25 on a 400 by 400 target loads a 100 by 100 image.
        return (CertCheckRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public CertCheckRequestOptions skipMemoryCache(boolean flag) {
        // Passing true makes loads that use these options bypass the in-memory cache.
        return (CertCheckRequestOptions) super.skipMemoryCache(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public CertCheckRequestOptions transform(
            @NonNull Transformation<Bitmap> transformation) {
        return (CertCheckRequestOptions) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public CertCheckRequestOptions useAnimationPool(boolean flag) {
        return (CertCheckRequestOptions) super.useAnimationPool(flag);
    }

}
