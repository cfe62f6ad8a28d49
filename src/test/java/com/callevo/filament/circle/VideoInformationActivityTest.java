/*
 * Robolectric test that the video list, opened with no extras, loads the videos from the
 * TestSupport server and binds each row's title and player URL from them.
 */
package com.callevo.filament.circle;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.RuntimeEnvironment;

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
    public void videoListShowsTheStandInsVideos() {
        // started as the home entry does: a plain Intent, no extras
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoInformationActivity.class);
        VideoInformationActivity activity = Robolectric.buildActivity(VideoInformationActivity.class, intent).setup().get();
        TestSupport.idle();
        RecyclerView list = activity.findViewById(R.id.id_recycler_view_video);
        // Both videos on the server are listed.
        assertEquals(2, list.getAdapter().getItemCount());
        // After setup and idle, the first row already has a bound holder, so no manual layout is
        // needed.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("喷气织机车间", ((TextView) first.findViewById(R.id.id_tv_title)).getText().toString());
        // The player's URL is taken from the video record as is.
        assertEquals("https://video.circle-demo.example/video/2.mp4",
                ((JCVideoPlayerStandard) first.findViewById(R.id.id_jc_video_player)).getUrl());
    }
}
