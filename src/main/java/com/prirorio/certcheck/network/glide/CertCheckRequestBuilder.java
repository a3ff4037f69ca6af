/*
 * Each override forwards to the RequestBuilder implementation and casts the result. The casts are
 * unchecked for TranscodeType, so only the raw class is tested at runtime. They hold only while
 * the superclass returns this builder or a copy of it; any other class would fail with
 * ClassCastException. Instances are made by CertCheckRequestManager.as, which passes the Glide
 * instance, the manager, the target resource class and a Context. @CheckResult on each method
 * marks the returned builder as the value to keep chaining on.
 */
package com.prirorio.certcheck.network.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * The {@link RequestBuilder} used for this application; each override only narrows the return
 * type so that call chains keep this type.
 */
@SuppressWarnings("unused")
public class CertCheckRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Package-private, so only classes in this package, such as CertCheckRequestManager, can
     * create builders. transcodeClass fixes the resource type the request delivers.
     */
    CertCheckRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                            @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    // Inline methods come from RequestBuilder<TranscodeType>.
    @CheckResult
    @NonNull
    @Override
    public CertCheckRequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // Accepts a drawable or raw resource id, or null as the annotation allows.
        return (CertCheckRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public CertCheckRequestBuilder<TranscodeType> load(@Nullable Object model) {
        // Takes any model object. The Integer and String overloads are chosen at compile time by
        // the argument's static type, so a String held in an Object variable goes through this
        // method.
        return (CertCheckRequestBuilder<TranscodeType>) super.load(model);
    }

    @CheckResult
    @NonNull
    @Override
    public CertCheckRequestBuilder<TranscodeType> load(@Nullable String model) {
        return (CertCheckRequestBuilder<TranscodeType>) super.load(model);
    }

    // End inline methods from RequestBuilder<TranscodeType>.

    // Inline methods come from BaseRequestOptions.
    @CheckResult
    @NonNull
    @Override
    public CertCheckRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (CertCheckRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public CertCheckRequestBuilder<TranscodeType> optionalCenterInside() {
        return (CertCheckRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    @Override
    public CertCheckRequestBuilder<TranscodeType> optionalFitCenter() {
        return (CertCheckRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public CertCheckRequestBuilder<TranscodeType> override(int width, int height) {
        // Width and height are in pixels and set the size the image is loaded at, instead of the
        // target's own size.
        return (CertCheckRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public CertCheckRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (CertCheckRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> CertCheckRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        // The type parameter Y ties the value to its Option, so an Option<Boolean> only accepts a
        // Boolean at compile time.
        return (CertCheckRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public CertCheckRequestBuilder<TranscodeType> signature(@NonNull Key signature) {
        return (CertCheckRequestBuilder<TranscodeType>) super.signature(signature);
    }

    @CheckResult
    @NonNull
    @Override
    public CertCheckRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // Scales the target size by a value from 0 to 1. For example, 0.5 on a 200 by 100 target
        // loads a 100 by 50 image.
        return (CertCheckRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public CertCheckRequestBuilder<TranscodeType> skipMemoryCache(boolean flag) {
        return (CertCheckRequestBuilder<TranscodeType>) super.skipMemoryCache(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public CertCheckRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        // Accepts only Bitmap transformations, matching the superclass signature.
        return (CertCheckRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public CertCheckRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return (CertCheckRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
    }

    // End inline methods from BaseRequestOptions.

    @CheckResult
    @Override
    @NonNull
    public CertCheckRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
        // Adds to any listeners already set on this request rather than replacing them. The
        // listener's type parameter must match TranscodeType.
        return (CertCheckRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    @CheckResult
    @Override
    @NonNull
    public CertCheckRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        // Merges the given options into this builder. Any BaseRequestOptions subtype is accepted,
        // including CertCheckRequestOptions.
        return (CertCheckRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @CheckResult
    @Override
    public CertCheckRequestBuilder<TranscodeType> clone() {
        // The cast holds because cloning keeps the runtime class of this object.
        return (CertCheckRequestBuilder<TranscodeType>) super.clone();
    }

    @CheckResult
    @Override
    @NonNull
    public CertCheckRequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        // resourceClass is a wildcard Class, so the decode type is not checked against
        // TranscodeType at compile time.
        return (CertCheckRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @CheckResult
    @Override
    @NonNull
    public CertCheckRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (CertCheckRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    @Override
    @NonNull
    public CertCheckRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (CertCheckRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
    }
}
