/*
 * Drives the report screen against the local test server, which is started before each test and
 * stopped after it. A blank report must be refused with a toast and store nothing. A filled report
 * must be stored, trimmed and under the supply id from the intent, and then the screen must close.
 */
package com.callevo.filament.supply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.callevo.filament.R;
import com.callevo.filament.TestSupport;
import com.callevo.filament.ui.activity.supply.SupplyDemandReportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SupplyDemandReportActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void anEmptyTextIsRefusedAndATextIsPosted() {
        // The supplyId extra is the only link between the screen and a supply, and it is what the
        // stored complaint is checked against below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SupplyDemandReportActivity.class).putExtra("supplyId", "2");
        SupplyDemandReportActivity activity = Robolectric.buildActivity(SupplyDemandReportActivity.class, intent).setup().get();
        // The content field is still empty here, so this submit must stop on the screen and never
        // reach the complaints table.
        SupplyDemandDetailsActivityTest.click(activity, R.id.id_btn_confirm_submission);
        assertEquals("请输入举报内容！", ShadowToast.getTextOfLatestToast());
        assertTrue(TestSupport.server.table("complaints").isEmpty());

        ((EditText) activity.findViewById(R.id.id_et_report_content)).setText(" 虚假信息 ");
        SupplyDemandDetailsActivityTest.click(activity, R.id.id_btn_confirm_submission);
        // The table was empty just before this submit, so its first row is the complaint this
        // submit made.
        JSONObject complaint = TestSupport.server.table("complaints").getJSONObject(0);
        assertEquals("2", complaint.getString("supplyId"));
        assertEquals("虚假信息", complaint.getString("content"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
