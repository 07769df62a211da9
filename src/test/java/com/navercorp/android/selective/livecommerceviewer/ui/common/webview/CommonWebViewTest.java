package com.navercorp.android.selective.livecommerceviewer.ui.common.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.binding.LottieOverlayBinding;
import app.webview.WebViewEventListener;

/** The web page container inflated from its layout: pages, back presses and closing. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private final int[] closes = new int[1];

    private final WebViewEventListener listener = new WebViewEventListener() {
        @Override public void onClose() { closes[0]++; }
        @Override public void onPageFinished(WebView view, String url) { }
        @Override public void onReloadStateChanged(boolean enable) { }
        @Override public void onSslError(String url, SslErrorHandler handler) { }
        @Override public void onGoBackStateChanged(boolean enable) { }
    };

    @Test
    public void theLayoutsBaseWebViewIsTheShownPage() {
        LottieOverlayBinding binding = LottieOverlayBinding.inflate(LayoutInflater.from(context));
        CommonWebView container = binding.includedBinding.webView;
        assertEquals(1, container.getWebViewList().size());
        assertSame(binding.includedBinding.baseWebView, container.getCurrentWebView());
    }

    @Test
    public void backPressWithNothingToCloseIsLeftToTheHostUnlessClosable() {
        CommonWebView container = LottieOverlayBinding.inflate(LayoutInflater.from(context)).includedBinding.webView;
        container.setEventListener(listener);
        assertFalse(container.handleBackPressed());
        assertEquals(0, closes[0]);

        container.setClosable(true);
        assertTrue(container.handleBackPressed());
        assertEquals(1, closes[0]);
    }

    @Test
    public void aMalformedAppLinkIsNotFollowed() {
        WebView page = LottieOverlayBinding.inflate(LayoutInflater.from(context)).includedBinding.baseWebView;
        Uri link = Uri.parse("intent://open#Intent;scheme=shop;package=com.example.shop");
        assertFalse(page.getWebViewClient().shouldOverrideUrlLoading(page, new WebResourceRequest() {
            @Override public Uri getUrl() { return link; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        }));
    }

    @Test
    public void backPressClosesAPageLyingOnAnother() {
        CommonWebView container = LottieOverlayBinding.inflate(LayoutInflater.from(context)).includedBinding.webView;
        container.setEventListener(listener);
        WebView popup = new WebView(context);
        container.getWebViewList().add(popup);
        container.addView(popup);

        assertTrue(container.handleBackPressed());
        assertEquals(1, container.getWebViewList().size());
        assertEquals(-1, container.indexOfChild(popup));
        assertEquals(0, closes[0]);
    }
}
