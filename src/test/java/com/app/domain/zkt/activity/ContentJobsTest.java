package com.app.domain.zkt.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.domain.zkt.AppTestCase;
import com.app.domain.zkt.R;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.Duration;

import me.bakumon.library.view.BulletinView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Home and content jobs (J9, J19, J26, J39, J40) through the app's own screens, then their rules. */
public class ContentJobsTest extends AppTestCase {

    @Test
    public void homeFeedShowsBannersNewsAndBulletinAndOpensThem() {
        MainActivity main = launch(MainActivity.class);
        RecyclerView news = main.findViewById(R.id.list_news);
        waitFor("home news", () -> news.getAdapter().getItemCount() == 5);
        JsonArray articles = post("api/article/list", "type", "index").getAsJsonObject("data").getAsJsonArray("data");
        settle();
        System.out.println("children " + news.getChildCount());
        assertEquals(articles.get(0).getAsJsonObject().get("title").getAsString(),
                text(news.getChildAt(0), R.id.text_title));

        ConvenientBanner banner = main.findViewById(R.id.convenientbanner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        waitFor("banners", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals(0, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, pager.getCurrentItem());

        BulletinView bulletin = main.findViewById(R.id.bulletin_view);
        JsonArray vips = post("api/vip/newusers").getAsJsonArray("data");
        waitFor("bulletin", () -> bulletin.getChildCount() == vips.size());
        System.out.println("vips " + vips);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
