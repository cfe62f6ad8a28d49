/*
 * Tests, against the in-process backend, the business-card tab, the card details screen with its
 * three post tabs, the demand tab and the strong-enterprise list. rows binds every adapter
 * position into a fresh holder, so every row is read, not just the laid-out ones. tapRow measures
 * and lays the list out so that a real holder exists to click. Several tests stop the server to
 * make a load fail and then start it again, which also reseeds its records. Shown titles are
 * compared with what titles computes from the server's supplies table.
 */
package com.callevo.filament.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.callevo.filament.MainActivity;
import com.callevo.filament.R;
import com.callevo.filament.TestSupport;
import com.callevo.filament.entity.businesscard.CardDetailBean;
import com.callevo.filament.ui.activity.businesscard.BusinessCardDetailsActivity;
import com.callevo.filament.ui.activity.businesscard.PowerfulDetailsActivity;
import com.callevo.filament.ui.activity.businesscard.PowerfulEnterpriseActivity;
import com.callevo.filament.ui.activity.supply.SupplyDemandDetailsActivity;
import com.callevo.filament.ui.fragment.card.CardDemandFragment;
import com.callevo.filament.ui.fragment.card.CardSupplyDemandFragment;
import com.callevo.filament.ui.fragment.card.CardSupplyFragment;
import com.callevo.filament.ui.fragment.mine.BusinessCardFragment;
import com.callevo.filament.view.dialog.ViewPermissionDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zxw.arealibrary.view.AreaLinkageMenuPoup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BusinessCardTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.agreeTips();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /** The text of one view of every row, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    static List<String> rows(RecyclerView list, int textId) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position gets a holder of its own view type, so adapters with several row
            // layouts are read correctly without any layout pass.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    static void tapRow(RecyclerView list, int position) {
        // Detached lists never lay out by themselves, so the list is measured and laid out at a
        // fixed 480×2000; findViewHolderForAdapterPosition then finds only rows that fit in that
        // height.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** MainActivity on the given tab; answers the view of that tab's fragment. */
    private View openTab(int tabId, Class<? extends Fragment> tab) {
        // Kept in the main field so tests can read its started intents after openTab returns.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
        main.findViewById(tabId).performClick();
        TestSupport.idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == tab) {
                return fragment.getView();
            }
        }
        // Fails with the fragment's simple name when the tap did not add a fragment of that class.
        throw new AssertionError(tab.getSimpleName());
    }

    private MainActivity main;

    private static PopupWindow popup() {
        // Robolectric keeps the last shown PopupWindow on the application's shadow; the identity
        // and area pickers are both read from here.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void cardTabPagesAndFilters() throws Exception {
        View tab = openTab(R.id.id_tv_tab_business_card, BusinessCardFragment.class);
        RecyclerView list = tab.findViewById(R.id.id_recycler_view_business_card);
        SmartRefreshLayout refresh = tab.findViewById(R.id.id_smart_refresh_layout_business_card);
        // The first page holds ten cards.
        assertEquals(10, list.getAdapter().getItemCount());
        TestSupport.stopServer(); // 加载更多失败后再拉，仍是第二页
        refresh.autoLoadMore();
        TestSupport.idle();
        // startServer also reseeds the records, so the retried page two comes from the same data
        // as page one.
        TestSupport.startServer();
        refresh.autoLoadMore();
        TestSupport.idle();
        // The retry adds the second page, which holds two cards, for twelve in all.
        assertEquals(12, list.getAdapter().getItemCount());
        refresh.autoLoadMore();
        TestSupport.idle();
        // A further load-more adds nothing once the short last page has been loaded.
        assertEquals(12, list.getAdapter().getItemCount());

        ((TextView) tab.findViewById(R.id.id_et_search)).setText("苏州");
        shadowOf(Looper.getMainLooper()).runOneTask(); // 苏州的刷新已发出，接着输入的要在它之后再刷新
        ((TextView) tab.findViewById(R.id.id_et_search)).setText("绍兴");
        // Only the last search text counts: the list holds just the cards that match it.
        TestSupport.idle();
        assertEquals(List.of("绍兴柯桥锦程纺织", "绍兴印染加工厂"), rows(list, R.id.id_tv_company_name));

        // 身份：“全部”之后是服务端的身份
        tab.findViewById(R.id.id_rl_select_identity).performClick();
        TestSupport.idle();
        ListView identities = popup().getContentView().findViewById(R.id.id_list_view_identity);
        // Five rows: 全部 first, then the four identities the server answers.
        assertEquals(5, identities.getAdapter().getCount());
        // getView builds a fresh row for position 3 and clicks it; the row's own listener applies
        // the choice and reloads.
        identities.getAdapter().getView(3, null, identities).performClick();
        TestSupport.idle();
        assertEquals("加工厂", ((TextView) tab.findViewById(R.id.id_tv_select_identity)).getText().toString());
        assertEquals(List.of("绍兴印染加工厂"), rows(list, R.id.id_tv_company_name));

        ((TextView) tab.findViewById(R.id.id_et_search)).setText("");
        TestSupport.idle();
        // Two seconds pass so the double-click guard lets the area tap through after the previous
        // tap.
        TestSupport.passTime();
        tab.findViewById(R.id.id_rl_select_area).performClick();
        AreaLinkageMenuPoup area = (AreaLinkageMenuPoup) popup();
        area.getProvinceListView().performItemClick(null, 2, 2); // 江苏省
        area.getCityListView().performItemClick(null, 0, 0); // 苏州市
        TestSupport.idle();
        assertEquals(List.of("苏州盛泽织造厂"), rows(list, R.id.id_tv_company_name));

        // “全部”清除身份，“全国”清除地区
        TestSupport.passTime();
        tab.findViewById(R.id.id_rl_select_identity).performClick();
        // The ListView from the first popup is reused; position 0 is 全部, which clears only the
        // identity and leaves the area filter in place.
        identities.getAdapter().getView(0, null, identities).performClick();
        TestSupport.idle();
        assertEquals(List.of("苏州盛泽织造厂", "苏州吴江涤纶厂"), rows(list, R.id.id_tv_company_name));
        TestSupport.passTime();
        tab.findViewById(R.id.id_rl_select_area).performClick();
        // Province position 0 is 全国, which clears the area, so the unfiltered first page of ten
        // returns.
        area.getProvinceListView().performItemClick(null, 0, 0);
        TestSupport.idle();
        assertEquals(10, list.getAdapter().getItemCount());

        // 重置清除三项
        ((TextView) tab.findViewById(R.id.id_et_search)).setText("杭州");
        TestSupport.idle();
        TestSupport.passTime();
        tab.findViewById(R.id.id_rl_select_identity).performClick();
        identities.getAdapter().getView(2, null, identities).performClick();
        TestSupport.idle();
        assertEquals(List.of("杭州余杭纱线贸易"), rows(list, R.id.id_tv_company_name));
        // The title's right text is the reset; afterwards the identity label shows its prompt
        // again and the first page is reloaded.
        tab.findViewById(R.id.title_right_textview).performClick();
        TestSupport.idle();
        assertEquals("请选择身份", ((TextView) tab.findViewById(R.id.id_tv_select_identity)).getText().toString());
        assertEquals("", ((TextView) tab.findViewById(R.id.id_et_search)).getText().toString());
        assertEquals(10, list.getAdapter().getItemCount());

        // 非成功的答复不清空列表
        TestSupport.refuse("/card/getList");
        refresh.autoRefresh();
        TestSupport.idle();
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void cardTapIsForMembers() throws Exception {
        // User 1 is logged in but is not a member, so the card tap shows the permission dialog and
        // starts nothing.
        TestSupport.login("13800000001", "123456");
        RecyclerView list = openTab(R.id.id_tv_tab_business_card, BusinessCardFragment.class).findViewById(R.id.id_recycler_view_business_card);
        tapRow(list, 2);
        TestSupport.idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ViewPermissionDialog);
        assertNull(shadowOf(main).getNextStartedActivity());

        // Making the record a member is enough for the next tap, without logging in again.
        TestSupport.server.find("users", "userId", "1").put("member", true);
        tapRow(list, 2);
        TestSupport.idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BusinessCardDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // Row 2 belongs to user "3"; the intent carries that id, and the details screen shows that
        // user's company, description and phone.
        assertEquals("3", intent.getStringExtra("userId"));
        BusinessCardDetailsActivity details = Robolectric.buildActivity(BusinessCardDetailsActivity.class, intent).setup().get();
        TestSupport.idle();
        assertEquals("绍兴柯桥锦程纺织", ((TextView) details.findViewById(R.id.id_tv_company_name)).getText().toString());
        assertEquals("柯桥轻纺城老牌面料贸易商。", ((TextView) details.findViewById(R.id.id_tv_company_details)).getText().toString());
        assertEquals("联系电话：13800000003", ((TextView) details.findViewById(R.id.id_tv_phone)).getText().toString());
    }

    /**
     * Builds the intent the details screen expects: the userId, plus a CardDetailBean with code
     * 000 whose data is the server's card record for that user, converted by fastjson.
     */
    private static Intent detailsIntent(Class<? extends Activity> screen, String userId) {
        CardDetailBean bean = new CardDetailBean();
        bean.setCode("000");
        bean.setData(TestSupport.server.find("cards", "userId", userId).toJavaObject(CardDetailBean.DataBean.class));
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("userId", userId).putExtra("cardDetailBean", bean);
    }

    private static RecyclerView tabList(AppCompatActivity activity, Class<? extends Fragment> tab) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == tab) {
                // All three card tab fragments use the same recycler id, so the fragment class
                // alone picks the list.
                return fragment.getView().findViewById(R.id.id_recycler_view_card);
            }
        }
        throw new AssertionError(tab.getSimpleName());
    }

    /** The titles of the stand-in's shown posts of one user (and type, when given). */
    private static List<String> titles(String userId, String supplyType) {
        List<String> titles = new ArrayList<>();
        for (Object o : TestSupport.server.table("supplies")) {
            JSONObject post = (JSONObject) o;
            // An empty userId matches every user; only posts with status 1 count, and a null
            // supplyType matches both types.
            if ((userId.isEmpty() || userId.equals(post.getString("userId"))) && post.getIntValue("status") == 1
                    && (supplyType == null || supplyType.equals(post.getString("supplyType")))) {
                titles.add(post.getString("title"));
            }
        }
        return titles;
    }

    /**
     * Checks the count, then that each expected title ends some shown row, since a row's title
     * text may carry a prefix; the order is not checked.
     */
    private static void assertTitles(List<String> expected, RecyclerView list) {
        List<String> shown = rows(list, R.id.id_tv_title);
        assertEquals(expected.size(), shown.size());
        for (String title : expected) {
            assertTrue(title, shown.stream().anyMatch(row -> row.endsWith(title)));
        }
    }

    @Test
    public void detailTabsListThatUsersPosts() throws Exception {
        // Every answer now comes half a second late, so the activity built next is destroyed
        // before its answer arrives.
        TestSupport.slow("/supply/getList"); // 答复到达前已离开：答复被丢弃
        Robolectric.buildActivity(BusinessCardDetailsActivity.class, detailsIntent(BusinessCardDetailsActivity.class, "1")).setup().pause().stop().destroy();
        TestSupport.idle();
        // A fresh server drops the slow route and reseeds the records.
        TestSupport.startServer();
        ActivityController<BusinessCardDetailsActivity> controller = Robolectric.buildActivity(BusinessCardDetailsActivity.class, detailsIntent(BusinessCardDetailsActivity.class, "1")).setup();
        TestSupport.idle();
        BusinessCardDetailsActivity details = controller.recreate().get(); // 如旋转屏幕：标签页由系统重建
        TestSupport.idle();
        assertEquals("联系电话：13800000001", ((TextView) details.findViewById(R.id.id_tv_phone)).getText().toString());
        // Supply type 2 and demand type 4 each go to their own tab, and the combined tab shows
        // both.
        assertTitles(titles("1", "2"), tabList(details, CardSupplyFragment.class));
        assertTitles(titles("1", "4"), tabList(details, CardDemandFragment.class));
        assertTitles(titles("1", null), tabList(details, CardSupplyDemandFragment.class));
        // Guards against the three checks above passing with empty lists.
        assertFalse(titles("1", "2").isEmpty() || titles("1", "4").isEmpty());

        tapRow(tabList(details, CardDemandFragment.class), 0);
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(SupplyDemandDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // Row 0 of user 1's demand tab is post 7 of the seed.
        assertEquals("7", intent.getStringExtra("supplyId"));
    }

    /** 10 more supplies and 10 more demands of user 1, older than the seed's. */
    private static void morePosts() {
        for (int i = 0; i < 20; i++) {
            // Each clone of post 7 keeps its user and status; it takes id 100 to 119 and a small
            // updateTime so it sorts as older, with type 2 for the first ten and 4 for the rest.
            JSONObject post = (JSONObject) TestSupport.server.find("supplies", "id", "7").clone();
            post.fluentPut("id", 100 + i).fluentPut("supplyType", i < 10 ? "2" : "4").fluentPut("title", "旧帖" + i).put("updateTime", i);
            TestSupport.server.table("supplies").add(post);
        }
    }

    @Test
    public void detailTabsPageOnLoadMore() throws Exception {
        morePosts();
        BusinessCardDetailsActivity details = Robolectric.buildActivity(BusinessCardDetailsActivity.class, detailsIntent(BusinessCardDetailsActivity.class, "1")).setup().get();
        TestSupport.idle();
        List<Class<? extends Fragment>> tabs = List.of(CardSupplyFragment.class, CardDemandFragment.class, CardSupplyDemandFragment.class);
        TestSupport.stopServer(); // 加载更多失败后再拉，仍是第二页
        for (Class<? extends Fragment> tab : tabs) {
            // Each tab starts with a first page of ten, and its load-more fails while the server
            // is down.
            assertEquals(10, tabList(details, tab).getAdapter().getItemCount());
            ((SmartRefreshLayout) tabList(details, tab).getParent()).autoLoadMore();
        }
        TestSupport.idle();
        // Restarting reseeds the records, so morePosts runs again to bring back the extra posts.
        TestSupport.startServer();
        morePosts();
        for (Class<? extends Fragment> tab : tabs) {
            // Two load-mores per tab, each answered before the next, bring every one of user 1's
            // posts into each list.
            for (int i = 0; i < 2; i++) {
                ((SmartRefreshLayout) tabList(details, tab).getParent()).autoLoadMore();
                TestSupport.idle();
            }
        }
        assertTitles(titles("1", "2"), tabList(details, CardSupplyFragment.class));
        assertTitles(titles("1", "4"), tabList(details, CardDemandFragment.class));
        assertTitles(titles("1", null), tabList(details, CardSupplyDemandFragment.class));

        // 非成功的答复不清空列表
        TestSupport.refuse("/supply/getList");
        for (Class<? extends Fragment> tab : tabs) {
            ((SmartRefreshLayout) tabList(details, tab).getParent()).autoRefresh();
        }
        TestSupport.idle();
        // The combined tab keeps all 24 of user 1's posts loaded above after its refresh is
        // refused.
        assertEquals(24, tabList(details, CardSupplyDemandFragment.class).getAdapter().getItemCount());
    }

    @Test
    public void demandTabListsEveryUsersDemand() {
        // An empty userId makes titles cover every user's demand posts.
        assertTitles(titles("", "4"), openTab(R.id.id_tv_tab_demand, CardDemandFragment.class).findViewById(R.id.id_recycler_view_card));
    }

    @Test
    public void strongEnterprisesTopFirstThroughTheSameGate() throws Exception {
        TestSupport.login("13800000001", "123456");
        PowerfulEnterpriseActivity activity = Robolectric.buildActivity(PowerfulEnterpriseActivity.class).setup().get();
        TestSupport.idle();
        RecyclerView list = activity.findViewById(R.id.id_recycler_view_business_card);
        // The whole list is compared in order, so the ranking the server answers is checked
        // exactly.
        assertEquals(List.of("杭州明丰化纤有限公司", "苏州盛泽织造厂", "晋江恒达原料行", "绍兴柯桥锦程纺织", "广州海珠锦纶厂", "杭州余杭纱线贸易", "绍兴印染加工厂"),
                rows(list, R.id.id_tv_company_name));
        tapRow(list, 1);
        TestSupport.idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ViewPermissionDialog);

        TestSupport.server.find("users", "userId", "1").put("member", true);
        // Two seconds pass so the double-click guard accepts the second tap on the same row.
        TestSupport.passTime();
        tapRow(list, 1);
        TestSupport.idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PowerfulDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // Row 1 belongs to user "4", and its id is passed on to the details screen.
        assertEquals("4", intent.getStringExtra("userId"));
    }
}
