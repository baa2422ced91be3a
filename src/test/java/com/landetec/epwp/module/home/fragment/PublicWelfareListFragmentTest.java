/*
 * Drives the home screen's public-welfare feed under Robolectric. Each test seeds posts on the
 * server, launches MainActivity, selects tabs and taps rows, then checks the intents the app
 * starts and the requests the server recorded. listOf and row feed every row assertion: listOf
 * reaches the inner RecyclerView and row waits until a position has a bound holder. The signed-in
 * test also follows a detail round trip. It launches the detail from the row's intent and hands
 * the detail's back intent to MainActivity as a new intent. Then it reads row 1 again to see the
 * digg state the detail changed.
 */
package com.landetec.epwp.module.home.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.landetec.epwp.AppTest;
import com.landetec.epwp.app.R;
import com.landetec.epwp.module.account.ui.ContentReleaseActivity;
import com.landetec.epwp.module.account.ui.DayContentReleaseActivity;
import com.landetec.epwp.module.account.ui.UserProfileActivity;
import com.landetec.epwp.module.home.MainActivity;
import com.landetec.epwp.module.home.adapter.PublicWelfareAdapter;
import com.landetec.epwp.module.home.adapter.PublicWelfareHolder;
import com.landetec.epwp.module.image.ImageActivity;
import com.landetec.epwp.module.login.ui.LoginActivity;
import com.landetec.epwp.module.welfare_union.ui.WelfareUnionDetailsActivity;
import com.landetec.epwp.standin.StandInServer;
import com.landetec.epwp.utils.ShareUtils;
import com.landetec.epwp.standin.Ui;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class PublicWelfareListFragmentTest extends AppTest {

    /**
     * EasyRecyclerView wraps a RecyclerView, and the adapter and holders belong to the inner one.
     * The fragment's view must already exist, or getView() is null.
     */
    private static RecyclerView listOf(PublicWelfareListFragment f) {
        return ((EasyRecyclerView) f.getView().findViewById(R.id.recycle_view)).getRecyclerView();
    }

    /** The row of adapter position pos, scrolled into view. */
    private static View row(RecyclerView list, int pos) throws InterruptedException {
        // scrollToPosition only asks for a layout, so the holder may not exist yet. The wait polls
        // findViewHolderForAdapterPosition until the layout pass has bound one.
        list.scrollToPosition(pos);
        // The lambda can only capture effectively final locals, so a one-slot array carries the
        // holder it found out of the wait.
        RecyclerView.ViewHolder[] h = new RecyclerView.ViewHolder[1];
        waitFor("row " + pos, () -> (h[0] = list.findViewHolderForAdapterPosition(pos)) != null);
        return h[0].itemView;
    }

    @Test
    public void feedListTabsPagesDiggsAndOpensWhatIsTapped() throws Exception {
        // Seeds posts 101 to 109 by uid "2", each dated a day plus i seconds ago. For example, i =
        // 1 gives id 101 at now − 86401 and i = 9 gives id 109 at now − 86409, so they sort behind
        // newer posts.
        for (int i = 1; i <= 9; i++) {
            addFeed(String.valueOf(100 + i), "2", "#环保公益# 捡拾垃圾第" + i + "天", System.currentTimeMillis() / 1000 - 86400 - i);
        }
        // The token is kept so the page-2 request can later be checked to carry it.
        String token = signIn("13800000001", "123456").getToken();
        ActivityController<MainActivity> home = launch(MainActivity.class, null);
        MainActivity a = home.get();
        MainFragment main = (MainFragment) a.getSupportFragmentManager().findFragmentById(R.id.frame_content);
        ((TabLayout) main.getView().findViewById(R.id.main_home_tablayout)).getTabAt(1).select();
        PublicWelfareFragment welfare = main.publicWelfareFragment;
        RecyclerView list = listOf(welfare.listFragments.get(0));
        PublicWelfareAdapter adapter = (PublicWelfareAdapter) list.getAdapter();
        // getCount counts data items only. getItemCount also counts the adapter's footer, which is
        // why later scrolls use getItemCount() − 1 to reach the footer.
        waitFor("first page", () -> adapter.getCount() == 10);

        // newest first: the user's own post with its image, the digg count and the image viewer
        View own = row(list, 0);
        assertEquals("爱心小王", text(own, R.id.tv_nickname));
        // The count shown changes from "1" to "2" right after the click. The wait then checks that
        // the server stored a digg from uid "1" on feed 1.
        assertEquals("1", text(own, R.id.tv_day_like_count));
        own.findViewById(R.id.lv_comment_like).performClick();
        assertEquals("2", text(own, R.id.tv_day_like_count));
        waitFor("digg stored", () -> server.feed("1").diggs.containsKey("1"));
        own.findViewById(R.id.civ_content_one).performClick();
        Intent image = nextStarted(a);
        assertEquals(ImageActivity.class.getName(), image.getComponent().getClassName());
        assertArrayEquals(new String[]{StandInServer.FILE_BASE + "1.png"}, image.getStringArrayExtra("imgs"));
        own.findViewById(R.id.htv_content).performClick();
        Intent detail = nextStarted(a);
        assertEquals(PublicWelfareDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("FEED_ID"));

        // a volunteer's post: two images in a grid, the second opens at 2; the avatar opens the user
        View two = row(list, 1);
        GridView grid = (GridView) two.findViewById(R.id.gv_content_image_more);
        // Clicking grid position 1 must reach ImageActivity with pos 1, so the viewer opens at the
        // second image.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals(1, nextStarted(a).getIntExtra("pos", -1));
        two.findViewById(R.id.cimg_avatar).performClick();
        Intent user = nextStarted(a);
        assertEquals(UserProfileActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("2", user.getStringExtra("uid"));
        // its detail, opened from the row, hands the row its new digg count on the way back
        assertEquals(R.mipmap.love_down_icon, shadowOf(((ImageView) two.findViewById(R.id.iv_compassion_status)).getDrawable()).getCreatedFromResId());
        two.findViewById(R.id.htv_content).performClick();
        PublicWelfareDetailsActivity d = launch(PublicWelfareDetailsActivity.class, nextStarted(a)).get();
        ImageView heart = (ImageView) d.findViewById(R.id.iv_compassion_status);
        waitFor("liked in detail", () -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.mipmap.love_down_icon);
        d.findViewById(R.id.lv_comment_like).performClick();
        d.onBackPressed();
        // The detail's back intent is delivered to MainActivity through newIntent. This lets the
        // list update row 1 in place without reloading the page.
        home.newIntent(nextStarted(d));
        View updated = row(list, 1);
        assertEquals("0", text(updated, R.id.tv_day_like_count));
        assertEquals(R.mipmap.love_normal_icon, shadowOf(((ImageView) updated.findViewById(R.id.iv_compassion_status)).getDrawable()).getCreatedFromResId());
        waitFor("digg taken back", () -> server.feed("2").diggs.isEmpty());
        // an organisation's post opens the organisation
        View org = row(list, 2);
        assertEquals("绿色家园环保中心", text(org, R.id.tv_nickname));
        org.findViewById(R.id.cimg_avatar).performClick();
        Intent group = nextStarted(a);
        assertEquals(WelfareUnionDetailsActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("4", group.getStringExtra("uid"));

        // scrolling to the end loads page 2, the last one
        row(list, adapter.getItemCount() - 1);
        waitFor("second page", () -> adapter.getCount() == 15);
        // getItemCount is read again because page 2 has made the list longer, so the footer has
        // moved.
        View footer = row(list, adapter.getItemCount() - 1);
        assertTrue(Ui.visibleTexts(footer).contains("没有更多了"));
        assertEquals("2", server.last("api/feed/index").params.get("page"));
        assertEquals(token, server.last("api/feed/index").params.get("token"));
        // a pull to refresh brings page 1 again, with what was posted meanwhile on top
        addFeed("200", "3", "#助学助残# 新书到了", System.currentTimeMillis() / 1000);
        welfare.listFragments.get(0).onRefresh();
        waitFor("refreshed", () -> adapter.getCount() == 10 && adapter.getItem(0).getFeed_id().equals("200"));

        // 已关注: only the organisation the user follows; 分类: the posts of the chosen category
        ((TabLayout) welfare.getView().findViewById(R.id.public_welfare_tablayout)).getTabAt(3).select();
        PublicWelfareAdapter followed = (PublicWelfareAdapter) listOf(welfare.listFragments.get(3)).getAdapter();
        waitFor("followed", () -> followed.getCount() == 2);
        assertEquals("3", followed.getItem(0).getUid());
        ((TabLayout) welfare.getView().findViewById(R.id.public_welfare_tablayout)).getTabAt(2).select();
        PublicWelfareListFragment byCategory = welfare.listFragments.get(2);
        TabLayout categories = (TabLayout) byCategory.getView().findViewById(R.id.categroy_tablayout);
        // One category tab is expected per category on the server. The wait prevents selecting tab
        // 1 before the tabs exist.
        waitFor("category tabs", () -> categories.getTabCount() == server.categories.size());
        categories.getTabAt(1).select();
        PublicWelfareAdapter category = (PublicWelfareAdapter) listOf(byCategory).getAdapter();
        waitFor("category posts", () -> category.getCount() == 10 && category.getItem(0).getFeed_content().startsWith("#环保公益#"));
    }

    /**
     * Taps the view and expects LoginActivity with returnActivity naming the screen to come back
     * to after login.
     */
    private static void asksForLogin(Activity a, View tapped, Class<?> returnTo) {
        tapped.performClick();
        Intent login = nextStarted(a);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(returnTo.getName(), login.getStringExtra("returnActivity"));
    }

    @Test
    public void withoutASessionTheHomePagesAskForLogin() throws Exception {
        // No signIn is called, so every guarded action should divert to login.
        MainActivity a = launch(MainActivity.class, null).get();
        MainFragment main = (MainFragment) a.getSupportFragmentManager().findFragmentById(R.id.frame_content);
        View day = main.dayFragment.getView();
        // The topic text is loaded asynchronously, so the wait keeps the taps from running against
        // an empty day page.
        waitFor("topic", () -> !text(day, R.id.hv_topic_content).isEmpty());
        asksForLogin(a, day.findViewById(R.id.iv_xs), DayContentReleaseActivity.class);
        asksForLogin(a, day.findViewById(R.id.lv_comment_like), MainActivity.class);
        // The digg count stays "0" because the digg tap went to login instead of the server.
        assertEquals("0", text(day, R.id.tv_dig_count));

        ((TabLayout) main.getView().findViewById(R.id.main_home_tablayout)).getTabAt(1).select();
        PublicWelfareFragment welfare = main.publicWelfareFragment;
        asksForLogin(a, welfare.getView().findViewById(R.id.tv_public_welfare_publish), ContentReleaseActivity.class);
        RecyclerView list = listOf(welfare.listFragments.get(0));
        View own = row(list, 0);
        asksForLogin(a, own.findViewById(R.id.lv_comment_like), MainActivity.class);
        assertEquals("1", text(own, R.id.tv_day_like_count));
        ((TabLayout) welfare.getView().findViewById(R.id.public_welfare_tablayout)).getTabAt(3).select();
        // Without a session, the followed tab shows a login prompt instead of a list.
        assertTrue(Ui.visibleTexts(welfare.listFragments.get(3).getView()).contains("登录后才能查看已关注的动态哦"));
        // Feed 1 keeps its single seeded digg, and no digg request was ever sent.
        assertTrue(server.feed("1").diggs.size() == 1 && server.last("api/feed/digg") == null);
    }

    /** A row bound again, and a share, keep nothing of the post before when the next has no text or image. */
    @Test
    public void aPostWithoutTextOrImageTakesNothingFromThePostBefore() throws Exception {
        // Post 101 has empty text and is dated now, so it becomes row 0 ahead of the user's post
        // with its image.
        addFeed("101", "2", "", System.currentTimeMillis() / 1000);
        MainActivity a = launch(MainActivity.class, null).get();
        MainFragment main = (MainFragment) a.getSupportFragmentManager().findFragmentById(R.id.frame_content);
        ((TabLayout) main.getView().findViewById(R.id.main_home_tablayout)).getTabAt(1).select();
        RecyclerView list = listOf(main.publicWelfareFragment.listFragments.get(0));
        PublicWelfareAdapter adapter = (PublicWelfareAdapter) list.getAdapter();
        waitFor("first page", () -> adapter.getCount() > 1);
        assertEquals("101", adapter.getItem(0).getFeed_id());

        // ShareUtils.image is static, so it keeps the image from this share until the next share
        // sets it again.
        row(list, 1).findViewById(R.id.lv_comment_share).performClick();   // the user's post with its image
        assertNotNull(ShareUtils.image);
        row(list, 0).findViewById(R.id.lv_comment_share).performClick();
        // Sharing the post without an image must clear the static image rather than reuse the one
        // from the post before.
        assertNull(ShareUtils.image);

        View own = row(list, 1);
        assertTrue(text(own, R.id.htv_content).length() > 0);
        ((PublicWelfareHolder) list.findViewHolderForAdapterPosition(1)).setData(adapter.getItem(0));   // as a recycled row
        assertEquals("", text(own, R.id.htv_content));
    }
}
