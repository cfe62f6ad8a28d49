/*
 * Checks the release, demand and modification screens of one logged-in user against the test
 * server. The helpers chain screens the way a user does: each one opens the next screen with the
 * intent a tap started, and pictures or a video are fed back as activity results. Server rows are
 * read and changed directly, before and after submits, to set up cases and to prove what was or
 * was not updated. Tests cover the prefilled form, the validation toasts, uploads followed by an
 * update, the grid limit of six pictures with preview deletion, and the area, category and unit
 * pickers.
 */
package com.callevo.filament.supply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.callevo.filament.R;
import com.callevo.filament.TestSupport;
import com.callevo.filament.ui.activity.other.PlusImageActivity;
import com.callevo.filament.ui.activity.supply.DemandReleaseActivity;
import com.callevo.filament.ui.activity.supply.SupplyDemandDetailsActivity;
import com.callevo.filament.ui.activity.supply.SupplyDemandModificationActivity;
import com.callevo.filament.ui.activity.supply.SupplyListActivity;
import com.callevo.filament.ui.activity.supply.SupplyReleaseActivity;
import com.wu.media.media.entity.Media;
import com.zhongjh.albumcamerarecorder.settings.GlobalSetting;
import com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting;
import com.zhongjh.common.entity.LocalFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SupplyReleaseTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // Every test runs logged in, and posts made here are expected to carry user id 1.
        TestSupport.login("13800000001", "123456");
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    private static void click(Activity activity, int id) {
        // Each tap goes through TestSupport.passTime before it and TestSupport.idle after it. This
        // way the requests, toasts and started screens it causes are in place when the caller
        // asserts.
        TestSupport.passTime();
        activity.findViewById(id).performClick();
        TestSupport.idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Casting to TextView covers both edit fields and plain text fields, since EditText extends
     * TextView.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Picks the item of the dialog last shown: an AlertDialog list, or the category dialog's list. */
    private static void pick(int index) {
        // Dialogs are compared by identity. If the latest dialog is also the latest AlertDialog,
        // its own item list is clicked; otherwise it is the category dialog, whose list is found
        // by id.
        if (ShadowDialog.getLatestDialog() == ShadowAlertDialog.getLatestAlertDialog()) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        } else {
            ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.id_list_view);
            // getView builds the row view for the given index because the dialog's list may not be
            // laid out. The index also serves as the item id.
            list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        }
        TestSupport.idle();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // A fixed layout pass gives every grid tile and list row a view holder, so the lookups
        // that follow find them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static RecyclerView grid(Activity activity) {
        return laidOut(activity.findViewById(R.id.recyclerView));
    }

    /** Taps the grid's tile at position (the add tile is the last one while there is room). */
    private static void tapTile(Activity activity, int position) {
        // tapTile relies on laidOut; without it, the holder for a tile that was never laid out is
        // null.
        grid(activity).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The picker stand-in answers the open pick with n new local pictures. */
    private static void pickPictures(Activity activity, int n) throws Exception {
        ArrayList<LocalFile> files = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Each picture is a real temporary file with a few bytes, so the upload has a file to
            // read.
            File file = File.createTempFile("pic", ".png");
            Files.write(file.toPath(), new byte[]{1, 2, 3});
            files.add(new LocalFile(file.getPath()));
        }
        // The result is sent with the request code MultiMediaSetting recorded last, so it answers
        // whichever pick the preceding tile tap opened. It must follow a tap on the add tile.
        shadowOf(activity).callOnActivityResult(MultiMediaSetting.getLastRequestCode(), Activity.RESULT_OK, MultiMediaSetting.resultIntent(files));
        TestSupport.idle();
    }

    /** The video picker stand-in answers with one new local video. */
    private static void pickVideo(Activity activity) throws Exception {
        File file = File.createTempFile("video", ".mp4");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        Parcel parcel = Parcel.obtain();
        parcel.writeString(file.getPath());
        // Rewinding the parcel lets createFromParcel read back the path just written; without the
        // rewind, reading would start after it.
        parcel.setDataPosition(0);
        ArrayList<Media> videos = new ArrayList<>(Collections.singletonList(Media.CREATOR.createFromParcel(parcel)));
        shadowOf(activity).callOnActivityResult(102, 10086, new Intent().putParcelableArrayListExtra("select_result", videos));
        TestSupport.idle();
    }

    private static Intent started(Activity activity, int id) {
        click(activity, id);
        // This returns null when the tap started no screen.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static SupplyDemandDetailsActivity details(String supplyId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SupplyDemandDetailsActivity.class).putExtra("supplyId", supplyId);
        SupplyDemandDetailsActivity details = Robolectric.buildActivity(SupplyDemandDetailsActivity.class, intent).setup().get();
        // Idling lets the details screen finish loading its post before anything is tapped on it.
        TestSupport.idle();
        return details;
    }

    /** Opens a screen with the intent that the tap on id started. */
    private static <T extends Activity> T open(Class<T> type, Activity from, int id) {
        // Building the new screen from the started intent carries over the extras the tap put in,
        // such as the supply id.
        T activity = Robolectric.buildActivity(type, started(from, id)).setup().get();
        TestSupport.idle();
        return activity;
    }

    private static SupplyDemandModificationActivity openModification(String supplyId) {
        // The edit entry is on the details screen, so the modification screen is reached through
        // it, as in the app.
        return open(SupplyDemandModificationActivity.class, details(supplyId), R.id.id_ll_supply_demand_edit);
    }

    /** Fills the required fields of an empty release form, with the first category and area. */
    private static void fill(Activity activity, String title) {
        type(activity, R.id.id_et_title, title);
        type(activity, R.id.id_et_contacts, "张明");
        type(activity, R.id.id_et_contact_number, "13800000001");
        // The pickers are filled in order because city and district refuse to open before their
        // parent is chosen, as the picker test shows.
        for (int id : new int[]{R.id.id_tv_classification, R.id.id_tv_province, R.id.id_tv_city, R.id.id_tv_district}) {
            click(activity, id);
            pick(0);
        }
    }

    @Test
    public void modifyFillsTheFormChecksItAndUpdatesThePost() throws Exception {
        TestSupport.server.find("supplies", "id", "1").put("videoPic", "old.png"); // a new video drops it
        SupplyDemandDetailsActivity details = details("1");
        SupplyDemandModificationActivity activity = open(SupplyDemandModificationActivity.class, details, R.id.id_ll_supply_demand_edit);
        assertEquals("修改供应", text(activity, R.id.title_middle_textview));
        // Both arrays are paired by index: shown[i] is the text expected in the field ids[i].
        String[] shown = {"涤纶POY 150D/48F 现货供应", "涤纶长丝", "浙江省", "杭州市", "萧山区", "20", "吨", "150D/48F", "AA", "白色", "有光", "张明", "13800000001"};
        int[] ids = {R.id.id_et_title, R.id.id_tv_classification, R.id.id_tv_province, R.id.id_tv_city, R.id.id_tv_district, R.id.id_et_number,
                R.id.id_tv_release_number_unit, R.id.id_et_specifications, R.id.id_et_grade, R.id.id_et_colour, R.id.id_et_color_lustre,
                R.id.id_et_contacts, R.id.id_et_contact_number};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], text(activity, ids[i]));
        }
        assertEquals("厂家直供，量大从优", text(activity, R.id.id_et_supply_demand_details));
        // The post has two pictures, and the add tile follows them, for three tiles.
        assertEquals(3, grid(activity).getAdapter().getItemCount());

        // Each missing required field: its toast, and nothing is sent.
        JSONObject post = TestSupport.server.find("supplies", "id", "1");
        // updateTime is kept so it can prove that none of the refused submits reached the server.
        long updated = post.getLongValue("updateTime");
        // Each row gives the title, contact and phone to type, followed by the toast expected. The
        // last row has a seven-digit phone, which fails the format check rather than the empty
        // check.
        String[][] cases = {{"", "张明", "13800000001", "请输入标题！"}, {"新标题", "", "13800000001", "请输入联系人！"},
                {"新标题", "张明", "", "请输入联系方式！"}, {"新标题", "张明", "1380000", "手机号格式不正确!"}};
        for (String[] c : cases) {
            type(activity, R.id.id_et_title, c[0]);
            type(activity, R.id.id_et_contacts, c[1]);
            type(activity, R.id.id_et_contact_number, c[2]);
            click(activity, R.id.id_btn_release);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        type(activity, R.id.id_et_contact_number, "13800000001");
        click(activity, R.id.id_tv_province);
        // Picking another province clears city and district, so the next submit is refused for the
        // area.
        pick(1);
        click(activity, R.id.id_btn_release);
        assertEquals("请选择所在地区！", ShadowToast.getTextOfLatestToast());
        assertEquals(updated, post.getLongValue("updateTime"));

        click(activity, R.id.id_tv_city);
        pick(0);
        click(activity, R.id.id_tv_district);
        pick(0);
        // Tile 2 is the add tile after the two existing pictures.
        tapTile(activity, 2);
        pickPictures(activity, 1);
        pickVideo(activity);
        click(activity, R.id.id_btn_release);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals("新标题", post.getString("title"));
        assertEquals("江苏省/苏州市/吴江区", post.getString("district"));
        String[] pics = post.getString("pic").split(",");
        // The two old pictures keep their places and the new one is appended third, with an
        // uploaded URL.
        assertEquals(3, pics.length);
        assertTrue(pics[2].contains("/upload/"));
        assertTrue(post.getString("videoUrl").endsWith(".mp4"));
        // The earlier video cover, set at the start of this test, is cleared once a new video is
        // sent.
        assertEquals("", post.getString("videoPic"));
        // The details screen, still open under the form, shows the new title once pending work
        // runs.
        TestSupport.idle();
        assertEquals("【供应】新标题", text(details, R.id.id_tv_details_title));
    }

    @Test
    public void aMissingCategoryIsRefused() {
        // With an empty category on the post, the form opens with no category, and only that check
        // can fail.
        TestSupport.server.find("supplies", "id", "1").put("categoryDesc", "");
        SupplyDemandModificationActivity activity = openModification("1");
        click(activity, R.id.id_btn_release);
        assertEquals("请选择分类！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void releaseSupplyFromTheListAndDemandFromTheDetails() throws Exception {
        SupplyListActivity list = Robolectric.buildActivity(SupplyListActivity.class).setup().get();
        TestSupport.idle();
        // The release form is opened from the list's title button, with the list left open under
        // it.
        SupplyReleaseActivity supply = open(SupplyReleaseActivity.class, list, R.id.title_right_textview);
        assertEquals("发布供应", text(supply, R.id.title_middle_textview));
        assertEquals("", text(supply, R.id.id_et_title));
        fill(supply, "新到涤纶长丝");
        tapTile(supply, 0);
        pickPictures(supply, 1);
        click(supply, R.id.id_btn_release);
        assertTrue(supply.isFinishing());
        JSONObject post = TestSupport.server.find("supplies", "title", "新到涤纶长丝");
        // A supply release is stored with supplyType 2, and the demand release below with 4.
        assertEquals("2", post.getString("supplyType"));
        assertEquals("1", post.getString("userId"));
        assertTrue(post.getString("pic").contains("/upload/"));
        // the open list was refreshed through SupplyRefreshBus: pinned post, then the new one
        RecyclerView rows = laidOut(list.findViewById(R.id.id_recycler_view_demand_supply));
        // Position 0 holds the pinned post, so the new post is expected at position 1.
        assertTrue(((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.id_tv_title)).getText().toString().contains("新到涤纶长丝"));

        // The demand form is opened from a details screen rather than from the list.
        DemandReleaseActivity demand = open(DemandReleaseActivity.class, details("1"), R.id.id_tv_supply_demand_release);
        assertEquals("发布采购", text(demand, R.id.title_middle_textview));
        fill(demand, "求购涤纶长丝");
        click(demand, R.id.id_btn_release);
        assertTrue(demand.isFinishing());
        post = TestSupport.server.find("supplies", "title", "求购涤纶长丝");
        assertEquals("4", post.getString("supplyType"));
        assertEquals(1, post.getIntValue("status"));
    }

    @Test
    public void picturesJoinTheGridUpToSixAndADeletionComesBack() throws Exception {
        SupplyReleaseActivity activity = Robolectric.buildActivity(SupplyReleaseActivity.class).setup().get();
        TestSupport.idle();
        tapTile(activity, 0);
        pickPictures(activity, 4);
        // Four pictures plus the add tile make five tiles.
        assertEquals(5, grid(activity).getAdapter().getItemCount());
        // Tile 4 is the add tile, which opens the picker again.
        tapTile(activity, 4);
        // room for 2 more: told to the picker, which the stand-in's recorded request alone shows
        GlobalSetting request = MultiMediaSetting.getLastRequest();
        // The limit minus the four pictures already in the grid leaves room for 2, so six pictures
        // in all.
        assertEquals(2, request.getMaxImageSelectable() - request.getAlreadyImageCount());
        pickPictures(activity, 2);
        // six pictures: no add tile left, the sixth tile opens the preview
        tapTile(activity, 5);
        assertEquals(PlusImageActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        tapTile(activity, 1);
        Intent preview = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(1, preview.getIntExtra("position", -1));
        List<String> left = new ArrayList<>(preview.getStringArrayListExtra("img_list"));
        // The expected list after the preview deletes the picture at index 1.
        left.remove(1);
        PlusImageActivity plus = Robolectric.buildActivity(PlusImageActivity.class, preview).setup().get();
        // The title counts from one: position 1 of six shows as 2/6, and after the deletion 2/5.
        assertEquals("2/6", text(plus, R.id.title_middle_textview));
        click(plus, R.id.title_right_textview);
        assertEquals("2/5", text(plus, R.id.title_middle_textview));
        click(plus, R.id.title_left_imageview);
        assertTrue(plus.isFinishing());
        // The preview's result is handed back to the release screen as the answer to its preview
        // request.
        shadowOf(activity).receiveResult(preview, shadowOf(plus).getResultCode(), shadowOf(plus).getResultIntent());
        // the grid: the deleted picture is gone, the add tile is back at the end
        tapTile(activity, 0);
        // The preview opened from tile 0 now carries exactly the five remaining pictures in order.
        assertEquals(left, shadowOf(activity).getNextStartedActivityForResult().intent.getStringArrayListExtra("img_list"));
        ImageView last = grid(activity).findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.id_iv_img);
        // Five pictures leave room again, so position 5 is the add tile showing the add drawable.
        assertEquals(R.drawable.selector_image_add, shadowOf(last.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void areaCategoryAndUnitPickersFillTheirFields() {
        DemandReleaseActivity activity = Robolectric.buildActivity(DemandReleaseActivity.class).setup().get();
        TestSupport.idle();
        click(activity, R.id.id_tv_city);
        // The city picker refuses until a province is chosen, and the district picker until a city
        // is.
        assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.id_tv_province);
        pick(0);
        click(activity, R.id.id_tv_district);
        assertEquals("请先选择市区", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.id_tv_city);
        // Choosing city 1 here makes the district list the one for that city.
        pick(1);
        click(activity, R.id.id_tv_district);
        pick(0);
        assertEquals("浙江省 宁波市 海曙区", text(activity, R.id.id_tv_province) + " " + text(activity, R.id.id_tv_city) + " " + text(activity, R.id.id_tv_district));
        click(activity, R.id.id_tv_classification);
        // Choosing a category also fills the unit field with a default, checked before it is
        // changed.
        pick(2);
        assertEquals("棉纱", text(activity, R.id.id_tv_classification));
        assertEquals("吨", text(activity, R.id.id_tv_release_number_unit));
        click(activity, R.id.id_tv_release_number_unit);
        pick(1);
        assertEquals("千克", text(activity, R.id.id_tv_release_number_unit));
    }

    /** Issue 11 item 2: the unit shown is the unit sent. */
    @Test
    public void theUnitShownIsTheUnitSent() {
        JSONObject post = TestSupport.server.find("supplies", "id", "1");
        // The unit stored on the post must appear on the form and go back unchanged when nothing
        // is edited.
        post.put("unit", "米");
        SupplyDemandModificationActivity activity = openModification("1");
        String shown = text(activity, R.id.id_tv_release_number_unit);
        click(activity, R.id.id_btn_release);
        assertTrue(activity.isFinishing());
        assertEquals(shown, post.getString("unit"));
    }

    /** Issue 11 item 3: a second submit after a refusal sends each picture once. */
    @Test
    public void aSecondSubmitSendsEachPictureOnce() {
        JSONObject post = TestSupport.server.find("supplies", "id", "1");
        String pics = post.getString("pic");
        SupplyDemandModificationActivity activity = openModification("1");
        // The owner is changed after the form has opened, so the server refuses this update while
        // the screen stays open.
        post.put("userId", "3");
        click(activity, R.id.id_btn_release);
        assertEquals(false, activity.isFinishing());
        assertEquals("只能修改自己发布的信息", ShadowToast.getTextOfLatestToast());
        post.put("userId", "1");
        click(activity, R.id.id_btn_release);
        assertTrue(activity.isFinishing());
        // After the retry the picture list equals what it was, so the refused attempt left no
        // doubled entries behind.
        assertEquals(pics, post.getString("pic"));
    }

    /** Issue 20: a failed upload stops the save and says so, and so does a failed update. */
    @Test
    public void aFailedUploadOrUpdateStopsTheSaveAndSaysSo() throws Exception {
        JSONObject post = TestSupport.server.find("supplies", "id", "1");
        long updated = post.getLongValue("updateTime");
        SupplyDemandModificationActivity activity = openModification("1");
        tapTile(activity, 2);
        pickPictures(activity, 1);
        // The upload route now answers with nothing, so every upload fails until the server is
        // stopped.
        TestSupport.server.route("/file/upload", r -> null);
        click(activity, R.id.id_btn_release);
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        // The progress dialog is closed after the failure, and the post's updateTime is unchanged.
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
        assertEquals(updated, post.getLongValue("updateTime"));
        // all pictures removed: nothing is uploaded any more
        shadowOf(activity).callOnActivityResult(10, 11, new Intent().putStringArrayListExtra("img_list", new ArrayList<>()));
        click(activity, R.id.id_btn_release);
        assertTrue(activity.isFinishing());

        activity = openModification("1");
        // The upload route still fails, so a video submit is also stopped: the dialog closes and
        // the screen stays open.
        pickVideo(activity);
        click(activity, R.id.id_btn_release);
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
        assertEquals(false, activity.isFinishing());
        activity = openModification("1");
        // The form was loaded before the server stopped, so only the update request fails, with
        // its own toast.
        TestSupport.stopServer();
        click(activity, R.id.id_btn_release);
        assertEquals("修改失败", ShadowToast.getTextOfLatestToast());
    }
}
