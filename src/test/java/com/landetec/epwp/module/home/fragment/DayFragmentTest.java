/*
 * Robolectric tests of the day page inside the home screen. The first test plays the current
 * topic's audio, pauses and resumes it, and lets it run to the end. It then takes back an earlier
 * digg, tries both share paths, and opens the comments and release screens. The second test checks
 * that an answer with no data still stops a pull-to-refresh. The day fragment is reached through
 * the MainFragment held in frame_content.
 */
package com.landetec.epwp.module.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.landetec.epwp.AppTest;
import com.landetec.epwp.app.R;
import com.landetec.epwp.module.account.ui.DayContentReleaseActivity;
import com.landetec.epwp.module.home.MainActivity;
import com.landetec.epwp.module.public_welfare_activity.PublicWelfareActivityDetailsActivity;
import com.landetec.epwp.standin.StandInServer;
import com.landetec.epwp.standin.Ui;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.time.LocalDate;

public class DayFragmentTest extends AppTest {

    @Test
    public void dayTopicPlaysAudioAndTakesDigg() throws Exception {
        // Chooses the topic whose lampDate equals today's ISO date, as LocalDate.toString formats
        // it, because the page shows today's topic.
        StandInServer.Weiba today = server.weibas.stream()
                .filter(w -> LocalDate.now().toString().equals(w.lampDate)).findFirst().get();
        // Registers the topic's audio URL with ShadowMediaPlayer and gives it a duration of
        // audioSeconds × 1000 ms, e.g. 12 s becomes 12000 ms. This gives the shadowed player a
        // length to play through and finish.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(today.audio)),
                new ShadowMediaPlayer.MediaInfo(today.audioSeconds * 1000, 0));
        // A digg from user "1" is put in before sign-in, so the page loads it as the signed-in
        // user's own earlier digg.
        today.diggs.put("1", 1L);
        signIn("13800000001", "123456");
        ActivityController<MainActivity> c = launch(MainActivity.class, null);
        MainActivity a = c.get();
        DayFragment day = ((MainFragment) a.getSupportFragmentManager().findFragmentById(R.id.frame_content)).dayFragment;
        View v = day.getView();

        waitFor("topic", () -> text(v, R.id.hv_topic_content).contains("为身边的人让一次座"));
        String[] ymd = today.lampDate.split("-");
        // lampDate is split on '-', and its third part followed by 日 must be the day label.
        assertEquals(ymd[2] + "日", text(v, R.id.tv_day));
        // the topic's audio starts by itself; its seconds count down on the label and fill the bar
        RoundCornerProgressBar bar = (RoundCornerProgressBar) v.findViewById(R.id.audio_progressbar);
        waitFor("audio playing", () -> day.player != null && day.player.isPlaying());
        // The bar's maximum is the audio length in seconds, so its progress counts in seconds as
        // well.
        assertEquals(today.audioSeconds, bar.getMax(), 0);
        waitFor("progress", () -> bar.getProgress() >= 1);
        // a tap pauses it part-way, the next one plays on
        View audio = v.findViewById(R.id.audio_view);
        audio.performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(day.player).getState());
        // Runs the label and bar updates that are already posted, so the text read next reflects
        // the moment of the pause.
        shadowOf(Looper.getMainLooper()).idle();
        String paused = text(v, R.id.tv_topic_autio_time);
        // The pause is part-way through: the bar is short of its maximum and the label has not
        // reached "0''".
        assertTrue(bar.getProgress() < today.audioSeconds && !paused.equals("0''"));
        audio.performClick();
        assertTrue(day.player.isPlaying());
        waitFor("counting on", () -> !text(v, R.id.tv_topic_autio_time).equals(paused));
        // the player reaches the end of the audio
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(today.audioSeconds));
        assertFalse(day.player.isPlaying());

        // the digg list marks the user's earlier digg; a tap takes it back
        ImageView heart = (ImageView) v.findViewById(R.id.iv_help_details_compassion_status);
        waitFor("digg list", () -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.mipmap.love_down_icon);
        assertEquals("1", text(v, R.id.tv_dig_count));
        v.findViewById(R.id.lv_comment_like).performClick();
        assertEquals("0", text(v, R.id.tv_dig_count));
        assertEquals(R.mipmap.love_normal_icon, shadowOf(heart.getDrawable()).getCreatedFromResId());
        // The page updates the count and the icon at once, but the server's digg map only empties
        // when the undo request arrives, hence the wait.
        waitFor("digg taken back", () -> today.diggs.isEmpty());

        // share to WeChat ends in the share SDK's answer; in-app forward is not offered for topics
        v.findViewById(R.id.lv_comment_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.weixin_view).performClick();
        // The WeChat path is only judged by the share answer the screen shows, which here is 分享失败.
        waitFor("share answer", () -> Ui.visibleTexts(a.getWindow().getDecorView()).contains("分享失败"));
        v.findViewById(R.id.lv_comment_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.zt_view).performClick();
        assertTrue(Ui.visibleTexts(a.getWindow().getDecorView()).contains("公益活动暂不支持站内转发"));

        // the comment count opens the topic's comments, the pen the day's release screen
        v.findViewById(R.id.lv_comment_count).performClick();
        Intent comments = nextStarted(a);
        assertEquals(PublicWelfareActivityDetailsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(today.id, comments.getStringExtra("WEIBA_ID"));
        v.findViewById(R.id.iv_xs).performClick();
        assertEquals(DayContentReleaseActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        // Drives the activity through pause, stop and destroy so the fragment's teardown runs
        // before the test ends.
        c.pause().stop().destroy();
    }

    @Test
    public void aDayTopicAnswerWithoutDataEndsThePull() throws Exception {
        ActivityController<MainActivity> c = launch(MainActivity.class, null);
        DayFragment day = ((MainFragment) c.get().getSupportFragmentManager().findFragmentById(R.id.frame_content)).dayFragment;
        waitFor("topic", () -> !text(day.getView(), R.id.hv_topic_content).isEmpty());
        // An empty JSON object answers the topic request without any data.
        server.answers.put("api/Weiba/info", "{}");
        day.swipe_refresh_layout.setRefreshing(true);   // as a pull does
        // Calls the refresh listener directly after setting the spinner. The wait then proves that
        // a data-less answer still turns the spinner off.
        day.onRefresh();
        waitFor("pull ended", () -> !day.swipe_refresh_layout.isRefreshing());
        c.pause().stop().destroy();
    }
}
