/*
 * Robolectric tests that drive MainActivity, and the screens it opens, against a fresh in-process
 * backend for each test. They cover the first-start tips gate, the login prompt before offer
 * details, the member-only detail flow, an empty login field and the check before publishing.
 * setUp restarts the server and forgets any earlier user, so each test sets up the agree flag or
 * login itself through TestSupport. After every step that sends a request, TestSupport.idle runs
 * the main looper until no request is pending, so the assertions see the answered state.
 */
package com.callevo.filament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callevo.filament.ui.activity.businesscard.EditEnterpriseInformationActivity;
import com.callevo.filament.ui.activity.information.OfferDetailsActivity;
import com.callevo.filament.ui.activity.member.OpenMemberCompanyActivity;
import com.callevo.filament.ui.activity.mine.CustomerServiceActivity;
import com.callevo.filament.ui.activity.supply.SupplyListActivity;
import com.callevo.filament.ui.activity.user.LoginActivity;
import com.callevo.filament.ui.fragment.mine.HomePageFragment;
import com.callevo.filament.view.AutoPollRecyclerView;
import com.callevo.filament.view.dialog.TipsDialog;
import com.callevo.filament.view.dialog.ViewPermissionDialog;
import com.radish.framelibrary.widget.GeneralDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws IOException {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /**
     * Runs the activity through create, start and resume, then waits until the home page's
     * requests have been answered.
     */
    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
        return activity;
    }

    /** Taps the first offer row of the home page's ticker. */
    private void tapOffer(MainActivity activity) {
        AutoPollRecyclerView offers = activity.findViewById(R.id.id_recycler_view_offer);
        // The ticker scrolls by itself; stopping it keeps child 0 on the same row while it is
        // tapped.
        offers.stop();
        // Moves the looper clock two seconds so the double-click guard accepts this tap, even
        // right after an earlier one.
        TestSupport.passTime();
        offers.getChildAt(0).performClick();
        TestSupport.idle();
    }

    private static String started(MainActivity activity) {
        // Consumes the next started intent and returns null when nothing was started, so a later
        // call sees only activities started after this one.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    // 1. 首次启动：首页和隐私提示；不同意后入口再弹提示且不打开；同意后入口打开，以后不再提示
    @Test
    public void guestGate() {
        MainActivity activity = start();
        RecyclerView offers = activity.findViewById(R.id.id_recycler_view_offer);
        assertTrue(offers.isShown());
        // On a first start no agree flag is stored, so the tips dialog is up as soon as the home
        // page shows.
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips instanceof TipsDialog && tips.isShowing());

        // Declining only hides the dialog and leaves the flag unset, so the next gated entry shows
        // the same dialog again instead of opening its screen.
        tips.findViewById(R.id.id_tv_no_agree).performClick();
        assertFalse(tips.isShowing());
        activity.findViewById(R.id.id_iv_customer_service).performClick();
        assertTrue(tips.isShowing());
        assertNull(started(activity));

        tips.findViewById(R.id.id_tv_agree).performClick();
        assertFalse(tips.isShowing());
        // Lets any requests started by the agreement finish before the gated entry is tried again.
        TestSupport.idle();
        activity.findViewById(R.id.id_iv_customer_service).performClick();
        assertEquals(CustomerServiceActivity.class.getName(), started(activity));
        // A second MainActivity in the same test reads the stored agreement, so showTipsDialog
        // reports that no dialog is needed.
        assertFalse(start().showTipsDialog());

        // 如旋转屏幕：重建后仍只有一个首页
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.idle();
        // recreate destroys the activity and rebuilds it from its saved state; the count checks
        // that the restored fragments are not joined by a second HomePageFragment.
        MainActivity again = controller.recreate().get();
        TestSupport.idle();
        assertEquals(1, again.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomePageFragment).count());
    }

    // 2. 未登录点报价出登录提示；密码错误留在登录页并提示；登录后同一点击继续
    @Test
    public void loginFromTheLoginGate() {
        TestSupport.agreeTips();
        MainActivity activity = start();
        tapOffer(activity);
        // With no stored token, the offer tap shows a GeneralDialog login prompt instead of a
        // detail screen.
        GeneralDialog prompt = (GeneralDialog) ShadowDialog.getLatestDialog();
        assertEquals("请先登录/注册了再查看信息。", prompt.getContentView().getText().toString());
        prompt.getYesView().performClick();

        // The login screen is built from the intent that the prompt's yes button started, so it
        // gets the same extras.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.id_et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.id_et_password)).setText("654321");
        login.findViewById(R.id.id_btn_login).performClick();
        TestSupport.idle();
        // A wrong password shows this toast and keeps the login screen open, so the user can try
        // again.
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        ((EditText) login.findViewById(R.id.id_et_password)).setText("123456");
        login.findViewById(R.id.id_btn_login).performClick();
        TestSupport.idle();
        // The right password finishes the login screen and loads seed user "1" into MainActivity's
        // static user state.
        assertTrue(login.isFinishing());
        assertEquals("1", MainActivity.getUserTypeBean().getData().getUserId());

        // The same MainActivity is tapped again; the user is now logged in but not a member, so
        // the tap reaches the permission dialog instead of the login prompt.
        tapOffer(activity);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ViewPermissionDialog);
    }

    // 3. 非会员看会员详情：购买提示带服务器的话；开通会员未支付；联系客服拨号；会员直接看到详情
    @Test
    public void memberOnlyDetail() throws IOException {
        TestSupport.agreeTips();
        TestSupport.login("13800000001", "123456");
        MainActivity activity = start();
        tapOffer(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's message is compared whole, so the member-only text that the screen shows is
        // checked exactly.
        assertEquals("该信息仅对会员开放，开通会员后即可查看",
                ((TextView) dialog.findViewById(R.id.id_tv_message)).getText().toString());
        dialog.findViewById(R.id.id_tv_purchase_member).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenMemberCompanyActivity.class.getName(), intent.getComponent().getClassName());
        OpenMemberCompanyActivity member = Robolectric.buildActivity(OpenMemberCompanyActivity.class, intent).setup().get();
        // Two seconds pass so the double-click guard accepts the buy tap on the new screen.
        TestSupport.passTime();
        member.findViewById(R.id.id_btn_buy).performClick();
        assertEquals("支付未完成，会员未开通", ((TextView) member.findViewById(R.id.id_tv_pay_result)).getText().toString());
        // Reads the user's record straight from the server's table to confirm that the unfinished
        // payment did not set member.
        assertFalse(TestSupport.server.find("users", "userId", "1").getBooleanValue("member"));

        tapOffer(activity);
        // A second offer tap shows the permission dialog again; its contact button starts a dial
        // intent to the app's custom_phone string.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_tv_contact_service).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:" + activity.getString(R.string.custom_phone), intent.getDataString());

        // Setting member on the server's record, without logging in again, is enough for the next
        // tap to open the details screen.
        TestSupport.server.find("users", "userId", "1").put("member", true);
        tapOffer(activity);
        assertEquals(OfferDetailsActivity.class.getName(), started(activity));
    }

    // 空的手机号或密码：提示，留在登录页
    @Test
    public void loginWithAnEmptyFieldShowsAToast() {
        // Built with no intent and no login; only the phone is filled in, so the empty password is
        // reported and the login screen stays open.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.id_et_phone)).setText("13800000001");
        login.findViewById(R.id.id_btn_login).performClick();
        TestSupport.idle();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    // 发布前：身份或公司没填的用户被引去完善企业信息
    @Test
    public void publishingNeedsIdentityAndCompany() throws IOException {
        // Seed user "2" has no identity or company, as TestSupport.login's notes list.
        TestSupport.login("13800000002", "123456");
        SupplyListActivity list = Robolectric.buildActivity(SupplyListActivity.class).setup().get();
        TestSupport.idle();
        // The title's right text is the publish entry; confirming its GeneralDialog leads to the
        // enterprise-information screen instead of publishing.
        list.findViewById(R.id.title_right_textview).performClick();
        ((GeneralDialog) ShadowDialog.getLatestDialog()).getYesView().performClick();
        assertEquals(EditEnterpriseInformationActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
