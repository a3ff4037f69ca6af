package webview.scrape

import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import java.io.ByteArrayInputStream
import java.util.Locale

class CertCheckWebViewClient(private val secondarySearch: Boolean): WebViewClient() {

    // the secondary search uses shorter lists
    private val blockedExtensions = if (secondarySearch)
        listOf("png", "gif", "jpg", "jpeg")
    else
        listOf("png", "gif", "jpg", "jpeg", "raw", "tiff", "bmp", "net", "zip", "exe") +
                listOf("css", "js", "py", "xml")
    private val blockedDomains = if (secondarySearch)
        listOf("googlesyndication.com",
               "google-analytics",
               "googletagservices.com",
               "googletagmanager.com",
               "facebook.com",
               "facebook.net")
    else
        listOf("googlesyndication.com",
               "google-analytics",
               "googletagservices.com",
               "googletagmanager.com") +
                listOf("facebook.com", "facebook.net", "doubleclick.net", "securepubads", "google.com/recaptcha") +
                listOf("psacard.com", "api/v2/collector")


    override fun onPageFinished(view: WebView?, url: String?) {
        Log.d("CertCheckWebViewClient", "onPageFinished called for url: " + url)

        //hand the html of the page to the javascript interface registered as "HtmlViewer".
        if(view != null){
            // The page's html element contents are sent back wrapped in a head tag through the
            // "HtmlViewer" interface added by WebViewScrapeHandler.
            view.loadUrl("javascript:window.HtmlViewer.showHTML" + "('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
        }



    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {

        // Matching is done on the lowercased full URL, so list entries must be lowercase.
        val url = request.url.toString().lowercase(Locale.getDefault());

        //check first to see if the url has a listed extension. If it does, then answer with an empty response straight away, so it is never fetched.
        val dotLocation = url.lastIndexOf(".");
        // With no dot, lastIndexOf gives -1 and the whole URL is compared. A query keeps its tail:
        // "a/b.js?v=1" yields "js?v=1", which matches no entry.
        val urlExtension = url.substring(dotLocation + 1);

        if(urlExtension in blockedExtensions){
            return WebResourceResponse("text/plain", "UTF-8", ByteArrayInputStream(ByteArray(0)));
        }

        //if we get here, then the url doesn't have a listed extension. Let's see if it is associated with a blocked domain.
        for (domain in blockedDomains){
            // This is a substring test anywhere in the URL, path included, so entries like
            // "api/v2/collector" match on path text.
            if(domain in url){
                return null;
            }
        }

        //we should hit this if we pass all the checks above. Go ahead and carry out the request.
        Log.d("CertCheckWebViewClient", "shouldInterceptRequest - passed all previous checks, so proceeding with this request " + request.url)
        // Only requests that pass both lists reach the default handling.
        return super.shouldInterceptRequest(view, request)


    }

    }
