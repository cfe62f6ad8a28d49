/*
 * Robolectric tests of the circle post list. Each test edits or reads rows on the TestSupport
 * server, opens CircleListActivity and lays out its RecyclerView to reach rows. It then checks
 * what each post shows and what its actions do: picture preview, collect and un-collect,
 * commenting, sharing, and deleting after a confirm dialog. A second test covers a guest, who gets
 * no delete button and is stopped at collecting. The default time zone is pinned for the date
 * checks and restored afterwards.
 */
package com.callevo.filament.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callevo.filament.MainActivity;
import com.callevo.filament.R;
import com.callevo.filament.TestSupport;
import com.callevo.filament.ui.activity.circle.CircleListActivity;
import com.callevo.filament.ui.activity.mine.ShareActivity;
import com.callevo.filament.ui.activity.other.ImagePreActivity;
import com.radish.framelibrary.widget.GeneralDialog;
import com.radish.framelibrary.widget.ShowCommentPopupWindows;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class CircleListActivityTest {
    /**
     * Assigned by each test after the activity starts; row, tap and collectIcon all read it, so
     * they must not be called before that.
     */
    private RecyclerView list;
    /**
     * Captured per instance, since JUnit makes a new instance for each test, so tearDown can put
     * the machine's default zone back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        // Release times are shown as dates, and the date strings asserted below assume this zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        TestSupport.stopServer();
    }

    /**
     * Measures and lays out the list at exactly 1080 by 20000 pixels so that every row has a bound
     * view holder; without a layout, findViewHolderForAdapterPosition returns null. It lays out
     * again on every call so rows reflect changes such as a new collect count or a deleted post.
     */
    private View row(int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Advances the test clock, clicks the view inside the row, then idles so the resulting request
     * and its reply are handled before the caller asserts.
     */
    private void tap(int position, int id) {
        TestSupport.passTime();
        row(position).findViewById(id).performClick();
        TestSupport.idle();
    }

    /**
     * Returns the resource id the collect icon's drawable was made from, so it can be compared
     * with the true and false mipmaps.
     */
    private int collectIcon() {
        return shadowOf(((ImageView) row(0).findViewById(R.id.id_iv_collect)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void postsShowAndTheirActionsWork() throws Exception {
        TestSupport.login("13800000001", "123456");
        // Post 3 loses its pic field and post 2 gets updateTime 0 before the activity loads, so
        // the list is built from these altered records.
        TestSupport.server.find("circles", "id", "3").remove("pic");
        TestSupport.server.find("circles", "id", "2").put("updateTime", 0);
        CircleListActivity activity = Robolectric.buildActivity(CircleListActivity.class).setup().get();
        TestSupport.idle();
        list = activity.findViewById(R.id.id_recycler_view_circle);
        assertEquals(3, list.getAdapter().getItemCount());

        // The top post (by user 1): author, identity, text, two pictures, two comments, delete shown.
        View own = row(0);
        assertEquals("张明", text(own, R.id.id_tv_name));
        assertEquals("生产厂家", text(own, R.id.id_tv_identity));
        assertEquals("新到一批涤纶长丝，欢迎来电咨询", text(own, R.id.id_tv_content));
        // The count is shown in parentheses; post 1 starts with one collect, as the guest test
        // confirms on the server.
        assertEquals("(1)", text(own, R.id.id_tv_collect_num));
        RecyclerView pictures = own.findViewById(R.id.id_recycler_view_picture);
        assertEquals(2, pictures.getAdapter().getItemCount());
        RecyclerView comments = own.findViewById(R.id.id_recycler_view_circle_comment);
        assertEquals(2, comments.getAdapter().getItemCount());
        assertEquals("李华:", text(comments.getChildAt(0), R.id.id_tv_realname));
        assertEquals(View.VISIBLE, own.findViewById(R.id.id_ll_delete).getVisibility());
        assertEquals("2024-06-01", text(own, R.id.id_tv_release_time));
        assertEquals(View.VISIBLE, own.findViewById(R.id.id_tv_release_time).getVisibility());
        // Rows 0 and 1 show a date while row 2 hides its release time.
        assertEquals(View.GONE, row(2).findViewById(R.id.id_tv_release_time).getVisibility());
        // Another's post (the video one): no delete; the video is the first grid item.
        assertEquals("王芳", text(row(1), R.id.id_tv_name));
        assertEquals("2024-06-03", text(row(1), R.id.id_tv_release_time));
        assertEquals(View.GONE, row(1).findViewById(R.id.id_ll_delete).getVisibility());
        RecyclerView video = row(1).findViewById(R.id.id_recycler_view_picture);
        // The video post's grid holds just one item, and that item shows the play icon.
        assertEquals(View.VISIBLE, video.getChildAt(0).findViewById(R.id.id_iv_play).getVisibility());
        assertEquals(1, video.getAdapter().getItemCount());

        // A picture opens the preview at that picture.
        pictures.getChildAt(1).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePreActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("imagePosition", -1));
        assertEquals(2, preview.getStringArrayListExtra("imageList").size());

        // Collect, then cancel: the icon and the count follow.
        tap(0, R.id.id_ll_collect);
        assertEquals(R.mipmap.icon_collection_true, collectIcon());
        assertEquals("(2)", text(row(0), R.id.id_tv_collect_num));
        tap(0, R.id.id_ll_collect);
        assertEquals(R.mipmap.icon_collection_false, collectIcon());
        assertEquals("(1)", text(row(0), R.id.id_tv_collect_num));

        // A comment is posted and shows under the post.
        tap(0, R.id.id_ll_comment);
        // The comment box is the application's latest popup window; sending and idling adds the
        // text as the third comment, at index 2.
        ShowCommentPopupWindows popup = (ShowCommentPopupWindows) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getEditText().setText("还有现货吗");
        popup.getSendView().performClick();
        TestSupport.idle();
        RecyclerView after = row(0).findViewById(R.id.id_recycler_view_circle_comment);
        assertEquals(3, after.getAdapter().getItemCount());
        assertEquals("还有现货吗", text(after.getChildAt(2), R.id.id_tv_content));

        // Share opens the share screen.
        tap(0, R.id.id_ll_share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());

        // Delete asks first; confirmed, the post is gone here and at the stand-in.
        tap(0, R.id.id_ll_delete);
        ((GeneralDialog) ShadowDialog.getLatestDialog()).getYesView().performClick();
        // After confirming, the server no longer holds post 1, the list drops to two items, and
        // 王芳's post moves up to position 0.
        TestSupport.idle();
        assertNull(TestSupport.server.find("circles", "id", "1"));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("王芳", text(row(0), R.id.id_tv_name));
    }

    @Test
    public void aGuestSeesNoDeleteAndIsAskedToLogInBeforeCollecting() {
        // No login happens in this test; user details are loaded with an empty callback before the
        // list opens.
        MainActivity.loadUserDetails(() -> { });
        CircleListActivity activity = Robolectric.buildActivity(CircleListActivity.class).setup().get();
        TestSupport.idle();
        list = activity.findViewById(R.id.id_recycler_view_circle);
        assertEquals(View.GONE, row(0).findViewById(R.id.id_ll_delete).getVisibility());
        tap(0, R.id.id_ll_collect);
        // The guest gets a login prompt instead, the server still holds one collect for post 1,
        // and the icon stays unselected.
        assertEquals("请先登录/注册了再点赞。", ((GeneralDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        assertEquals(1, TestSupport.server.find("circles", "id", "1").getJSONArray("collects").size());
        assertEquals(R.mipmap.icon_collection_false, collectIcon());
    }
}
