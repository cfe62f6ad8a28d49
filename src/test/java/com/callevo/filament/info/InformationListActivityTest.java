/*
 * Exercises the information list's four tabs: paging, a tab switch while a load-more is still
 * open, the news tab, search, and the opening of details. Which rows are tapped, and whether the
 * release button shows, depends on the member and publisher state of the user who is logged in.
 * The row and title helpers lay the RecyclerView out by hand so a row's view can be read or
 * clicked. The release test reuses title.
 */
package com.callevo.filament.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.callevo.filament.R;
import com.callevo.filament.TestSupport;
import com.callevo.filament.ui.activity.information.InformationListActivity;
import com.callevo.filament.ui.activity.information.NewsDetailsActivity;
import com.callevo.filament.ui.activity.information.OfferDetailsActivity;
import com.callevo.filament.ui.activity.information.ReleaseOfferActivity;
import com.callevo.filament.view.dialog.ViewPermissionDialog;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InformationListActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /**
     * Measures and lays out the list at 1080 by 20000 pixels so that the rows under test have a
     * bound view holder. Without a layout pass, findViewHolderForAdapterPosition would find no
     * holder and itemView would throw.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the title text of the row at the given adapter position, after row has laid the list
     * out.
     */
    static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.id_tv_title)).getText().toString();
    }

    /**
     * Builds and sets up the activity, then idles so that the first tab's first page has been
     * loaded before the caller asserts on it.
     */
    private InformationListActivity launch() {
        InformationListActivity activity = Robolectric.buildActivity(InformationListActivity.class).setup().get();
        TestSupport.idle();
        return activity;
    }

    @Test
    public void tabsPagesSearchAndNews() throws Exception {
        // Adds fifteen clones of price 2 with updateTime 1. The list is ordered newest first, so
        // these copies sort after the existing offers and row 0 keeps its title.
        for (int i = 0; i < 15; i++) {
            JSONObject offer = (JSONObject) TestSupport.server.find("prices", "id", "2").clone();
            offer.put("id", TestSupport.server.nextId("prices"));
            offer.put("updateTime", 1L);
            TestSupport.server.table("prices").add(offer);
        }
        InformationListActivity activity = launch();
        TabLayout tabs = activity.findViewById(R.id.id_tab_information);
        assertEquals(4, tabs.getTabCount());
        assertEquals("涤纶", tabs.getTabAt(0).getText().toString());
        assertEquals("资讯", tabs.getTabAt(3).getText().toString());
        RecyclerView list = activity.findViewById(R.id.id_recycler_view_offer);
        SmartRefreshLayout refresh = activity.findViewById(R.id.id_smart_refresh_layout_offer);
        // 17 enabled offers of 涤纶, newest first, 15 a page
        assertEquals(15, list.getAdapter().getItemCount());
        assertEquals("涤纶POY 150D/48F 现货报价", title(list, 0));
        // a tab picked while a load-more is on its way shows that tab's rows, once each
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idle();
        tabs.selectTab(tabs.getTabAt(1));
        TestSupport.idle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("锦纶6 FDY 40D/12F 报价", title(list, 0));
        tabs.selectTab(tabs.getTabAt(0));
        TestSupport.idle();
        // Back on tab 0, a load-more completes: 15 + 2 = 17 rows, with no duplicates from the
        // load-more that was abandoned.
        refresh.autoLoadMore();
        TestSupport.idle();
        assertEquals(17, list.getAdapter().getItemCount());
        // after the last page, another load-more adds nothing
        refresh.autoLoadMore();
        TestSupport.idle();
        assertEquals(17, list.getAdapter().getItemCount());

        // the news tab, picked while an offer tab's answer is still on its way
        tabs.selectTab(tabs.getTabAt(1));
        // TestSupport.answered is called before the news tab is picked. The test then expects 3
        // news rows, not tab 1's 2 offer rows.
        TestSupport.answered();
        tabs.selectTab(tabs.getTabAt(3));
        TestSupport.idle();
        assertEquals(3, list.getAdapter().getItemCount());
        // a refusal keeps the news and ends the refresh, so the next search goes through
        TestSupport.refuse("/news/getList");
        refresh.autoRefresh();
        TestSupport.idle();
        assertEquals(3, list.getAdapter().getItemCount());
        // The server is started again before the search. Typing the search text then narrows the
        // news tab to the single matching row.
        TestSupport.startServer();
        ((EditText) activity.findViewById(R.id.id_et_search)).setText("锦纶");
        TestSupport.idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("锦纶切片供应偏紧，下游观望", title(list, 0));
    }

    @Test
    public void offerForMembersOnlyAndNewsOpensDetails() throws Exception {
        // Logs in as user 3, who is not a member and not the publisher, so the release button
        // stays hidden.
        TestSupport.login("13800000003", "123456");
        InformationListActivity activity = launch();
        assertEquals(View.GONE, activity.findViewById(R.id.title_right_textview).getVisibility());
        RecyclerView list = activity.findViewById(R.id.id_recycler_view_offer);
        // A non-member's tap on an offer shows the purchase-permission dialog instead of opening
        // the offer.
        row(list, 0).performClick();
        TestSupport.idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ViewPermissionDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // After the member flag is set on the server, the same tap opens the offer details with
        // the page URL for offer id 1 and its title as the share title.
        TestSupport.server.find("users", "userId", "3").put("member", true);
        TestSupport.passTime();
        row(list, 0).performClick();
        TestSupport.idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OfferDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("url").endsWith("/price/page?id=1"));
        assertEquals("涤纶POY 150D/48F 现货报价", intent.getStringExtra("shareTitle"));

        TabLayout tabs = activity.findViewById(R.id.id_tab_information);
        tabs.selectTab(tabs.getTabAt(3));
        TestSupport.idle();
        // On the news tab, a row tap opens the news details and passes the row's id as circleId.
        row(list, 0).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("circleId"));
    }

    @Test
    public void releaseShowsOnlyToPublisher() throws Exception {
        // User 1 is logged in; for this user the release button shows and opens the offer release
        // form.
        TestSupport.login("13800000001", "123456");
        InformationListActivity activity = launch();
        View release = activity.findViewById(R.id.title_right_textview);
        assertEquals(View.VISIBLE, release.getVisibility());
        release.performClick();
        assertEquals(ReleaseOfferActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
