package app.glide.transform;

import androidx.annotation.NonNull;

import resource.Resource;

public interface TransformationWithKey<T> extends Processor<Resource<T>> {

    /**
     * Must return a non-null key derived from the given options.
     */
    @NonNull
    com.bumptech.glide.load.c_2 createKey(@NonNull Options key);
}
