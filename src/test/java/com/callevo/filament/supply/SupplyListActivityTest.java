/*
 * Walks one supply list screen through a single long scenario against the test server. It covers
 * category tabs, paging, a load-more that fails, search as text changes, refresh, tab switches
 * while answers are pending, opening a row, the login check on the release button and a refused
 * refresh. Each step starts from the state the previous one left: the rows added up front, the
 * search text, the selected tab and the login. Reordering or removing a step changes what later
 * counts mean.
 */
package com.callevo.filament.supply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.callevo.filament.R;
import com.callevo.filament.TestSupport;
import com.callevo.filament.ui.activity.supply.SupplyDemandDetailsActivity;
import com.callevo.filament.ui.activity.supply.SupplyListActivity;
import com.callevo.filament.ui.activity.supply.SupplyReleaseActivity;
import com.google.android.material.tabs.TabLayout;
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
public class SupplyListActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /** Adds a supply of the first category (涤纶长丝). */
    private static void addSupply(String title) {
        // The seed row with id 2 is cloned so the new row keeps its category and other fields
        // while the seed stays untouched. Putting into the found row itself would rename the seed
        // instead of adding a row.
        JSONArray supplies = TestSupport.server.table("supplies");
        JSONObject row = (JSONObject) TestSupport.server.find("supplies", "id", "2").clone();
        // nextId gives each added row its own id, so twelve calls add twelve distinct rows.
        row.put("id", TestSupport.server.nextId("supplies"));
        row.put("title", title);
        supplies.add(row);
    }

    private static View row(RecyclerView list, int position) {
        // The list is laid out at a fixed 1080 by 20000 pixels so every loaded row gets a bound
        // view holder. Without a layout pass, findViewHolderForAdapterPosition finds no holder and
        // the caller would fail on null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void tabsPagesSearchRefreshAndRelease() throws Exception {
        // The twelve added rows together with the seeded ones make 14 rows in the first category.
        // That is a first page of 10 and a second page of 4, as the counts below trace.
        for (int i = 0; i < 12; i++) {
            addSupply("长丝现货" + i);
        }
        // a screen left before its answer came: it is dropped
        TestSupport.slow("/category/getList/root/all");
        Robolectric.buildActivity(SupplyListActivity.class).setup().pause().stop().destroy();
        // Pending work runs after the first screen is destroyed, so its late category answer
        // arrives at a dead screen. The test goes on only if that answer is ignored without an
        // error.
        TestSupport.idle();
        SupplyListActivity activity = Robolectric.buildActivity(SupplyListActivity.class).setup().get();
        TestSupport.idle();
        TabLayout tabs = activity.findViewById(R.id.id_tab_supply_demand);
        assertEquals(4, tabs.getTabCount());
        assertEquals("涤纶长丝", tabs.getTabAt(0).getText().toString());
        RecyclerView list = activity.findViewById(R.id.id_recycler_view_demand_supply);
        SmartRefreshLayout refresh = activity.findViewById(R.id.id_smart_refresh_layout_demand_supply);
        // Only the first page of 10 rows is shown, out of the 14 in this category.
        assertEquals(10, list.getAdapter().getItemCount());
        // the pinned post comes first
        assertTrue(((TextView) row(list, 0).findViewById(R.id.id_tv_title)).getText().toString().contains("涤纶POY 150D/48F"));

        // a load-more that fails is asked for again with the same page
        System.setProperty("backend.url", "http://127.0.0.1:1");
        // Nothing listens on port 1 of the loopback address, so this load-more fails. The property
        // is put back before the retry so the next request reaches the server again.
        refresh.autoLoadMore();
        TestSupport.idle();
        System.setProperty("backend.url", TestSupport.server.baseUrl());
        // The failed page added nothing.
        assertEquals(10, list.getAdapter().getItemCount());
        refresh.autoLoadMore();
        TestSupport.idle();
        // The retry asked for page 2 again and got its 4 rows, for 14 in total. Had the failed
        // attempt moved the page on, this request would have asked past the end and added nothing.
        assertEquals(14, list.getAdapter().getItemCount());
        // after the last page, another load-more adds nothing
        refresh.autoLoadMore();
        TestSupport.idle();
        assertEquals(14, list.getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.id_et_search)).setText("现货");
        TestSupport.idle();
        // The twelve added titles all contain the searched word, so more than a page matches and
        // only the first 10 rows show.
        assertEquals(10, list.getAdapter().getItemCount());
        // text typed while a search runs is searched once that answer is in
        ((EditText) activity.findViewById(R.id.id_et_search)).setText("长");
        // Only the main looper is idled, so the search for the first text has started but its
        // answer is not yet in when the next text is typed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.id_et_search)).setText("POY");
        TestSupport.idle();
        // Only the last typed text decides the rows: a single match.
        assertEquals(1, list.getAdapter().getItemCount());
        addSupply("涤纶POY 300D");
        refresh.autoRefresh();
        TestSupport.idle();
        // The refresh keeps the search text, so the newly added matching row joins the one already
        // shown.
        assertEquals(2, list.getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.id_et_search)).setText("");
        TestSupport.idle();
        // a tab picked while another tab's answer is on its way
        tabs.getTabAt(3).select();
        // The answer for tab 3 is still on its way when tab 1 is picked. The final count must
        // therefore come from tab 1 alone.
        TestSupport.answered();
        tabs.getTabAt(1).select();
        TestSupport.idle();
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(SupplyDemandDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Tapping a row opens the details screen with that row's id, so the single row of tab 1 is
        // the post with id 4.
        assertEquals("4", details.getStringExtra("supplyId"));
        // text typed while a tab's first page is on its way
        tabs.getTabAt(3).select();
        ((EditText) activity.findViewById(R.id.id_et_search)).setText("POY");
        TestSupport.idle();
        // The search made while tab 3's first page was still loading applies to that tab and finds
        // nothing there.
        assertEquals(0, list.getAdapter().getItemCount());
        ((EditText) activity.findViewById(R.id.id_et_search)).setText("");
        TestSupport.idle();

        // 免费发布: a guest is asked to log in; a user with a complete profile gets the release screen.
        SupplyDemandDetailsActivityTest.click(activity, R.id.title_right_textview);
        // Without a login, the release button shows a dialog instead of starting a screen.
        assertEquals("请先登录/注册了再发布信息。", ((GeneralDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        TestSupport.login("13800000001", "123456");
        SupplyDemandDetailsActivityTest.click(activity, R.id.title_right_textview);
        assertEquals(SupplyReleaseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // a refusal keeps the list as it was
        TestSupport.refuse("/supply/getList");
        // The refused answer must leave the rows that were shown before the refresh.
        refresh.autoRefresh();
        TestSupport.idle();
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
