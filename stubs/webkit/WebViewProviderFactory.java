package webkit;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

/** Declaration only: named by a library copy merged into app.delegate.AppPrefs (the webkit provider factory); nothing in the app creates that role. */
public interface WebViewProviderFactory {
    StaticsBoundaryInterface getStatics();

    WebViewProviderBoundaryInterface createWebView(WebView webView);

    String[] listSupportedFeatures();
}
