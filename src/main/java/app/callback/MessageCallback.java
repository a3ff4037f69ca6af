/*
 * Single-method callback that receives one non-null text message.
 */
package app.callback;

import androidx.annotation.NonNull;

public interface MessageCallback {
    void onMessage(@NonNull String msg);
}
