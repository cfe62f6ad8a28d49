/*
 * Builds the app's list adapters directly, as their callers do, and checks the rows they bind. It
 * covers coupon amounts, dates, colours and backgrounds; order texts and confirm state; list rows
 * that mark the shown class and report taps; a notice list that repeats its items; and a picture
 * row loaded from a file. setUp pins the default time zone so date texts do not depend on the
 * machine, and tearDown restores the old zone. A bare Activity supplies the context, and a
 * RecyclerView or ListView serves as the parent for inflating.
 */
package com.callevo.filament.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callevo.filament.R;
import com.callevo.filament.TestSupport;
import com.callevo.filament.adapter.businesscard.ManufacturerPictureViewHolder;
import com.callevo.filament.adapter.mine.CouponsRecyclerAdapter;
import com.callevo.filament.adapter.mine.CouponsViewHolder;
import com.callevo.filament.adapter.mine.FuseOrderRecyclerAdapter;
import com.callevo.filament.adapter.mine.FuseOrderViewHolder;
import com.callevo.filament.adapter.mine.ManyClassDialogAdapter;
import com.callevo.filament.adapter.mine.ManyClassListAdapter;
import com.callevo.filament.adapter.mine.NoticeNewsRecyclerAdapter;
import com.callevo.filament.adapter.mine.OrderRecyclerAdapter;
import com.callevo.filament.adapter.mine.OrderViewHolder;
import com.callevo.filament.adapter.mine.SelectionStateListAdapter;
import com.callevo.filament.adapter.mine.UseCouponsRecyclerAdapter;
import com.callevo.filament.adapter.mine.UseCouponsViewHolder;
import com.callevo.filament.adapter.other.SearchHistoryAdapter;
import com.callevo.filament.adapter.user.IdentityListAdapter;
import com.callevo.filament.adapter.user.PopIdentityAdapter;
import com.callevo.filament.entity.advertisement.NoticeBean;
import com.callevo.filament.entity.businesscard.ManufacturerPictureBean;
import com.callevo.filament.entity.classification.ManyClass;
import com.callevo.filament.entity.mine.CouponsBean;
import com.callevo.filament.entity.mine.OrderBean;
import com.callevo.filament.entity.other.HistoryBean;
import com.callevo.filament.entity.user.PerfectInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/** The rows of issue 10's adapters, created as a caller would. */
@RunWith(RobolectricTestRunner.class)
public class RowAdaptersTest {

    private Activity activity;
    private RecyclerView recycler;
    private ListView list;
    /**
     * Every click listener appends to this list, and each test compares the whole list, so both
     * the taps and their order are checked.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Captured when the test instance is created, before setUp changes the default, so tearDown
     * can put back the machine's zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        // Dates shown from epoch milliseconds depend on the default zone; pinning the zone makes
        // the expected date string fixed.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Mostly used only as a parent for inflating; the notice test alone attaches it to the
        // activity so it gets a real layout.
        recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        list = new ListView(activity);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /**
     * Every coupon gets the same validity time, so all rows expect one date string; useStatus
     * picks the row type, and selection picks the check mark.
     */
    private static CouponsBean coupon(int useStatus, String money, boolean selection) {
        CouponsBean c = new CouponsBean();
        c.setUseStatus(useStatus);
        c.setAmountOfMoney(money);
        c.setTermOfValidity(1700000000000L);
        c.setSelection(selection);
        return c;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int resOf(android.graphics.drawable.Drawable d) {
        // Robolectric's shadow records the resource id a drawable was created from, so backgrounds
        // and icons can be compared by R id.
        return shadowOf(d).getCreatedFromResId();
    }

    @Test
    public void couponRowsShowAmountDateColourAndSelection() {
        List<CouponsBean> coupons = Arrays.asList(coupon(0, "10", false), coupon(0, "20", false), coupon(1, "30", false));
        CouponsRecyclerAdapter adapter = new CouponsRecyclerAdapter(activity, coupons);
        String date = "有效期：2023-11-15";
        // Passing getItemViewType through, as RecyclerView would, gives unused and used coupons
        // their separate layouts.
        CouponsViewHolder second = adapter.onCreateViewHolder(recycler, adapter.getItemViewType(1));
        adapter.onBindViewHolder(second, 1);
        assertEquals("20", text(second.itemView, R.id.id_tv_price));
        assertEquals(date, text(second.itemView, R.id.id_tv_expiration_time));
        // For an unused coupon, the to-use text colour is checked by ARGB value and the background
        // by resource id.
        assertEquals(0xFF3B8CFF, ((TextView) second.itemView.findViewById(R.id.id_tv_to_use)).getCurrentTextColor());
        assertEquals(R.mipmap.icon_coupons_not_used2, resOf(second.itemView.getBackground()));
        CouponsViewHolder used = adapter.onCreateViewHolder(recycler, adapter.getItemViewType(2));
        adapter.onBindViewHolder(used, 2);
        // The used layout has no not-used block at all, so findViewById returns null, yet it still
        // shows the price and the date.
        assertNull(used.itemView.findViewById(R.id.id_rl_coupon_not_used));
        assertEquals("30", text(used.itemView, R.id.id_tv_price));
        assertEquals(date, text(used.itemView, R.id.id_tv_expiration_time));

        UseCouponsRecyclerAdapter use = new UseCouponsRecyclerAdapter(activity, Arrays.asList(coupon(0, "5", true), coupon(0, "8", false)));
        // One holder is bound twice, as when a recycled row is reused: the second bind must
        // replace the price and switch the mark from the selected icon to the unselected one.
        UseCouponsViewHolder row = use.onCreateViewHolder(recycler, 0);
        use.onBindViewHolder(row, 0);
        ImageView mark = row.itemView.findViewById(R.id.id_iv_select);
        assertEquals(R.mipmap.icon_report_blue, resOf(mark.getDrawable()));
        use.onBindViewHolder(row, 1);
        assertEquals("8", text(row.itemView, R.id.id_tv_price));
        assertEquals(R.mipmap.icon_report_white, resOf(mark.getDrawable()));
    }

    @Test
    public void orderRowsShowDetailsAndConfirmState() {
        // One OrderBean feeds both adapters: the plain adapter shows the member type as the name,
        // and the fuse adapter shows the package name.
        OrderBean o = new OrderBean();
        o.setMemberTypeDesc("年度会员");
        o.setMemberFuseName("融合套餐");
        o.setUserName("张三");
        o.setUserPhone("13800000001");
        o.setDurationDesc("12个月");
        o.setPriceDisc(12.3);
        o.setCouponPrice(2);
        o.setPaidPrice(10.3);
        o.setOrderNo("NO1");
        OrderRecyclerAdapter orders = new OrderRecyclerAdapter(activity, Arrays.asList(o));
        OrderViewHolder row = orders.onCreateViewHolder(recycler, 0);
        orders.onBindViewHolder(row, 0);
        View v = row.itemView;
        assertEquals("年度会员", text(v, R.id.id_tv_name));
        assertEquals("联系人：张三", text(v, R.id.id_tv_contacts_name));
        assertEquals("开通电话：13800000001", text(v, R.id.id_tv_telephone));
        assertEquals("开通时长：12个月", text(v, R.id.id_tv_time));
        // Prices are doubles formatted to two decimals after the yuan sign: 12.3 shows as 12.30,
        // and the coupon price 2 shows as 2.00.
        assertEquals("总价：￥12.30", text(v, R.id.id_tv_total_price));
        assertEquals("优惠：￥2.00", text(v, R.id.id_tv_coupon_price));
        assertEquals("实付：￥10.30", text(v, R.id.id_tv_paid_price));
        assertEquals("订单编号：NO1", text(v, R.id.id_tv_order_number));
        // With no confirm time set, the button offers to confirm the order.
        assertEquals("确认订单", text(v, R.id.id_tv_confirm_order));

        // Setting a confirm time switches the fuse row to its confirmed text, drawn in grey
        // 0xFF666666.
        o.setConfirmTime("2024-01-01");
        FuseOrderRecyclerAdapter fuse = new FuseOrderRecyclerAdapter(activity, Arrays.asList(o));
        FuseOrderViewHolder fuseRow = fuse.onCreateViewHolder(recycler, 0);
        fuse.onBindViewHolder(fuseRow, 0);
        assertEquals("融合套餐", text(fuseRow.itemView, R.id.id_tv_name));
        TextView confirm = fuseRow.itemView.findViewById(R.id.id_tv_confirm_order);
        assertEquals("已确认", confirm.getText().toString());
        assertEquals(0xFF666666, confirm.getCurrentTextColor());
    }

    private View row(BaseAdapter adapter, int position) {
        // convertView is null, so every call inflates a fresh row and nothing carries over between
        // positions.
        return adapter.getView(position, null, list);
    }

    @Test
    public void listRowsShowNamesMarkTheShownOneAndReportTaps() {
        ManyClass a = new ManyClass("1", "涤纶");
        ManyClass b = new ManyClass("2", "锦纶");
        b.setShow(true);
        // Both class adapters follow the same rule, checked in one loop: a white background for an
        // item that is not shown and 0xFFDDDDE5 for the one with show set; only the text view id
        // differs.
        for (BaseAdapter adapter : new BaseAdapter[]{new ManyClassDialogAdapter(activity, Arrays.asList(a, b)),
                new ManyClassListAdapter(activity, Arrays.asList(a, b))}) {
            TextView first = (TextView) row(adapter, 0).findViewById(adapter instanceof ManyClassDialogAdapter ? R.id.id_tv_btn : R.id.pop_list_item_tv);
            TextView shown = (TextView) row(adapter, 1).findViewById(adapter instanceof ManyClassDialogAdapter ? R.id.id_tv_btn : R.id.pop_list_item_tv);
            assertEquals("涤纶", first.getText().toString());
            assertEquals(0xFFFFFFFF, ((ColorDrawable) first.getBackground()).getColor());
            assertEquals(0xFFDDDDE5, ((ColorDrawable) shown.getBackground()).getColor());
        }

        SelectionStateListAdapter states = new SelectionStateListAdapter(activity, Arrays.asList("上架", "下架"));
        states.setOnMyItemClickListener((entity, valueOf) -> calls.add(entity + "/" + valueOf));
        View stateRow = row(states, 1);
        assertEquals("下架", text(stateRow, R.id.pop_list_item_tv));
        // The tap goes to the row's layout, not its text; the state adapter reports the item plus
        // a second value that is null here, which gives "下架/null".
        stateRow.findViewById(R.id.pop_list_item_layout).performClick();

        IdentityListAdapter identities = new IdentityListAdapter(activity, Arrays.asList("厂家", "贸易商"));
        identities.setOnMyItemClickListener(value -> calls.add(value));
        View identityRow = row(identities, 1);
        assertEquals("贸易商", text(identityRow, R.id.pop_list_item_tv));
        identityRow.findViewById(R.id.pop_list_item_layout).performClick();

        PerfectInfoModel.DataBean identity = new PerfectInfoModel.DataBean();
        identity.setIdentityName("加工厂");
        // The first DataBean has no identity name; the tapped row reports its position, 1, not its
        // text.
        PopIdentityAdapter pop = new PopIdentityAdapter(activity, Arrays.asList(new PerfectInfoModel.DataBean(), identity));
        pop.setOnMyItemClickListener(position -> calls.add("pos" + position));
        View popRow = row(pop, 1);
        assertEquals("加工厂", text(popRow, R.id.pop_list_item_tv));
        popRow.findViewById(R.id.pop_list_item_layout).performClick();

        HistoryBean h = new HistoryBean();
        h.setName("涤纶丝");
        h.setType("supply");
        SearchHistoryAdapter history = new SearchHistoryAdapter(activity, Arrays.asList(h));
        history.setOnMyItemClickListener((type, name) -> calls.add(type + ":" + name));
        TextView historyText = row(history, 0).findViewById(R.id.id_tv_name);
        assertEquals("涤纶丝", historyText.getText().toString());
        // In the history row the text view itself takes the tap, and the listener gets the type
        // first and then the name.
        historyText.performClick();

        // The expected list fixes which taps fired and their order: state, identity, pop position,
        // history.
        assertEquals(Arrays.asList("下架/null", "贸易商", "pos1", "supply:涤纶丝"), calls);
    }

    @Test
    public void noticeListShowsNoticesInTurnAndReportsTheTappedPosition() {
        List<NoticeBean> notices = new ArrayList<>();
        for (String title : new String[]{"公告一", "公告二"}) {
            NoticeBean n = new NoticeBean();
            n.setTitle(title);
            notices.add(n);
        }
        NoticeNewsRecyclerAdapter adapter = new NoticeNewsRecyclerAdapter(activity, notices);
        adapter.setOnItemClickListener((view, position) -> calls.add("" + position));
        // Attaching the recycler and idling the looper lets the layout manager lay out real
        // children, which the other tests never do.
        recycler.setAdapter(adapter);
        activity.setContentView(recycler);
        shadowOf(Looper.getMainLooper()).idle();
        // Each notice text starts with two full-width spaces as an indent.
        assertEquals("　　公告一", text(recycler.getChildAt(0), R.id.id_tv_notice));
        assertEquals("　　公告二", text(recycler.getChildAt(1), R.id.id_tv_notice));
        // Child 2 shows the first notice again: with two notices the list keeps cycling, so child
        // n shows notice n modulo 2.
        assertEquals("　　公告一", text(recycler.getChildAt(2), R.id.id_tv_notice));
        // The listener gets the adapter position, 3, not the index of the notice in the list.
        recycler.getChildAt(3).performClick();
        assertEquals(Arrays.asList("3"), calls);
    }

    @Test
    public void manufacturerPictureRowShowsPictureAndCaption() throws Exception {
        // A real PNG from the app's resources is copied to a temporary file, so the picture path
        // is an ordinary file path.
        File png = File.createTempFile("picture", ".png");
        Files.copy(new File("src/main/res/mipmap-xxhdpi/icon_report_blue.png").toPath(), png.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        ManufacturerPictureBean bean = new ManufacturerPictureBean();
        bean.setPic(png.getAbsolutePath());
        bean.setText("生产车间");
        ManufacturerPictureViewHolder holder = new ManufacturerPictureViewHolder(
                activity.getLayoutInflater().inflate(R.layout.item_layout_manufacturer_picture, recycler, false));
        holder.setEntityView(bean);
        assertEquals("生产车间", text(holder.itemView, R.id.id_tv_text));
        ImageView picture = holder.itemView.findViewById(R.id.id_iv_picture);
        // The picture loads asynchronously; waitFor idles the main looper until a drawable appears
        // and fails after ten seconds.
        TestSupport.waitFor(() -> picture.getDrawable() != null);
    }
}
