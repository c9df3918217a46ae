/*
 * Opens web pages in PolicyInnerActivity's layout, or hands a URL to an outside browser. The
 * static starters put the URL, the toolbar flag and, for the pay mode, a title, JS method name and
 * token into the intent. initParams reads those extras before the parent loads the page, and
 * onPageLoaded passes the token to the page through sendToPage. TabLoadH5Fragment reuses
 * sendToPage, so both places call page functions in the same way.
 */
package cn.vellavex.h5lib.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.TextView;

import org.json.JSONObject;

import cn.vellavex.ttlib.R;

/**
 * The app's in-app web page: PolicyInnerActivity (toolbar, WebView, back through page history)
 * plus the full-screen "pay" mode, in which the page's JS method jsMethod receives the user's
 * token once the page has loaded.
 */
public class H5WebActivity extends PolicyInnerActivity {

    private static final String TAG = "H5WebActivity";
    public static final String WEB_PARAMS_TITLE = "title";
    public static final String WEB_PARAMS_JS_METHOD = "js_method";
    public static final String WEB_PARAMS_TOKEN = "token";

    private String mJsMethod;
    private String mToken;

    public static void onStartFullScreen(Context context, String url) {
        // Full screen means noActionbar is true; no JS method is set, so sendToPage does nothing
        // for these pages.
        onStart(context, url, true);
    }

    public static void onStart(Context context, String url, boolean noActionbar) {
        context.startActivity(newIntent(context, url, noActionbar));
    }

    /**
     * Full-screen page; once it has loaded, the page's JS function jsMethod is called with token.
     */
    public static void onStartFullScreen(Context context, String title, String url, String jsMethod, String token) {
        Intent intent = newIntent(context, url, true);
        intent.putExtra(WEB_PARAMS_TITLE, title);
        intent.putExtra(WEB_PARAMS_JS_METHOD, jsMethod);
        intent.putExtra(WEB_PARAMS_TOKEN, token);
        context.startActivity(intent);
    }

    public static void openUrlByBrowser(Context context, String url) {
        // NEW_TASK lets a Context that is not an Activity start the browser.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no browser for " + url);
        }
    }

    /**
     * Calls the page's JS function jsMethod with value as its one string argument.
     */
    static void sendToPage(WebView view, String jsMethod, String value) {
        // An empty or null jsMethod skips the call, so pages started without one never get a
        // value.
        if (!TextUtils.isEmpty(jsMethod)) {
            // JSONObject.quote escapes quotes and backslashes; for example jsMethod setToken with
            // value a"b runs setToken("a\"b"). A null value becomes the string "null" through
            // String.valueOf.
            view.evaluateJavascript(jsMethod + "(" + JSONObject.quote(String.valueOf(value)) + ")", null);
        }
    }

    private static Intent newIntent(Context context, String url, boolean noActionbar) {
        Intent intent = new Intent(context, H5WebActivity.class);
        intent.putExtra(WEB_PARAMS_URL, url);
        // Carries noActionbar: true hides the toolbar, and OnlineActivity passes false to show it.
        intent.putExtra(WEB_PARAMS_ACTIONBAR, noActionbar);
        return intent;
    }

    @Override
    public void initParams(Intent intent) {
        // Missing extras give null, which sendToPage treats as nothing to send.
        mJsMethod = intent.getStringExtra(WEB_PARAMS_JS_METHOD);
        mToken = intent.getStringExtra(WEB_PARAMS_TOKEN);
        String title = intent.getStringExtra(WEB_PARAMS_TITLE);
        // An empty title leaves the title the layout already shows. The title is set before
        // super.initParams runs.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.tv_title)).setText(title);
        }
        super.initParams(intent);
    }

    @Override
    protected void onPageLoaded(WebView view, String url) {
        // Runs each time PolicyInnerActivity reports a loaded page, so the token is sent again
        // after every load.
        sendToPage(view, mJsMethod, mToken);
    }
}
