/*
 * Opens HomeActivity the way the launcher does, with the main-page action, for a visitor from
 * StandInServer who has already agreed to the policy. The tests check tab switching, the centre
 * camera button's permission flow, back-to-exit, the VIP notice, the banner and quit placements,
 * server-defined tabs, the tools and me tabs, and the policy-update prompt. Placements are saved
 * before open() so they exist when the page starts. VIP state comes from paying an order on
 * CdBackend and reloading the user. Non-VIP tests dismiss the launch notice with closeVipNotice
 * first.
 */
package com.mineno.mndy.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.mineno.mndy.common.AccountTestSupport.call;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import cn.vellavex.store.StoreConfig;
import cn.vellavex.ttlib.http.model.AdvertModel;

import com.google.gson.Gson;
import com.mineno.camera.activity.CameraPage;
import com.mineno.camera.activity.WaterMarkTypePage;
import com.mineno.mndy.activity.VideoLinkRemovePage;
import com.mineno.tools.media.ui.MediaPickerPage;
import com.mineno.mndy.R;
import com.mineno.mndy.Ui;
import com.mineno.tools.http.RetrofitMethod;
import com.mineno.tools.http.model.base.CdModel;
import com.mineno.tools.http.model.base.CdObserver;
import com.mineno.tools.http.model.req.OrderReq;
import com.mineno.tools.http.model.resp.OrderWechatResp;
import com.mineno.ui.app.RootAppImpl;
import com.mineno.ui.dialog.VipNotifyDialog;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.CdBackend;
import standin.StandInServer;

/** The home shell as the launcher opens it: tabs, centre camera button, back, and the non-VIP extras. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        // Storing agreement up front skips the consent flow, so each test starts at the home
        // shell.
        StoreConfig.setPolicyAgreed(app, true);
        RootAppImpl.updateLoginInfo(call(RetrofitMethod::appStart).getData()); // the visitor the launcher signs up
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The 20 s limit is on the wall clock and is checked between 100 ms looper slices, so
        // delayed posts get time to run.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Ui.idleFor(100);
        }
    }

    static HomeActivity open() throws InterruptedException {
        // This is the action LauncherActivityTest expects the launcher to start, so the page opens
        // as it would after launch.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent("com.mineno.mndy.MAINPAGE")).setup().get();
        // Lets work posted during creation run before callers look for dialogs or views.
        Ui.idleFor(300);
        return home;
    }

    /** Closes the launch VIP notice of a non-VIP user. */
    static void closeVipNotice() {
        Dialog d = Ui.dialog();
        // Fails at once if some other dialog, such as the policy prompt, is on top.
        assertTrue(d instanceof VipNotifyDialog);
        d.findViewById(R.id.btn_close).performClick();
    }

    static void clickTab(HomeActivity home, String title) throws InterruptedException {
        // a tap lands on the tab item, the title's parent
        ((View) Ui.findByText(home.findViewById(R.id.navigationBar), title).getParent()).performClick();
        Ui.idleFor(200);
    }

    /** Stores a placement as the launcher stores the ad server's list. */
    static void savePlacement(String json) {
        // Gson's fromJson parses leniently, so it accepts the single-quoted, partly unquoted JSON
        // these tests pass. save() then writes the row to the local database.
        new Gson().fromJson(json, AdvertModel.class).save();
    }

    @Test
    public void tabsSwitchAndCentreButtonOpensCameraAfterPermissions() throws Exception {
        HomeActivity home = open();
        closeVipNotice();
        ViewPager2 pager = home.findViewById(R.id.nav_bottom_viewpager2);
        assertEquals(0, pager.getCurrentItem());
        assertNotNull(Ui.findByText(home.findViewById(android.R.id.content), "修改定位"));

        clickTab(home, "工具");
        assertEquals(1, pager.getCurrentItem());
        assertNotNull(Ui.findByText(pager, "图片加水印"));
        clickTab(home, "我的");
        // The me tab is on page 3, so one page lies between it and the tools tab on page 1.
        assertEquals(3, pager.getCurrentItem());
        assertNotNull(Ui.findByText(pager, "检查更新"));

        View centre = home.findViewById(100 + 2); // the centre button sits before tab 2
        // The button must have a size, which proves it is laid out and not merely present.
        assertTrue(centre.getWidth() > 0 && centre.getHeight() > 0);
        centre.performClick();
        // A rationale dialog comes first, and only its positive button leads on to the permission
        // request.
        AlertDialog reason = ShadowAlertDialog.getLatestAlertDialog();
        reason.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idleFor(100);
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CAMERA));
        // getNextStartedActivity removes the intent it returns. The first call takes the
        // permission-request intent, and the second proves that nothing else, the camera included,
        // has started yet.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        assertNull(shadowOf(home).getNextStartedActivity()); // no camera before the answer
        // Grants the permissions through the shadow application, then answers the page's callback
        // with the same request code and all-granted results.
        int[] granted = new int[asked.requestedPermissions.length];
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);

        Intent camera = shadowOf(home).getNextStartedActivity();
        assertEquals(CameraPage.class.getName(), camera.getComponent().getClassName());
    }

    @Test
    public void backTwiceExits() throws Exception {
        HomeActivity home = open();
        closeVipNotice();
        // With no quit placement stored, the first back press only warns and leaves the page open.
        home.onBackPressed();
        assertEquals("请再次点击退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void nonVipGetsBannerNoticeAndQuitAd() throws Exception {
        // A banner placement and a quit placement, both saved before the page opens. The expected
        // banner text below carries the same 947000006 as advert_param_1.
        savePlacement("{advert_location:'neirong5', advert_title:'tab底部banner', is_open:'1', advert_param_0:'5000001',"
                + " advert_param_1:'947000006', advert_param_2:'51', aid:'1006', height:60}");
        savePlacement("{advert_location:'quitmulti', is_open:'1', advert_param_1:'947000007', advert_param_2:'11'}");
        HomeActivity home = open();

        FrameLayout bannerBox = home.findViewById(R.id.banner_container);
        waitFor(() -> Ui.findByText(bannerBox, "广告 947000006") != null);
        // The notice is still up here, and its go button is pressed instead of close.
        Ui.dialog().findViewById(R.id.btn_go).performClick(); // the VIP notice leads to the VIP page
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(UserPayActivity.class.getName(), next.getComponent().getClassName());
        // Unlike backTwiceExits, the stored quit placement makes a single press finish the page.
        home.onBackPressed();
        assertTrue(home.isFinishing()); // a stored quit ad: the first press leaves
    }

    @Test
    public void vipUserSeesNoAdsNorNotice() throws Exception {
        OrderReq req = new OrderReq();
        req.setPayType(1);
        req.setGoodsId(1);
        // Creates the order through the app's call, marks it paid on CdBackend by its prepay id,
        // and then loginInfo reloads the now-VIP user.
        OrderWechatResp order = call((CdObserver<CdModel<OrderWechatResp>> o) -> RetrofitMethod.payForVipWithWX(req, o)).getData();
        CdBackend.payOrder(order.getPrepay_id());
        RootAppImpl.updateLoginInfo(call(RetrofitMethod::loginInfo).getData());
        // Stores the same placements as the non-VIP test, so any difference comes from VIP state
        // alone.
        savePlacement("{advert_location:'neirong5', is_open:'1', advert_param_0:'5000001', advert_param_1:'947000006', advert_param_2:'51', aid:'1006', height:60}");
        savePlacement("{advert_location:'quitmulti', is_open:'1', advert_param_1:'947000007', advert_param_2:'11'}");

        HomeActivity home = open();
        Ui.idleFor(500);
        // No notice and no banner view, and back no longer finishes on the first press even though
        // a quit placement is stored.
        assertNull(Ui.dialog());
        assertEquals(0, ((FrameLayout) home.findViewById(R.id.banner_container)).getChildCount());
        home.onBackPressed();
        assertFalse(home.isFinishing());
    }

    @Test
    public void serverTabJoinsBeforeMe() throws Exception {
        // A server tab placement, whose tab is expected in the bar under the title given.
        savePlacement("{advert_location:'apptab', advert_title:'活动', is_open:'1', advert_param_0:'http://assets.example:8080/tab.png',"
                + " advert_param_1:'http://www.policy-host.example/tab.html', advert_param_3:'活动'}");
        HomeActivity home = open();
        closeVipNotice();
        clickTab(home, "活动");
        // The new tab takes page 3 and pushes the me tab from page 3 to page 4.
        assertEquals(3, ((ViewPager2) home.findViewById(R.id.nav_bottom_viewpager2)).getCurrentItem());
        clickTab(home, "我的");
        assertEquals(4, ((ViewPager2) home.findViewById(R.id.nav_bottom_viewpager2)).getCurrentItem());
    }
    @Test
    public void toolsTabOpensTheMediaPickerForEachTool() throws Exception {
        // With storage access already granted, each tool click below is expected to start its page
        // straight away.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = open();
        closeVipNotice();
        clickTab(home, "工具");
        View tools = home.findViewById(R.id.nav_bottom_viewpager2);

        tools.findViewById(R.id.video_remove).performClick();
        Intent picker = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaPickerPage.class.getName(), picker.getComponent().getClassName());
        // Each extra is read with a default unlike the expected value (0 for the type, the
        // opposite boolean for the flag), so a missing extra fails the check.
        assertEquals(4101, picker.getIntExtra("select_type", 0));
        assertTrue(picker.getBooleanExtra("select_type_type", false));
        tools.findViewById(R.id.image_add).performClick();
        picker = shadowOf(home).getNextStartedActivity();
        assertEquals(4098, picker.getIntExtra("select_type", 0));
        assertFalse(picker.getBooleanExtra("select_type_type", true));
        tools.findViewById(R.id.video_link).performClick();
        // The link tool and the more entry open their pages directly, with no picker.
        assertEquals(VideoLinkRemovePage.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tools.findViewById(R.id.tzbj).performClick();
        assertEquals(4097, shadowOf(home).getNextStartedActivity().getIntExtra("select_type", 0));
        tools.findViewById(R.id.more).performClick();
        assertEquals(WaterMarkTypePage.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void meTabSignsInAndShowsTheAccount() throws Exception {
        HomeActivity home = open();
        closeVipNotice();
        clickTab(home, "我的");
        View me = home.findViewById(R.id.nav_bottom_viewpager2);
        assertNotNull(Ui.findByText(me, "点击登录"));

        me.findViewById(R.id.ll_login).performClick();
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        AccountTestSupport.signIn("home-openid");
        // The account is stored before the OK result with login_result is delivered, so the me
        // tab's refresh finds the signed-in user.
        shadowOf(home).receiveResult(login, android.app.Activity.RESULT_OK, new Intent().putExtra("login_result", true));
        Ui.idleFor(200);
        // "Tester" is the nickname that signIn sends.
        assertNotNull(Ui.findByText(me, "Tester"));
        assertNotNull(Ui.findByText(me, "您暂未开通会员"));

        // The update check answers with a dialog whose text must match exactly, line break
        // included.
        me.findViewById(R.id.menu_update).performClick();
        assertNotNull(Ui.findByText(Ui.dialog().getWindow().getDecorView(), "用户您好\n当前已经是最新版本啦~"));
    }

    @Test
    public void policyUpdateAsksOlderInstallsUntilAgreed() throws Exception {
        // A first-use time before the server's update point makes the prompt appear even though
        // setUp stored agreement.
        StoreConfig.updateFirstUseTime(app, 1600000000000L); // installed before the server's update point
        HomeActivity home = open();
        waitFor(() -> Ui.dialog() != null && Ui.dialog().findViewById(R.id.tv_dis_agree) != null);
        Ui.dialog().findViewById(R.id.tv_dis_agree).performClick();
        // Disagreeing closes the page but leaves the notify flag set, so the prompt returns on the
        // next open.
        assertTrue(home.isFinishing());
        assertTrue(StoreConfig.isPolicyNotify(app));

        open();
        waitFor(() -> Ui.dialog() != null && Ui.dialog().findViewById(R.id.tv_agree) != null);
        Ui.dialog().findViewById(R.id.tv_agree).performClick();
        // Agreeing clears the flag.
        assertFalse(StoreConfig.isPolicyNotify(app));
    }
}
