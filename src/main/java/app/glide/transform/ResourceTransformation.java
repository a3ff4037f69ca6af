/*
 * A Glide cache key that also turns a resource into a transformed one for a target width and
 * height.
 */
package app.glide.transform;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceTransformation<T> extends Key {
    @NonNull
    Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth,
                                  int outHeight);

}
