/*
 * Checks that the owner can block and restart a supply post from its administration page. Each
 * toggle taps the title icon through SupplyDemandDetailsActivityTest.click, reads the confirm
 * dialog's text and accepts it. The server status and the icon are then checked together.
 */
package com.callevo.filament.supply;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.callevo.filament.R;
import com.callevo.filament.TestSupport;
import com.callevo.filament.ui.activity.supply.SupplyDemandAdministrationDetailsActivity;
import com.radish.framelibrary.widget.GeneralDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SupplyDemandAdministrationDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /**
     * Returns the resource id the title icon's drawable was created from, so it can be compared
     * with R.mipmap constants.
     */
    private static int stateIcon(SupplyDemandAdministrationDetailsActivity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.title_right_imageview2)).getDrawable()).getCreatedFromResId();
    }

    /** Taps the state icon and confirms; answers the dialog's text. */
    private static String toggle(SupplyDemandAdministrationDetailsActivity activity) {
        // The shared click helper calls passTime before the tap and idle after it. The dialog is
        // read only after that tap.
        SupplyDemandDetailsActivityTest.click(activity, R.id.title_right_imageview2);
        GeneralDialog dialog = (GeneralDialog) ShadowDialog.getLatestDialog();
        String content = dialog.getContentView().getText().toString();
        dialog.getYesView().performClick();
        TestSupport.idle();
        return content;
    }

    @Test
    public void theOwnerBlocksAndStartsThePost() throws Exception {
        TestSupport.login("13800000001", "123456");
        // Supply 4 is opened as user 1. It starts at status 1, so the icon shows start-up and the
        // first dialog asks about blocking.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SupplyDemandAdministrationDetailsActivity.class).putExtra("supplyId", "4");
        SupplyDemandAdministrationDetailsActivity activity = Robolectric.buildActivity(SupplyDemandAdministrationDetailsActivity.class, intent).setup().get();
        TestSupport.idle();
        assertEquals("【供应】锦纶6 FDY 40D/12F 供应", SupplyDemandDetailsActivityTest.text(activity, R.id.id_tv_details_title));
        assertEquals(R.mipmap.icon_start_up, stateIcon(activity));

        // Blocking sets status 0 and shows the shield icon. The next toggle asks about starting,
        // and restores status 1 and the start-up icon.
        assertEquals("您将要屏蔽该条报价，是否继续", toggle(activity));
        assertEquals(0, TestSupport.server.find("supplies", "id", "4").getIntValue("status"));
        assertEquals(R.mipmap.icon_shield, stateIcon(activity));

        assertEquals("您将要启动该条报价，是否继续", toggle(activity));
        assertEquals(1, TestSupport.server.find("supplies", "id", "4").getIntValue("status"));
        assertEquals(R.mipmap.icon_start_up, stateIcon(activity));
    }
}
