/*
 * Checks that four supply adapters reuse a row correctly. Each adapter creates one view holder and
 * binds it to a post of supplyType "4", then to one of "2". The picture container id_rl_supplyImg
 * is expected to go from GONE to VISIBLE, and binding the same holder twice is what stands in for
 * recycling.
 */
package com.callevo.filament.supply;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.callevo.filament.R;
import com.callevo.filament.adapter.supply.HomeSupplyDemandRecyclerAdapter;
import com.callevo.filament.adapter.supply.MySupplyDemandRecyclerAdapter;
import com.callevo.filament.adapter.supply.SupplyDemandAdministrationRecyclerAdapter;
import com.callevo.filament.adapter.supply.SupplyDemandRecyclerAdapter;
import com.callevo.filament.entity.supply.SupplyDemandBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SupplyRowTest {

    /**
     * Only the type and a title are set, so no picture is given and the expected visibility
     * follows from the type alone.
     */
    private static SupplyDemandBean post(String supplyType) {
        SupplyDemandBean bean = new SupplyDemandBean();
        bean.setSupplyType(supplyType);
        bean.setTitle("涤纶");
        return bean;
    }

    /** A row that showed a demand and is then reused for a supply shows the supply's picture. */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aReusedRowShowsTheSupplyPicture() {
        List<SupplyDemandBean> posts = new ArrayList<>();
        posts.add(post("4"));
        posts.add(post("2"));
        // A plain FrameLayout on Robolectric's application gives onCreateViewHolder the context
        // and parent it needs, without a RecyclerView.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // A raw array lets each adapter take back the holder it created without casts. All four
        // share one list, so positions 0 and 1 mean the same posts for each.
        RecyclerView.Adapter[] adapters = {
                new HomeSupplyDemandRecyclerAdapter(parent.getContext(), posts),
                new SupplyDemandRecyclerAdapter(parent.getContext(), posts),
                new MySupplyDemandRecyclerAdapter(parent.getContext(), posts),
                new SupplyDemandAdministrationRecyclerAdapter(parent.getContext(), posts)};
        for (RecyclerView.Adapter adapter : adapters) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, 0);
            View picture = holder.itemView.findViewById(R.id.id_rl_supplyImg);
            assertEquals(View.GONE, picture.getVisibility());
            adapter.onBindViewHolder(holder, 1);
            // The adapter's class name is the failure message, so a failing run names the adapter.
            assertEquals(adapter.getClass().getSimpleName(), View.VISIBLE, picture.getVisibility());
        }
    }
}
