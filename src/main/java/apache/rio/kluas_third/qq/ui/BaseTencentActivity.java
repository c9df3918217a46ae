/*
 * Hosts one Tencent SDK session for a QQ login or share screen. onCreate builds the Tencent
 * instance from the app id in the launching Intent, and onActivityResult feeds the SDK's returned
 * result back into this activity's own IUiListener callbacks. Subclasses start the SDK call after
 * super.onCreate and override these callbacks; the base versions only log.
 */
package apache.rio.kluas_third.qq.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import apache.rio.kluas_third.qq.QqShareProvider;
import apache.rio.kluas_third.qq.TencentHelper;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class BaseTencentActivity extends AppCompatActivity implements IUiListener {
    protected Tencent tencent;
    protected String qq_app_id;
    public final static String APP_ID_TAG = "qq_app_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The listener is checked first because every subclass callback reports through it;
        // without one the screen closes at once.
        if(TencentHelper.listener == null){
            Toast.makeText(getApplicationContext(),"请设置回调监听方法",Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        Intent intent = getIntent();
        if(intent!=null){
            qq_app_id = intent.getStringExtra(APP_ID_TAG);
        }

        // An empty or missing extra leaves tencent null; subclasses test for null before calling
        // the SDK, so only the toast appears.
        if(!TextUtils.isEmpty(qq_app_id)){

            tencent = Tencent.createInstance(qq_app_id,getApplicationContext(),
                    QqShareProvider.getAuthor(BaseTencentActivity.this));
        }else{

            Toast.makeText(BaseTencentActivity.this,"appid为空，请先申请",Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onComplete(Object o) {
        Log.d("==============","onComplete");
    }

    @Override
    public void onError(UiError uiError) {

        Log.d("==============","onError");
    }

    @Override
    public void onCancel() {
        Log.d("==============","onCancel");
    }

    @Override
    public void onWarning(int i) {
        Log.d("==============","onWarning i = "+i);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("==============","BaseTencentActivity-onActivityResult");
        // Passing this as the listener routes the login or share outcome to the subclass overrides
        // of onComplete, onError, onCancel and onWarning.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }
}
