// Stand-in for the page loading of Android's WebView, which Robolectric does not do: fetches the
// URL the app asked the WebView to load (through the app's own server redirect) and hands the page
// to the "HtmlViewer" JavaScript interface the app registered, as the page's script would.
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.network.ServerRedirect;

public final class HostWebView {

    private HostWebView() {
    }

    /** Delivers the page last loaded in the WebView to its HtmlViewer interface. */
    public static void deliverPage(WebView webView) throws Exception {
        String url = shadowOf(webView).getLastLoadedUrl();
        String html;
        try (InputStream in = new URL(ServerRedirect.rewrite(url)).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.FileNotFoundException notFound) {
            html = "";
        }
        Object bridge = shadowOf(webView).getJavascriptInterface("HtmlViewer");
        Method showHtml = bridge.getClass().getMethod("showHTML", String.class);
        showHtml.invoke(bridge, html);
    }
}
