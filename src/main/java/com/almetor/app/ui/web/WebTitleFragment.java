/*
 * Shows a WebView under a WrapToolbar. newInstance stores the URL, title and back-icon flag in the
 * arguments, and initEventAndData reads them back. A non-empty title stays fixed; otherwise
 * onReceivedTitle replaces the bar text with each page's title. The back icon steps back through
 * the page history, and finishes the activity once there is none. Text zoom follows
 * TextSizeSetupHandler, and JavaScript is enabled.
 */
package com.almetor.app.ui.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.almetor.app.R;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.handler.TextSizeSetupHandler;

/**
 * A web page under a title bar, its text at the reading text size of the settings; without a title
 * given, the bar shows the page's own title.
 */
public class WebTitleFragment extends JBaseFragment {
    private static final String KEY_URL = "key_url";
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_BACK = "key_back";

    private WebView webView;

    /**
     * Arguments go into a Bundle, so the values survive when the fragment is recreated.
     */
    public static WebTitleFragment newInstance(String url, String title, boolean showBack) {
        WebTitleFragment fragment = new WebTitleFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        bundle.putString(KEY_TITLE, title);
        bundle.putBoolean(KEY_BACK, showBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_web_title_layout;
    }

    @Override
    protected void initEventAndData() {
        Bundle args = requireArguments();
        final WrapToolbar toolbar = findViewById(R.id.wrapToolbar);
        String title = args.getString(KEY_TITLE);
        // Decided once; the chrome client below checks it for every title it receives.
        final boolean fixedTitle = !TextUtils.isEmpty(title);
        toolbar.setMainTitle(fixedTitle ? title : "");
        toolbar.setLeftIconVisibility(args.getBoolean(KEY_BACK));
        // webView is assigned below, but this runs only on a click, after initEventAndData has
        // finished.
        toolbar.setLeftImgClickListenter(() -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else if (getActivity() != null) {
                getActivity().finish();
            }
        });
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setTextZoom(TextSizeSetupHandler.textZoom());
        // A plain WebViewClient keeps followed links inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (!fixedTitle) {
                    toolbar.setMainTitle(pageTitle);
                }
            }
        });
        String url = args.getString(KEY_URL);
        // An empty or null URL leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
