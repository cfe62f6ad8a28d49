/*
 * Robolectric test of the enterprise-information editor for a logged-in user. It first checks that
 * the profile gate fails, then tries to save with no identity chosen. It then fills in identity,
 * company, business and a three-level region through list dialogs and saves. Finally it checks the
 * saved record on the TestSupport server, that the gate now passes, and that a new editor shows
 * the saved values.
 */
package com.callevo.filament.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.callevo.filament.MainActivity;
import com.callevo.filament.R;
import com.callevo.filament.TestSupport;
import com.callevo.filament.ui.activity.businesscard.EditEnterpriseInformationActivity;
import com.callevo.filament.utlis.CheckLoginDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditEnterpriseInformationTest {

    @Before
    public void setUp() throws Exception {
        // The server runs only for the length of each test: it is started here and stopped in
        // tearDown, so every request the screens make in a test goes to it.
        TestSupport.startServer();
        TestSupport.agreeTips();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /**
     * Opens the picker tied to viewId, then clicks list item `item` of the newest alert dialog.
     * The first idle lets the click's work run so the dialog exists before getLatestAlertDialog
     * reads it. The second idle lets the choice reach the view.
     */
    private static void pick(EditEnterpriseInformationActivity activity, int viewId, int item) {
        activity.findViewById(viewId).performClick();
        TestSupport.idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        TestSupport.idle();
    }

    /**
     * Works for the editable fields too, since they are read through TextView.
     */
    private static String text(EditEnterpriseInformationActivity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    @Test
    public void savedInformationShowsOnTheCardAndPassesTheProfileGate() throws Exception {
        TestSupport.login("13800000002", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
        // The gate fails before any save for this account, and the same MainActivity is checked
        // again after saving.
        assertFalse(CheckLoginDialog.isTheDataPerfect(main));

        EditEnterpriseInformationActivity edit = Robolectric.buildActivity(EditEnterpriseInformationActivity.class).setup().get();
        TestSupport.idle();
        // The name comes prefilled for the logged-in account, while identity starts empty; that
        // empty identity is what the next save is refused on.
        assertEquals("李华", text(edit, R.id.id_et_member_name));
        assertEquals("", text(edit, R.id.id_tv_identity));

        // 身份未选：提示，不保存
        edit.findViewById(R.id.id_btn_preservation).performClick();
        TestSupport.idle();
        assertEquals("请选择身份！", ShadowToast.getTextOfLatestToast());

        edit.findViewById(R.id.id_ll_identity).performClick();
        TestSupport.idle();
        // Identity is chosen by clicking child 1 of the dialog's ListView directly rather than
        // through pick, and the text updates without an idle.
        ShadowAlertDialog.getLatestAlertDialog().getListView().getChildAt(1).performClick();
        assertEquals("贸易商", text(edit, R.id.id_tv_identity));
        ((TextView) edit.findViewById(R.id.id_et_corporate_name)).setText("宁波华美纺织");
        ((TextView) edit.findViewById(R.id.id_et_main_business)).setText("化纤面料");
        // Region indices 0, 1, 0 for province, city and district give 浙江省/宁波市/海曙区, the value
        // checked on the server record below.
        pick(edit, R.id.id_tv_province, 0);
        pick(edit, R.id.id_tv_city, 1);
        pick(edit, R.id.id_tv_district, 0);
        assertEquals("海曙区", text(edit, R.id.id_tv_district));

        // The test clock advances between the refused save and the real one.
        TestSupport.passTime();
        edit.findViewById(R.id.id_btn_preservation).performClick();
        TestSupport.idle();
        // A successful save finishes the editor.
        assertTrue(edit.isFinishing());
        assertTrue(CheckLoginDialog.isTheDataPerfect(main));
        // The server record for userId "2" stores district as the three region names joined by
        // "/".
        JSONObject card = TestSupport.server.find("cards", "userId", "2");
        assertEquals("宁波华美纺织", card.getString("companyName"));
        assertEquals("贸易商", card.getString("userType"));
        assertEquals("浙江省/宁波市/海曙区", card.getString("district"));
        assertEquals("化纤面料", card.getString("mainBusiness"));

        // 再次打开显示保存后的信息
        edit = Robolectric.buildActivity(EditEnterpriseInformationActivity.class).setup().get();
        // The new editor instance fills its fields from the saved data, including the city picked
        // earlier.
        TestSupport.idle();
        assertEquals("宁波华美纺织", text(edit, R.id.id_et_corporate_name));
        assertEquals("宁波市", text(edit, R.id.id_tv_city));
    }
}
