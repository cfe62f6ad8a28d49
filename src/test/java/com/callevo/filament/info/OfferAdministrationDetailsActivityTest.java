/*
 * Checks that an offer's administration page switches the offer between blocked and started. Each
 * confirmed tap on the title icon writes the new status to the server and swaps the icon. The icon
 * helper compares drawables by the resource id they were created from. The confirm helper taps the
 * icon, accepts the dialog and idles so that the server's answer is in.
 */
package com.callevo.filament.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.callevo.filament.R;
import com.callevo.filament.TestSupport;
import com.callevo.filament.ui.activity.information.OfferAdministrationDetailsActivity;
import com.radish.framelibrary.widget.GeneralDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OfferAdministrationDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /**
     * Returns the resource id the ImageView's drawable was inflated from, so the test can compare
     * it with R.mipmap constants.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Taps the icon, then presses yes on the GeneralDialog it opens. Without the yes press, no
     * status change is sent.
     */
    private static void confirm(ImageView state) {
        state.performClick();
        ((GeneralDialog) ShadowDialog.getLatestDialog()).getYesView().performClick();
        TestSupport.idle();
    }

    @Test
    public void startAndBlockFlipTheIcon() throws Exception {
        TestSupport.login("13800000001", "123456");
        // Status 0 is passed in the intent, so the page opens with the shield icon. The first
        // toggle moves the offer to status "1" with the start-up icon, and the second moves it
        // back to "0".
        Intent intent = new Intent().putExtra("url", TestSupport.server.baseUrl() + "/price/page?id=3")
                .putExtra("priceId", "3").putExtra("status", 0);
        OfferAdministrationDetailsActivity activity = Robolectric.buildActivity(OfferAdministrationDetailsActivity.class, intent).setup().get();
        ImageView state = activity.findViewById(R.id.title_right_imageview2);
        assertEquals(R.mipmap.icon_shield, icon(state));

        confirm(state);
        assertEquals(R.mipmap.icon_start_up, icon(state));
        assertEquals("1", TestSupport.server.find("prices", "id", "3").getString("status"));

        confirm(state);
        assertEquals(R.mipmap.icon_shield, icon(state));
        assertEquals("0", TestSupport.server.find("prices", "id", "3").getString("status"));
    }
}
