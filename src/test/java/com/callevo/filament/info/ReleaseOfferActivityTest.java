/*
 * Publishes a price offer through the release form. The test then finds the new offer in the
 * server's prices table and at the top of the information list. A release with an empty form only
 * shows a toast. The filled form, with a category picked from the dialog, finishes the activity.
 */
package com.callevo.filament.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.callevo.filament.R;
import com.callevo.filament.TestSupport;
import com.callevo.filament.ui.activity.information.InformationListActivity;
import com.callevo.filament.ui.activity.information.ReleaseOfferActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReleaseOfferActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void emptyFieldToastThenFilledFormCreatesTheOffer() throws Exception {
        TestSupport.login("13800000001", "123456");
        ReleaseOfferActivity activity = Robolectric.buildActivity(ReleaseOfferActivity.class).setup().get();
        TestSupport.idle();
        // With every field empty, release checks the title first and only shows the title prompt
        // toast.
        activity.findViewById(R.id.id_btn_release).performClick();
        assertEquals("请输入标题！", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.id_et_title)).setText("锦纶6 DTY 70D 新报价");
        ((EditText) activity.findViewById(R.id.id_et_price)).setText("17200元/吨");
        ((EditText) activity.findViewById(R.id.id_et_content)).setText("现货充足");
        // Picks list item 1 in the category dialog. The server later stores category "102" for it,
        // and the new offer appears on tab 1 of the information list.
        activity.findViewById(R.id.id_tv_classification).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Called before the second release tap, in the same way as the other tests' click helpers
        // do before a tap.
        TestSupport.passTime();
        activity.findViewById(R.id.id_btn_release).performClick();
        TestSupport.idle();
        assertTrue(activity.isFinishing());
        JSONArray prices = TestSupport.server.table("prices");
        // The last row of the prices table is the offer just created. Its userId must be that of
        // the logged-in user 1.
        JSONObject offer = prices.getJSONObject(prices.size() - 1);
        assertEquals("102", offer.getString("category"));
        assertEquals("1", offer.getString("userId"));

        // Opening the list and picking tab 1 shows the new offer as row 0, so the chosen category
        // decides its tab.
        InformationListActivity list = Robolectric.buildActivity(InformationListActivity.class).setup().get();
        TestSupport.idle();
        TabLayout tabs = list.findViewById(R.id.id_tab_information);
        tabs.selectTab(tabs.getTabAt(1));
        TestSupport.idle();
        RecyclerView rows = list.findViewById(R.id.id_recycler_view_offer);
        assertEquals("锦纶6 DTY 70D 新报价", InformationListActivityTest.title(rows, 0));
    }
}
