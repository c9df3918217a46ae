/*
 * Requests any missing runtime permissions when created. On a button tap it runs
 * DynamicGetter.upload() on a worker thread and shows the result in a TextView through a Handler
 * bound to the main thread.
 */
package cn.melvono;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import cn.melvono.args.DynamicGetter;
import cn.melvono.args.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity {

    private Button btn;
    private TextView tv;
    /**
     * Static, so it is shared by every instance of this activity, and it is filled by
     * checkAuthBeforeWork with the permissions not yet granted.
     */
    private static final List<String> permissionList = new ArrayList<String>();
    private static final String[] needPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.INTERNET,
            "com.huawei.permission.sec.ACCESS_UDID",
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * The no-argument Handler binds to the looper of the constructing thread, which is the main
     * thread for an activity, so handleMessage may touch views. Code 1 replaces the text, while 33
     * and 123456 append on a new line and skip a null obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    tv.setText(msg.obj.toString());
                    break;
                case 33:
                case 123456:
                    if (msg.obj != null) {
                        String result = msg.obj.toString();
                        tv.append("\r\n" + result);
                    }
                    break;
            }
        }
    };

    private String appcode = "APP名称相关信息";

    private void checkAuthBeforeWork(Activity activity){
        for (String permission: needPermissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }

        // Only the denied permissions are requested, and no dialog is shown when all are already
        // granted.
        if (!permissionList.isEmpty()) {
            String[] permissions = permissionList.toArray(new String[permissionList.size()]);
            ActivityCompat.requestPermissions(activity, permissions, 3);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        btn = (Button) findViewById(R.id.btn_get);
        tv = (TextView) findViewById(R.id.tv_result);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryInBackground();
            }
        });
        // This runs after the click listener is set, and nothing makes the query wait for the
        // permission result.
        checkAuthBeforeWork(this);
    }

    private void queryInBackground() {
        // upload() runs off the main thread; its result is printed and posted to handler (what 1).
        new Thread(new Runnable() {
            @Override
            public void run() {
                DynamicGetter getter = DynamicGetter.getInstance(MainActivity.this, "违章查询App", true);

                String result = getter.upload();
                System.out.println("result=" + result);
                // Code 1 makes handleMessage replace the TextView content on the main thread,
                // because views must not be changed from this worker thread.
                handler.obtainMessage(1, result).sendToTarget();
            }
        }).start();
    }
}
