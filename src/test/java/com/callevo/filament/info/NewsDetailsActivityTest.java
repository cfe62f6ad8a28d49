/*
 * Opens the news details for news 2 and checks the page the web view loads, the advertisement
 * banner's visibility and the share action. One test adds an ad row to the server's ads table; the
 * other adds none, so the banner is hidden. Sharing is expected to set the static
 * WXCallBack.detailsId to the news id.
 */
package com.callevo.filament.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.callevo.filament.R;
import com.callevo.filament.TestSupport;
import com.callevo.filament.ui.activity.information.NewsDetailsActivity;
import com.callevo.filament.ui.activity.mine.ShareActivity;
import com.callevo.filament.wxapi.WXCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    private NewsDetailsActivity launch() {
        // Passes the news id as circleId and the title under the extra key "titile". The share
        // test expects that title back as shareTitle.
        Intent intent = new Intent().putExtra("circleId", "2").putExtra("titile", "锦纶切片供应偏紧，下游观望");
        NewsDetailsActivity activity = Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();
        TestSupport.idle();
        return activity;
    }

    @Test
    public void pageBannerAndShare() {
        // Adds an ad with position "1" so the banner has something to show. noAdHidesBanner adds
        // none, and there the banner is GONE.
        JSONObject ad = new JSONObject();
        ad.put("id", "9");
        ad.put("position", "1");
        ad.put("pic", "ad_news.png");
        TestSupport.server.table("ads").add(ad);
        // WXCallBack's fields are static, so they are cleared first. Finding "2" afterwards then
        // proves that this share set them.
        WXCallBack.detailsId = null;
        WXCallBack.moduleType = null;
        NewsDetailsActivity activity = launch();
        WebView web = activity.findViewById(R.id.id_web_view_offer_detail);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url.endsWith("/news/page?id=2"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_banner_view_advertisement).getVisibility());

        activity.findViewById(R.id.title_right_textview).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        // The share URL must be the very URL the web view loaded, so the shared link and the page
        // on screen match.
        assertEquals(url, intent.getStringExtra("shareUrl"));
        assertEquals("锦纶切片供应偏紧，下游观望", intent.getStringExtra("shareTitle"));
        assertEquals("2", WXCallBack.detailsId);
    }

    @Test
    public void noAdHidesBanner() {
        NewsDetailsActivity activity = launch();
        assertEquals(View.GONE, activity.findViewById(R.id.id_banner_view_advertisement).getVisibility());
    }
}
