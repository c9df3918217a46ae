/*
 * Checks that pressing the get button in MainActivity fills the result text with a JSON object of
 * gathered arguments, including the app name and the running app's package name. The result
 * arrives asynchronously, so the test polls up to 50 times, sleeping 100 ms and draining the main
 * looper each round, for about five seconds in all. Only then does it parse the text, which throws
 * if nothing arrived.
 */
package cn.melvono;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void getButtonShowsTheGatheredArguments() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView result = activity.findViewById(cn.melvono.args.R.id.tv_result);

        activity.findViewById(cn.melvono.args.R.id.btn_get).performClick();
        for (int i = 0; i < 50 && result.getText().length() == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }

        JSONObject args = new JSONObject(result.getText().toString());
        assertEquals("违章查询App", args.getString("appName"));
        assertEquals(activity.getPackageName(), args.getString("package"));
    }
}
