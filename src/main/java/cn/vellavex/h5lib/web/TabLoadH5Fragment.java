/*
 * A fragment whose whole view is one WebView built in code. newFullInstance puts the URL, JS
 * method name and user id into the arguments. onCreateView reads them, loads the URL and keeps
 * later links in the same view. After each page finishes, sendToPage passes the user id to the
 * page, and onDestroyView frees the WebView when the view goes away.
 */
package cn.vellavex.h5lib.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A home tab that is a full-size web page. Once a page has loaded, its JS function jsMethod is
 * called with the user's id (as H5WebActivity does with the token).
 */
public class TabLoadH5Fragment extends Fragment {

    private static final String ARG_URL = "url";
    private static final String ARG_JS_METHOD = "js_method";
    private static final String ARG_USER_ID = "user_id";

    private WebView mWebView;

    /**
     * The full-size tab has no title bar; the bottom bar shows the tab's name, so title is not shown.
     */
    public static TabLoadH5Fragment newFullInstance(String title, String url, String jsMethod, String userId) {
        // The values go into arguments, not fields, so a fragment that the system re-creates still
        // has them.
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_JS_METHOD, jsMethod);
        args.putString(ARG_USER_ID, userId);
        TabLoadH5Fragment fragment = new TabLoadH5Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requireArguments throws if the fragment was not built through newFullInstance.
        Bundle args = requireArguments();
        mWebView = new WebView(requireContext());
        // JavaScript has to be on for evaluateJavascript in sendToPage to run; DOM storage lets
        // the page keep local data.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here keeps every link inside this WebView
                // rather than opening a browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished page, including pages reached by links, so each of
                // them gets the user id.
                H5WebActivity.sendToPage(view, args.getString(ARG_JS_METHOD), args.getString(ARG_USER_ID));
            }
        });
        mWebView.loadUrl(args.getString(ARG_URL));
        return mWebView;
    }

    @Override
    public void onDestroyView() {
        // Destroying the WebView releases it, and clearing the field drops the reference until
        // onCreateView builds a new one.
        mWebView.destroy();
        mWebView = null;
        super.onDestroyView();
    }
}
