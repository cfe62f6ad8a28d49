/*
 * Robolectric tests of the share screen, run against the local backend, which TestSupport starts
 * before each test and stops after it. launch sets the static WXCallBack fields and the intent
 * extras, then builds the activity, and lastShare reads what the server recorded. The tests cover
 * the logged-out hint that leads to LoginActivity, the logged-in QR code with the WeChat friend
 * and moments shares, and the toasts shown for QQ and QZone results.
 */
package com.callevo.filament.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.callevo.filament.R;
import com.callevo.filament.TestSupport;
import com.callevo.filament.ui.activity.user.LoginActivity;
import com.callevo.filament.wxapi.WXCallBack;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    private ShareActivity launch() {
        // These statics are set before the activity is built, and the share records are expected
        // to carry this detailsId "2".
        WXCallBack.detailsId = "2";
        WXCallBack.moduleType = "1";
        Intent intent = new Intent().putExtra("shareUrl", "https://share.example/news?id=2").putExtra("shareTitle", "锦纶切片");
        // setup() takes the activity through create, start and resume, so its views exist and take
        // clicks at once.
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    /**
     * Reads the server's table directly rather than over HTTP. With no shares yet the index is -1
     * and the call fails.
     */
    private static JSONObject lastShare() {
        JSONArray shares = TestSupport.server.table("shares");
        return shares.getJSONObject(shares.size() - 1);
    }

    @Test
    public void loginLinkWhenLoggedOut() {
        ShareActivity activity = launch();
        TextView hint = activity.findViewById(R.id.share_hint_tv);
        assertEquals("登录生成专属二维码", hint.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.share_zxing_iv).getVisibility());
        hint.performClick();
        // lets ButterKnife's click guard open again before the next test
        TestSupport.idle();
        // The shadow keeps the intent the click started, and only its target class is checked.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void qrCodeAndWechatSharesRecordTheirTarget() throws Exception {
        // Logging in before launch is what makes the screen show the QR code. The userId expected
        // below, "1", belongs to this login.
        TestSupport.login("13800000001", "123456");
        ShareActivity activity = launch();
        assertEquals("扫一扫", ((TextView) activity.findViewById(R.id.share_hint_tv)).getText().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.share_zxing_iv)).getDrawable());

        activity.findViewById(R.id.share_wx_tv).performClick();
        // Runs pending tasks before the finishing state and the share record are checked.
        TestSupport.idle();
        assertTrue(activity.isFinishing());
        assertEquals("微信好友", lastShare().getString("shareTarget"));
        assertEquals("2", lastShare().getString("detailsId"));
        assertEquals("1", lastShare().getString("userId"));

        // The first activity has finished, so a fresh one is launched for the moments share, with
        // the statics set again.
        activity = launch();
        activity.findViewById(R.id.share_wxcircle_tv).performClick();
        TestSupport.idle();
        assertEquals("微信朋友圈", lastShare().getString("shareTarget"));
    }

    @Test
    public void qqAnswersWithToasts() {
        ShareActivity activity = launch();
        activity.findViewById(R.id.share_qq_tv).performClick();
        // The QQ result is fed straight to onActivityResult, and the toast and the QQ friend
        // record are checked after pending tasks run.
        activity.onActivityResult(Tencent.REQUEST_QQ_SHARE, Activity.RESULT_OK, new Intent());
        TestSupport.idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals("QQ好友", lastShare().getString("shareTarget"));

        // The cancel and QZone error cases are checked without running pending tasks, and neither
        // checks the shares table.
        activity.onActivityResult(Tencent.REQUEST_QQ_SHARE, Activity.RESULT_CANCELED, null);
        assertEquals("分享被取消", ShadowToast.getTextOfLatestToast());
        activity.onActivityResult(Tencent.REQUEST_QZONE_SHARE, Activity.RESULT_OK, new Intent().putExtra("error", "x"));
        assertEquals("分享出错", ShadowToast.getTextOfLatestToast());
    }
}
