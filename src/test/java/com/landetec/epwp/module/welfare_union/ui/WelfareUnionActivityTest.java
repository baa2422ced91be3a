/*
 * Exercises the organisation list reached from the drawer, and the organisation detail page. The
 * list shows one tab per organisation type and a page of organisations per tab; a row opens the
 * detail page. The detail page loads members, posts, an avatar and a follow state, and the tests
 * toggle that state and check it against the server's follows list. Other tests open the detail
 * page by uid for the signed-in user's own organisation and for a uid the server refuses. They
 * also check the retry footer when the list fails or the network is off, bind one row holder to
 * two organisations, and open a detail page offline.
 */
package com.landetec.epwp.module.welfare_union.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.FrameLayout;

import com.landetec.epwp.AppTest;
import com.landetec.epwp.app.R;
import com.landetec.epwp.entities.GroupListResponse;
import com.landetec.epwp.module.i_want_to_help.IWantToHelpDetailsActivity;
import com.landetec.epwp.module.login.ui.LoginActivity;
import com.landetec.epwp.module.public_welfare_activity.PublicWelfareActivityDetailsActivity;
import com.landetec.epwp.module.welfare_union.adapter.WelfareUnionHolder;
import com.landetec.epwp.utils.JsonUtils;

import java.net.URI;

import org.junit.Test;

public class WelfareUnionActivityTest extends AppTest {

    /**
     * Scans follows while holding the server object's monitor; returns true when user uid follows
     * fid.
     */
    private boolean follows(String uid, String fid) {
        synchronized (server) {
            return server.follows.stream().anyMatch(f -> f.uid.equals(uid) && f.fid.equals(fid));
        }
    }

    @Test
    public void drawerOpensTypeTabsAndAnOrganisationWithMembersPostsAndFollowToggle() throws Exception {
        signIn("13800000001", "123456");
        // Signed in, drawer entry 2 opens this list; signed out, the same entry starts login, as
        // the second test checks.
        Intent intent = fromDrawerMenu(2);
        assertEquals(WelfareUnionActivity.class.getName(), intent.getComponent().getClassName());
        WelfareUnionActivity union = launch(WelfareUnionActivity.class, intent).get();
        assertEquals("公益联盟", text(union, R.id.tv_main_title));
        // The type tabs come from a server answer, so the test waits until both type names are on
        // screen.
        waitFor("type tabs", () -> shown(union).contains("公益组织") && shown(union).contains("环保机构"));
        assertEquals(2, union.tab_welfare_union.getTabCount());
        // A row shows the name with a label in front, and the click below matches that whole
        // string.
        waitFor("organisations", () -> shown(union).contains("机构名称:阳光公益协会"));
        assertTrue(shown(union).contains("法人代表:王会长"));
        click(union, "机构名称:阳光公益协会");
        Intent detail = nextStarted(union);
        assertEquals(WelfareUnionDetailsActivity.class.getName(), detail.getComponent().getClassName());

        WelfareUnionDetailsActivity org = launch(WelfareUnionDetailsActivity.class, detail).get();
        assertEquals("阳光公益协会", text(org, R.id.tv_company));
        assertEquals("阳光公益协会成立于2010年，专注助学与关爱老人。", text(org, R.id.tv_welfare_union_details_summary));
        assertEquals("北京市朝阳区阳光路1号", text(org, R.id.tv_welfare_union_details_address));
        assertEquals("010-88880001", text(org, R.id.tv_welfare_union_details_phone));
        // The "(2人)" count in the header agrees with the two member names waited for next.
        assertEquals("主要成员(2人)", text(org, R.id.tv_welfare_union_details_boss));
        waitFor("members", () -> shown(org).contains("王会长") && shown(org).contains("赵秘书"));
        // The avatar URL is cut down to its path because server.last looks up requests by path.
        String avatar = new URI(server.user("3").avatar).getPath();
        // Both conditions are needed: a request alone does not show the image was set, and the
        // drawable alone does not prove that this avatar was fetched.
        waitFor("avatar fetched", () -> server.last(avatar) != null && org.iv_welfare_union_details_logo.getDrawable() != null);
        waitFor("its posts", () -> shown(org).contains("#帮扶中心# 为困难家庭提供冬衣，欢迎申请帮扶。")
                && shown(org).contains("敬老院陪伴日"));
        click(org, "#帮扶中心# 为困难家庭提供冬衣，欢迎申请帮扶。");
        Intent help = nextStarted(org);
        assertEquals(IWantToHelpDetailsActivity.class.getName(), help.getComponent().getClassName());
        // The help post opens its detail screen with FEED_ID "5".
        assertEquals("5", help.getStringExtra("FEED_ID"));
        click(org, "敬老院陪伴日");
        // Different kinds of post open different screens: the help post above, and the activity
        // here.
        assertEquals(PublicWelfareActivityDetailsActivity.class.getName(), nextStarted(org).getComponent().getClassName());

        // User 1 already follows organisation 3, so the cancel control appears first.
        waitFor("already followed", () -> org.tv_cancle_attention.getVisibility() == View.VISIBLE);
        click(org, "取消关注");
        waitFor("unfollowed", () -> shown(org).contains("已取消关注") && shown(org).contains("+ 关注"));
        // Reading the server's list proves the toggle reached the server, not just the label on
        // screen.
        assertFalse(follows("1", "3"));
        click(org, "+ 关注");
        waitFor("followed", () -> shown(org).contains("关注成功") && shown(org).contains("取消关注"));
        assertTrue(follows("1", "3"));
    }

    @Test
    public void loginFirstSecondTabByUidOwnPageAndUnknownOrganisation() throws Exception {
        // No session exists yet, so the entry starts login with returnActivity pointing back at
        // the list.
        Intent login = fromDrawerMenu(2);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(WelfareUnionActivity.class.getName(), login.getStringExtra("returnActivity"));

        signIn("13800000004", "green2024");
        WelfareUnionActivity union = launch(WelfareUnionActivity.class, null).get();
        waitFor("type tabs", () -> union.tab_welfare_union.getTabCount() == 2);
        click(union, "环保机构");
        // The tab click must both move the pager to item 1 and load that type's rows.
        waitFor("second type", () -> union.vp_welfare_union.getCurrentItem() == 1
                && shown(union).contains("机构名称:绿色家园环保中心"));

        // a group account's avatar on a post opens the organisation by its uid; here it is one's own
        WelfareUnionDetailsActivity own = launch(WelfareUnionDetailsActivity.class,
                new Intent(app, WelfareUnionDetailsActivity.class).putExtra("uid", "4")).get();
        // The detail page is fetched by uid after launch, so the test waits for the name.
        waitFor("detail by uid", () -> text(own, R.id.tv_company).equals("绿色家园环保中心"));
        assertEquals("主要成员(1人)", text(own, R.id.tv_welfare_union_details_boss));
        waitFor("its activity", () -> shown(own).contains("西湖垃圾分类宣传"));
        // User 4 is signed in and uid 4 is that user's own organisation, so the follow, unfollow
        // and help controls are all gone.
        assertEquals(View.GONE, own.tv_attention.getVisibility());
        assertEquals(View.GONE, own.tv_cancle_attention.getVisibility());
        assertEquals(View.GONE, own.help_view.getVisibility());

        WelfareUnionDetailsActivity unknown = launch(WelfareUnionDetailsActivity.class,
                new Intent(app, WelfareUnionDetailsActivity.class).putExtra("uid", "2")).get();
        // the loading HUD shows until the answer arrives
        waitFor("refused", () -> server.last("api/user/getinstitutiondeil") != null
                && !shown(unknown).contains("正在加载..."));
        // The server refuses uid 2, so the company name stays empty.
        assertEquals("", text(unknown, R.id.tv_company));
    }

    @Test
    public void aRefusedOrOfflineListPageOffersARetryOfThatPage() throws Exception {
        // An empty answer for the list request makes the first page fail, which brings up the
        // retry footer.
        server.answers.put("api/user/getInstitution", "");
        WelfareUnionActivity union = launch(WelfareUnionActivity.class, null).get();
        waitFor("retry footer", () -> shown(union).contains("加载失败，点击重试"));
        ConnectivityManager cm = (ConnectivityManager) union.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network info is kept so it can be restored after the offline step.
        NetworkInfo on = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        click(union, "加载失败，点击重试");
        // Offline, the retry fails again and the footer comes back.
        waitFor("retry footer offline", () -> shown(union).contains("加载失败，点击重试"));
        shadowOf(cm).setActiveNetworkInfo(on);
        server.answers.remove("api/user/getInstitution");
        click(union, "加载失败，点击重试");
        waitFor("organisations", () -> shown(union).contains("机构名称:阳光公益协会"));
        // The successful retry asks for page 1, so a retry repeats the failed page instead of
        // moving on.
        assertEquals("1", server.last("api/user/getInstitution").params.get("page"));
    }

    @Test
    public void aRowBoundToAnotherOrganisationFetchesThatOnesAvatar() throws Exception {
        // The holder is built outside any list, on a bare FrameLayout, and the same instance is
        // bound twice in a row.
        WelfareUnionHolder row = new WelfareUnionHolder(new FrameLayout(app));
        // Binding uid 3 and then uid 4 to one holder must fetch each organisation's own avatar.
        for (String uid : new String[]{"3", "4"}) {
            row.setData(JsonUtils.parseBean("{uid:'" + uid + "',user_verified_category_id:'5',ctime:'1500000000'}",
                    GroupListResponse.DataEntity.class));
            String avatar = new URI(server.user(uid).avatar).getPath();
            waitFor("avatar of " + uid, () -> server.last(avatar) != null);
        }
    }

    @Test
    public void anOrganisationOpenedOfflineDropsItsLoadingSign() throws Exception {
        // The network is cleared before launch, so the detail request cannot succeed; the loading
        // text must still disappear.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        WelfareUnionDetailsActivity org = launch(WelfareUnionDetailsActivity.class,
                new Intent(app, WelfareUnionDetailsActivity.class).putExtra("uid", "3")).get();
        waitFor("loading sign gone", () -> !shown(org).contains("正在加载..."));
    }
}
