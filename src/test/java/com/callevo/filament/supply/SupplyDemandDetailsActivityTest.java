/*
 * Covers the supply and demand details page for a visitor, for the post's owner, for a post that
 * does not load, and for the picture viewer. Every tap goes through click, which calls
 * TestSupport.passTime before performClick and TestSupport.idle after it. Activities that are
 * started are read with next, which pops the next started intent. Collecting, deleting and member
 * access are checked both on screen and in the server's tables. text and click are also used by
 * the administration test.
 */
package com.callevo.filament.supply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.callevo.filament.R;
import com.callevo.filament.TestSupport;
import com.callevo.filament.entity.supply.SupplyDemandDetailsBean;
import com.callevo.filament.ui.activity.mine.ShareActivity;
import com.callevo.filament.ui.activity.other.ImagePreActivity;
import com.callevo.filament.ui.activity.supply.SupplyDemandDetailsActivity;
import com.callevo.filament.ui.activity.supply.SupplyDemandModificationActivity;
import com.callevo.filament.ui.activity.supply.SupplyDemandReportActivity;
import com.callevo.filament.view.dialog.ViewPermissionDialog;
import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.widget.GeneralDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SupplyDemandDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /**
     * Reads a TextView's text by its view id.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * passTime runs before every tap and idle after it, so a click is handled together with any
     * server answer it causes.
     */
    static void click(Activity activity, int id) {
        TestSupport.passTime();
        activity.findViewById(id).performClick();
        TestSupport.idle();
    }

    private static SupplyDemandDetailsActivity open(String supplyId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SupplyDemandDetailsActivity.class).putExtra("supplyId", supplyId);
        SupplyDemandDetailsActivity activity = Robolectric.buildActivity(SupplyDemandDetailsActivity.class, intent).setup().get();
        TestSupport.idle();
        return activity;
    }

    private static int collectIcon(Activity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.id_iv_detail_collect)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Pops the next activity intent the activity started. It returns null when nothing was
     * started, which the no-details test relies on.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aVisitorSeesThePostAndUsesItsActions() throws Exception {
        // User 3 is a non-member visitor. The recommendation setting is turned on before the page
        // opens, and the page then shows 4 recommended rows.
        TestSupport.login("13800000003", "123456");
        SPUtils.put(RuntimeEnvironment.getApplication(), "personalizedRecommendationStatus", true);
        SupplyDemandDetailsActivity activity = open("1");
        assertEquals("供应详情", text(activity, R.id.title_middle_textview));
        assertEquals("【供应】涤纶POY 150D/48F 现货供应", text(activity, R.id.id_tv_details_title));
        assertEquals("数量：20吨", text(activity, R.id.id_tv_detail_num));
        assertEquals("规格:150D/48F", text(activity, R.id.id_tv_specs));
        // A visitor sees the owner's phone masked as 138****0001 until member access has been
        // checked.
        assertEquals("联系电话：138****0001", text(activity, R.id.id_tv_contact_information));
        assertEquals("发布采购", text(activity, R.id.id_tv_supply_demand_release));
        assertEquals(View.GONE, activity.findViewById(R.id.id_ll_supply_demand_edit_button).getVisibility());
        assertEquals(2, ((BannerView) activity.findViewById(R.id.id_banner_view_supply_demand)).getAdapter().getCount());
        // the newest enabled supplies: 8, 4, 2, 1
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.id_recycler_view_supply)).getAdapter().getItemCount());

        // The masked contact: the purchase dialog for a non-member, the phone for a member, who can dial it.
        click(activity, R.id.id_iv_shelter_contact);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ViewPermissionDialog);
        ShadowDialog.getLatestDialog().dismiss();
        // Once user 3 is a member, the same tap replaces the mask with the full number and hides
        // the mask icon. Tapping the phone then starts a dial intent with data tel:13800000001.
        TestSupport.server.find("users", "userId", "3").put("member", true);
        click(activity, R.id.id_iv_shelter_contact);
        assertEquals("联系电话：13800000001", text(activity, R.id.id_tv_contact_information));
        assertEquals(View.GONE, activity.findViewById(R.id.id_iv_shelter_contact).getVisibility());
        click(activity, R.id.id_tv_phone);
        assertEquals("tel:13800000001", next(activity).getDataString());

        // Collect, then cancel through the confirm dialog.
        click(activity, R.id.id_ll_detail_collect);
        // Collecting adds the user id "3" to the post's collectors array. A second tap does not
        // remove it directly: it opens a confirm dialog, and yes empties the array and restores
        // the empty icon.
        assertEquals("[\"3\"]", TestSupport.server.find("supplies", "id", "1").getString("collectors"));
        assertEquals(R.mipmap.icon_empty_collect_true, collectIcon(activity));
        click(activity, R.id.id_ll_detail_collect);
        GeneralDialog dialog = (GeneralDialog) ShadowDialog.getLatestDialog();
        assertEquals("您已收藏，是否取消！", dialog.getContentView().getText().toString());
        dialog.getYesView().performClick();
        TestSupport.idle();
        assertEquals("[]", TestSupport.server.find("supplies", "id", "1").getString("collectors"));
        assertEquals(R.mipmap.icon_empty_collect_false, collectIcon(activity));

        click(activity, R.id.id_ll_detail_share);
        Intent share = next(activity);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("【供应】涤纶POY 150D/48F 现货供应", share.getStringExtra("shareTitle"));
        // The report action opens the report form with the post's id.
        click(activity, R.id.title_right_textview);
        Intent report = next(activity);
        assertEquals(SupplyDemandReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("1", report.getStringExtra("supplyId"));
    }

    @Test
    public void tapsBeforeAnyDetailsLoadedLeaveThePostAlone() throws Exception {
        TestSupport.login("13800000001", "123456");
        // Post 99 has no details to load. Collect, share, phone and release each start nothing,
        // while report still opens, because its id comes from the intent.
        SupplyDemandDetailsActivity activity = open("99");
        for (int id : new int[]{R.id.id_ll_detail_collect, R.id.id_ll_detail_share, R.id.id_tv_phone, R.id.id_tv_supply_demand_release}) {
            click(activity, id);
            assertNull(next(activity));
        }
        click(activity, R.id.title_right_textview);
        assertEquals("99", next(activity).getStringExtra("supplyId"));
    }

    @Test
    public void theOwnerEditsAndDeletesThePost() throws Exception {
        TestSupport.login("13800000001", "123456");
        // Post 3 is a purchase and shows no edit bar for user 1. Post 7 shows the edit bar and
        // hides the recommendation block.
        SupplyDemandDetailsActivity activity = open("3");
        assertEquals("采购详情", text(activity, R.id.title_middle_textview));
        assertEquals(View.GONE, activity.findViewById(R.id.id_ll_supply_demand_edit_button).getVisibility());
        activity = open("7");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_ll_supply_demand_edit_button).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.id_ll_supply_demand_recommendation).getVisibility());

        click(activity, R.id.id_ll_supply_demand_edit);
        Intent edit = next(activity);
        assertEquals(SupplyDemandModificationActivity.class.getName(), edit.getComponent().getClassName());
        // The edit form receives the whole details bean as a serializable extra, not just the id.
        assertEquals("7", ((SupplyDemandDetailsBean) edit.getSerializableExtra("supplyDetailsBean")).getData().getId());

        click(activity, R.id.id_ll_supply_demand_close);
        GeneralDialog dialog = (GeneralDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否删除此条供求信息", dialog.getContentView().getText().toString());
        // Confirming the delete removes post 7 from the server, shows the success toast and
        // finishes the page.
        dialog.getYesView().performClick();
        TestSupport.idle();
        assertNull(TestSupport.server.find("supplies", "id", "7"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePictureViewerOpensAtTheTappedPicture() {
        // Opens without a login. The banner's item 1 is tapped, and the intent it starts is fed
        // straight into ImagePreActivity, so the pager has to open at index 1.
        SupplyDemandDetailsActivity activity = open("1");
        ((BannerView) activity.findViewById(R.id.id_banner_view_supply_demand)).performItemClick(1);
        Intent intent = next(activity);
        assertEquals(ImagePreActivity.class.getName(), intent.getComponent().getClassName());
        ImagePreActivity viewer = Robolectric.buildActivity(ImagePreActivity.class, intent).setup().get();
        ViewPager pager = viewer.findViewById(R.id.id_view_pager_image);
        assertEquals(1, pager.getCurrentItem());
    }
}
