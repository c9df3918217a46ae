/*
 * Shares content to QQ using the parameter Bundle and app id from the launching Intent, then
 * reports the result to TencentHelper.listener and closes. onCreate calls shareToQQ with this as
 * listener. The SDK's answer returns through the base onActivityResult to onComplete, onError,
 * onCancel or onWarning, and each of these reports and then finishes.
 */
package apache.rio.kluas_third.qq.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import apache.rio.kluas_third.qq.TencentHelper;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * qq分享的界面
 */

public class TencentShareActivity extends BaseTencentActivity implements IUiListener {
    private final static String TAG = "TencentShareActivity";
    /*
     * 用到分享到QQ的参数。有些为必填参数。
     */
    public static final String KEY_SHARE_PARAMS = "key_share_params";

    /**
     * The Bundle is stored as an Intent extra and later read back as the shareToQQ parameters.
     */
    public static void start(Activity activity,String qqAppID, Bundle bundle){
        Intent intent = new Intent(activity,TencentShareActivity.class);
        intent.putExtra(KEY_SHARE_PARAMS,bundle);
        intent.putExtra(APP_ID_TAG,qqAppID);
        activity.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an app id tencent is null and no share starts.
        if(tencent!=null){
            Bundle params = getIntent().getBundleExtra(KEY_SHARE_PARAMS);
            tencent.shareToQQ(TencentShareActivity.this, params, this);
        }
    }

    @Override
    public void onComplete(Object o) {
        super.onComplete(o);
        TencentHelper.listener.onSuccess("qq分享成功！");
        finish();
    }

    @Override
    public void onError(UiError uiError) {
        Log.e(TAG, "qq分享失败，错误码："+ uiError.errorCode+", msg："+uiError.errorMessage);
        TencentHelper.listener.onFailed(new Exception("qq分享失败，错误码："+ uiError.errorCode+","+uiError.errorMessage));
        finish();
    }

    @Override
    public void onCancel() {
        TencentHelper.listener.onFailed(new Exception("qq分享取消！"));
        finish();
    }

    @Override
    public void onWarning(int i) {
        super.onWarning(i);

        if (TencentHelper.listener != null) {
            // Code -19 gets the read-permission message shown here; any other code is reported
            // with its number, so 5 gives "onWarning:5".
            if (i == -19) {
                TencentHelper.listener.onFailed(new Exception("onWarning: 请授权手Q访问分享的文件的读取权限!"));

            } else {
                TencentHelper.listener.onFailed(new Exception("onWarning:" + i));
            }
        }

        finish();
    }

    public void shareWebPage(String title,String summary,String targetUrl,String  imageUrl,String  appName,int finalShareType){

        final Bundle params = new Bundle();
    }
}
