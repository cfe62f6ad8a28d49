package com.callevo.filament.circle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callevo.filament.MainActivity;
import com.callevo.filament.R;
import com.callevo.filament.TestSupport;
import com.callevo.filament.video.activity.VideoInformationActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoInformationActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void homeEntryOpensTheVideoList() {
        TestSupport.agreeTips();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
        View entry = main.findViewById(R.id.id_ll_video);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoInformationActivity.class.getName(), intent.getComponent().getClassName());

        VideoInformationActivity activity = Robolectric.buildActivity(VideoInformationActivity.class, intent).setup().get();
        TestSupport.idle();
        RecyclerView list = activity.findViewById(R.id.id_recycler_view_video);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("喷气织机车间", ((TextView) first.findViewById(R.id.id_tv_title)).getText().toString());
        assertEquals("https://video.circle-demo.example/video/2.mp4",
                ((JCVideoPlayerStandard) first.findViewById(R.id.id_jc_video_player)).getUrl());
    }
}
