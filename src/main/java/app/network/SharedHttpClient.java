/*
 * Supplies one process-wide OkHttpClient, created lazily through a holder class on the first
 * getSharedClient call, so every caller shares its dispatcher and connection pool.
 */
package app.network;

import com.prirorio.certcheck.network.retrofit_html_fetch.HeaderInterceptor;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class SharedHttpClient extends OkHttpClient {

    public static OkHttpClient getSharedClient() {
        return ClientHolder.CLIENT;
    }

    private static class ClientHolder {
        /**
         * Requests run on a fixed pool of 20 threads.
         */
        private static final Dispatcher DISPATCHER = new Dispatcher(Executors.newFixedThreadPool(20));
        /**
         * Interceptors run in the order added, the header interceptor first and then
         * ServerRedirect; the pool keeps up to 100 idle connections for 30 seconds each.
         */
        private static final OkHttpClient CLIENT = new Builder()
                .dispatcher(DISPATCHER)
                .retryOnConnectionFailure(true)
                .addInterceptor(new HeaderInterceptor("Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/47.0.2526.111 Safari/537.36", "https://google.com"))
                .addInterceptor(new ServerRedirect())
                .connectionPool(new ConnectionPool(100, 30, TimeUnit.SECONDS))
                .build();
    }
}
