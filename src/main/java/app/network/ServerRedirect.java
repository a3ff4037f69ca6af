package app.network;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The one place that points the app's HTTP requests at another server: when the system property
 * {@code certcheck.server} is set (for example {@code http://127.0.0.1:8085}), a request for
 * {@code https://host/path?query} is sent to {@code <server>/host/path?query}; unset, requests
 * are left as they are. Every OkHttp client the app builds adds this interceptor.
 */
public class ServerRedirect implements Interceptor {

    public static final String PROPERTY = "certcheck.server";

    /** The URL to request instead of the given one. */
    public static String rewrite(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty() || url.startsWith(server)) {
            return url;
        }
        return server.replaceAll("/+$", "") + "/" + url.replaceFirst("^[a-zA-Z]+://", "");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String url = chain.request().url().toString();
        String target = rewrite(url);
        if (target.equals(url)) {
            return chain.proceed(chain.request());
        }
        return chain.proceed(chain.request().newBuilder().url(HttpUrl.get(target)).build());
    }
}
