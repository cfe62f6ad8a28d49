/*
 * Robolectric tests of the home page shown inside MainActivity. They check that each section loads
 * from the TestSupport server, hides when empty and reloads on pull-to-refresh. They also cover
 * the banner close rule with its day window, taps that open details, dialogs or share, and the
 * entry buttons, including the video switch. The helpers open the page with its tickers stopped,
 * lay out lists only when a row is not yet bound, and tap with the clock advanced, returning the
 * next started activity.
 */
package com.callevo.filament.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.callevo.filament.MainActivity;
import com.callevo.filament.R;
import com.callevo.filament.TestSupport;
import com.callevo.filament.entity.businesscard.CardDetailBean;
import com.callevo.filament.ui.activity.businesscard.EconomicDataListActivity;
import com.callevo.filament.ui.activity.businesscard.PowerfulDetailsActivity;
import com.callevo.filament.ui.activity.businesscard.PowerfulEnterpriseActivity;
import com.callevo.filament.ui.activity.circle.CircleListActivity;
import com.callevo.filament.ui.activity.information.InformationListActivity;
import com.callevo.filament.ui.activity.information.OfferDetailsActivity;
import com.callevo.filament.ui.activity.mine.CustomerServiceActivity;
import com.callevo.filament.ui.activity.mine.ShareActivity;
import com.callevo.filament.ui.activity.other.MyWebActivity;
import com.callevo.filament.ui.activity.supply.SupplyDemandDetailsActivity;
import com.callevo.filament.ui.activity.supply.SupplyListActivity;
import com.callevo.filament.ui.fragment.card.CardDemandFragment;
import com.callevo.filament.utlis.SharedPreferencesHelper;
import com.callevo.filament.video.activity.VideoInformationActivity;
import com.callevo.filament.view.AutoPollRecyclerView;
import com.callevo.filament.view.dialog.ViewPermissionDialog;
import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.widget.GeneralDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {

    /**
     * One day in milliseconds, 86,400,000; the L suffix keeps products such as 3 * DAY in long
     * arithmetic.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.agreeTips();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /** Opens the app on the home page; the two tickers are stopped so that the test clock can pass. */
    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
        ((AutoPollRecyclerView) activity.findViewById(R.id.id_recycler_view_offer)).stop();
        ((AutoPollRecyclerView) activity.findViewById(R.id.id_tv_old_express_news)).stop();
        return activity;
    }

    /**
     * Returns an already bound row if there is one. Otherwise it measures at 1080 wide and at most
     * 20000 high, then lays out at the measured height so the holder exists.
     */
    private static View row(MainActivity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        if (list.findViewHolderForAdapterPosition(position) != null) {
            return list.findViewHolderForAdapterPosition(position).itemView;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int count(MainActivity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    /**
     * Advances the clock, clicks and idles, then returns the intent of the next started activity,
     * or null if the tap started none.
     */
    private static Intent tap(MainActivity activity, View view) {
        TestSupport.passTime();
        view.performClick();
        TestSupport.idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Fails if the tapped view does not start the target class.
     */
    private static void assertStarts(MainActivity activity, int id, Class<?> target) {
        Intent intent = tap(activity, activity.findViewById(id));
        assertEquals(target.getName(), intent.getComponent().getClassName());
    }

    // 1. 首页各部分从服务器加载；没有内容的部分隐藏；下拉刷新重新加载
    @Test
    public void loadsTheHomePage() throws Exception {
        TestSupport.slow("/supply/getNewSupplyList"); // 首页答复到达前已退出：答复被丢弃
        // This first page is created and destroyed before the slowed reply arrives; the idle then
        // lets that reply come in after the page is gone.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        TestSupport.idle();
        TestSupport.startServer();
        MainActivity activity = start();
        BannerView banner = activity.findViewById(R.id.id_banner_view_home_page);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner holds two items from the server.
        assertEquals(2, banner.getAdapter().getCount());
        assertTrue(activity.findViewById(R.id.id_ll_old_express_news).isShown());
        // The notice text keeps its leading full-width spaces.
        assertEquals("　　平台春节期间正常运营", text(row(activity, R.id.id_tv_old_express_news, 0), R.id.id_tv_notice));
        assertEquals("涤纶POY 150D/48F 现货报价", text(row(activity, R.id.id_recycler_view_offer, 0), R.id.id_tv_title));

        RecyclerView cards = activity.findViewById(R.id.id_recycler_view_home_business_car);
        // Business cards sit in a three-column grid, so position 3 is the first card of the second
        // row.
        assertEquals(3, ((GridLayoutManager) cards.getLayoutManager()).getSpanCount());
        assertEquals(7, count(activity, R.id.id_recycler_view_home_business_car));
        assertEquals("杭州明丰化纤有限公司", text(row(activity, R.id.id_recycler_view_home_business_car, 0), R.id.id_tv_company_name));
        assertEquals("绍兴柯桥锦程纺织", text(row(activity, R.id.id_recycler_view_home_business_car, 3), R.id.id_tv_company_name));

        assertEquals(4, count(activity, R.id.id_recycler_view_supply));
        assertTrue(text(row(activity, R.id.id_recycler_view_supply, 0), R.id.id_tv_title).contains("氨纶 40D 供应"));
        assertEquals(3, count(activity, R.id.id_recycler_view_demand));
        assertEquals(4, count(activity, R.id.id_recycler_view_economic_data));
        assertEquals("PTA2605", text(row(activity, R.id.id_recycler_view_economic_data, 0), R.id.id_tv_name));
        assertTrue(activity.findViewById(R.id.id_ll_home_demand).isShown());

        JSONArray supplies = TestSupport.server.table("supplies");
        // Removing every supply with supplyType "4" leaves the demand section empty; after the
        // refresh that block is GONE while the supply block stays.
        supplies.removeIf(o -> "4".equals(((JSONObject) o).getString("supplyType")));
        ((SmartRefreshLayout) activity.findViewById(R.id.id_smart_refresh_layout_home_page)).autoRefresh();
        TestSupport.idle();
        assertEquals(View.GONE, activity.findViewById(R.id.id_ll_home_demand).getVisibility());
        assertTrue(activity.findViewById(R.id.id_ll_home_supply).isShown());

        // 供应、求购答复非成功（如登录过期）时页面照常
        TestSupport.refuse("/supply/getNewSupplyList");
        ((SmartRefreshLayout) activity.findViewById(R.id.id_smart_refresh_layout_home_page)).autoRefresh();
        TestSupport.idle();
        assertTrue(activity.findViewById(R.id.id_ll_home_supply).isShown());
    }

    // 2. 关闭广告：确定后隐藏，关闭期内（0 按 3 天算）再次加载也不显示，过期后再显示；开关关闭时没有关闭按钮
    @Test
    public void closingTheBanner() {
        TestSupport.server.table("config").getJSONObject(0).put("adBlockDays", 0);
        MainActivity activity = start();
        BannerView banner = activity.findViewById(R.id.id_banner_view_home_page);
        assertEquals(View.VISIBLE, banner.getCloseView().getVisibility());
        banner.getCloseView().performClick();
        GeneralDialog dialog = (GeneralDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否关闭广告。", dialog.getContentView().getText().toString());
        dialog.getYesView().performClick();
        // Confirming hides the banner at once, without an idle.
        assertEquals(View.GONE, banner.getVisibility());

        // The close time is moved back 3 days less one minute, so it is still inside the window
        // and the banner stays hidden; 3 days plus one minute puts it outside, and the banner
        // shows again.
        long closed = SharedPreferencesHelper.getBannerViewTime("7Time");
        SharedPreferencesHelper.saveBannerViewTime("7Time", closed - 3 * DAY + 60000);
        assertEquals(View.GONE, start().findViewById(R.id.id_banner_view_home_page).getVisibility());
        SharedPreferencesHelper.saveBannerViewTime("7Time", closed - 3 * DAY - 60000);
        assertEquals(View.VISIBLE, start().findViewById(R.id.id_banner_view_home_page).getVisibility());

        // With the switch off, a newly started page has no close button on its banner.
        TestSupport.server.table("config").getJSONObject(0).put("adBlockSwitch", false);
        BannerView off = start().findViewById(R.id.id_banner_view_home_page);
        assertEquals(View.GONE, off.getCloseView().getVisibility());
    }

    // 3. 点击：名片（会员进详情，非会员提示服务器的话）、报价（分享带报价的标题、内容和地址）、供应和求购行、广告图
    @Test
    public void taps() throws Exception {
        TestSupport.login("13800000001", "123456");
        MainActivity activity = start();
        // The logged-in user is not a member, so tapping the first card shows the permission
        // dialog with the server's message.
        tap(activity, row(activity, R.id.id_recycler_view_home_business_car, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ViewPermissionDialog && dialog.isShowing());
        assertEquals("该信息仅对会员开放，开通会员后即可查看", text(dialog.getWindow().getDecorView(), R.id.id_tv_message));

        // After the user is made a member on the server, the same page opens details for card 3
        // with userId "3" and the card bean.
        TestSupport.server.find("users", "userId", "1").put("member", true);
        Intent intent = tap(activity, row(activity, R.id.id_recycler_view_home_business_car, 3));
        assertEquals(PowerfulDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra("userId"));
        assertEquals("绍兴柯桥锦程纺织", ((CardDetailBean) intent.getSerializableExtra("cardDetailBean")).getData().getCompanyName());

        intent = tap(activity, row(activity, R.id.id_recycler_view_offer, 0));
        assertEquals(OfferDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The offer screen is built from the tapped intent; its right title button shares the
        // offer's title, description and a URL made from the server base plus "/price/page?id=1".
        OfferDetailsActivity offer = Robolectric.buildActivity(OfferDetailsActivity.class, intent).setup().get();
        offer.findViewById(R.id.title_right_textview).performClick();
        Intent share = shadowOf(offer).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("涤纶POY 150D/48F 现货报价", share.getStringExtra("shareTitle"));
        assertEquals("杭州萧山仓库自提，量大可议。", share.getStringExtra("shareDesc"));
        assertEquals(TestSupport.server.baseUrl() + "/price/page?id=1", share.getStringExtra("shareUrl"));

        // The first supply row opens supply 8 and the first demand row supply 7, both through the
        // same details screen.
        intent = tap(activity, row(activity, R.id.id_recycler_view_supply, 0));
        assertEquals(SupplyDemandDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("8", intent.getStringExtra("supplyId"));
        assertEquals("7", tap(activity, row(activity, R.id.id_recycler_view_demand, 0)).getStringExtra("supplyId"));

        // The banner click goes around tap, so the clock is advanced here.
        TestSupport.passTime();
        ((BannerView) activity.findViewById(R.id.id_banner_view_home_page)).performItemClick(0);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://www.example.com/expo.html", intent.getStringExtra("url"));
    }

    // 4. 入口：圈子（并统计点击）、供应、求购（切到求购标签）、情报、期货、企业、客服、视频（开关控制）
    @Test
    public void entries() {
        MainActivity activity = start();
        assertStarts(activity, R.id.id_ll_circle, CircleListActivity.class);
        // Opening the circle also records one click on the server.
        assertEquals(1, TestSupport.server.table("circleClicks").size());
        assertStarts(activity, R.id.id_ll_supply, SupplyListActivity.class);
        assertStarts(activity, R.id.id_ll_more_supply, SupplyListActivity.class);
        assertStarts(activity, R.id.id_ll_information, InformationListActivity.class);
        assertStarts(activity, R.id.id_ll_more_economic_data, EconomicDataListActivity.class);
        assertStarts(activity, R.id.id_ll_more_business_car, PowerfulEnterpriseActivity.class);
        assertStarts(activity, R.id.id_iv_customer_service, CustomerServiceActivity.class);
        assertStarts(activity, R.id.id_ll_video, VideoInformationActivity.class);

        // More demand starts no activity; it shows the CardDemandFragment, and the loop keeps the
        // last such fragment found.
        tap(activity, activity.findViewById(R.id.id_ll_more_demand));
        Fragment demand = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CardDemandFragment) {
                demand = f;
            }
        }
        assertNotNull(demand);
        assertFalse(demand.isHidden());

        // With videoModule off, a newly started page hides the video entry.
        TestSupport.server.table("config").getJSONObject(0).put("videoModule", false);
        assertEquals(View.GONE, start().findViewById(R.id.id_ll_video).getVisibility());
    }
}
