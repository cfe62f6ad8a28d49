/*
 * Robolectric test of the report screen for a circle post. It opens CircleReportActivity with a
 * circleId extra and moves the selected reason in the ListView. It checks that empty text is
 * refused without a request, then submits trimmed text and reads the complaint row written on the
 * TestSupport server. A second screen, left untouched, shows which reason is sent by default.
 */
package com.callevo.filament.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.callevo.filament.R;
import com.callevo.filament.TestSupport;
import com.callevo.filament.ui.activity.circle.CircleReportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CircleReportActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /**
     * Reads the resource id of a row's selection icon: blue marks the chosen reason, white the
     * others.
     */
    private static int mark(ListView list, int row) {
        return shadowOf(((ImageView) list.getChildAt(row).findViewById(R.id.id_iv_select)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void reportIsPostedAndTheScreenCloses() {
        // The circleId extra given here is the value the posted complaint carries.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleReportActivity.class).putExtra("circleId", "2");
        CircleReportActivity activity = Robolectric.buildActivity(CircleReportActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.id_list_view_report);
        // populateItems makes the ListView create its child views so getChildAt works; it is
        // called again after the click to see the redrawn marks.
        shadowOf(list).populateItems();
        assertEquals(5, list.getChildCount());
        assertEquals(R.mipmap.icon_report_blue, mark(list, 0));
        assertEquals(R.mipmap.icon_report_white, mark(list, 2));

        // Selecting position 2 is later sent as reportType "3", so the type is the position plus
        // one.
        list.performItemClick(list.getChildAt(2), 2, 2);
        shadowOf(list).populateItems();
        assertEquals(R.mipmap.icon_report_white, mark(list, 0));
        assertEquals(R.mipmap.icon_report_blue, mark(list, 2));

        // An empty text is refused on the spot and nothing is sent.
        activity.findViewById(R.id.id_btn_confirm_submission).performClick();
        assertEquals("请输入举报内容！", ShadowToast.getTextOfLatestToast());
        TestSupport.idle();
        // After idling, the complaints table is still empty, so the refusal sent no request.
        assertTrue(TestSupport.server.table("complaints").isEmpty());

        // The test clock advances between the refused tap and the real submission.
        TestSupport.passTime();
        ((EditText) activity.findViewById(R.id.circle_release_content_et)).setText("  虚假宣传  ");
        activity.findViewById(R.id.id_btn_confirm_submission).performClick();
        TestSupport.idle();
        JSONObject complaint = TestSupport.server.table("complaints").getJSONObject(0);
        assertEquals("2", complaint.getString("circleId"));
        // The surrounding spaces of "  虚假宣传  " are trimmed before sending.
        assertEquals("虚假宣传", complaint.getString("content"));
        assertEquals("3", complaint.getString("reportType"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // Without a tap, the reason shown as chosen (the first) is sent.
        CircleReportActivity untouched = Robolectric.buildActivity(CircleReportActivity.class, intent).setup().get();
        TestSupport.passTime();
        ((EditText) untouched.findViewById(R.id.circle_release_content_et)).setText("广告");
        untouched.findViewById(R.id.id_btn_confirm_submission).performClick();
        TestSupport.idle();
        assertEquals("1", TestSupport.server.table("complaints").getJSONObject(1).getString("reportType"));
    }
}
