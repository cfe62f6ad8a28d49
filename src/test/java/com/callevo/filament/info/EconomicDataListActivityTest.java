/*
 * Drives the economic-data list against the local test server, asserting its row counts through
 * paging, a failed load-more, the end of the list, a refresh and a refused refresh. Each test runs
 * between TestSupport.startServer in setUp and TestSupport.stopServer in tearDown. After each
 * gesture on the refresh layout, the test calls TestSupport.idle before it reads the adapter
 * count.
 */
package com.callevo.filament.info;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.callevo.filament.R;
import com.callevo.filament.TestSupport;
import com.callevo.filament.ui.activity.businesscard.EconomicDataListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EconomicDataListActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void pagesToTheLastAndRefreshes() {
        // Adds twelve rows to the futures table. The asserts below expect them to make a first
        // page of 15 rows and a whole list of 18 rows.
        for (int i = 0; i < 12; i++) {
            // Each copy is cloned from row 1 before its id is replaced, so row 1 keeps its own id.
            JSONObject row = (JSONObject) TestSupport.server.find("futures", "id", "1").clone();
            row.put("id", TestSupport.server.nextId("futures"));
            TestSupport.server.table("futures").add(row);
        }
        EconomicDataListActivity activity = Robolectric.buildActivity(EconomicDataListActivity.class).setup().get();
        TestSupport.idle();
        RecyclerView list = activity.findViewById(R.id.id_recycler_view_my_circle);
        SmartRefreshLayout refresh = activity.findViewById(R.id.id_smart_refresh_layout_my_circle);
        assertEquals(15, list.getAdapter().getItemCount());
        // a load-more that fails is asked for again with the same page
        System.setProperty("backend.url", "http://127.0.0.1:1");
        refresh.autoLoadMore();
        TestSupport.idle();
        // The load-more is asked for again against the real server. If the failed attempt had
        // moved the page on, this call would skip a page, and the count would not reach 15 + 3 =
        // 18.
        System.setProperty("backend.url", TestSupport.server.baseUrl());
        refresh.autoLoadMore();
        TestSupport.idle();
        assertEquals(18, list.getAdapter().getItemCount());
        // after the last page, another load-more adds nothing
        refresh.autoLoadMore();
        TestSupport.idle();
        assertEquals(18, list.getAdapter().getItemCount());
        // A refresh drops the pages loaded since the first one, so the count goes back from 18 to
        // 15.
        refresh.autoRefresh();
        TestSupport.idle();
        assertEquals(15, list.getAdapter().getItemCount());
        // a refusal leaves the list as it is
        TestSupport.refuse("/futures/getList");
        refresh.autoRefresh();
        TestSupport.idle();
        assertEquals(15, list.getAdapter().getItemCount());
    }
}
