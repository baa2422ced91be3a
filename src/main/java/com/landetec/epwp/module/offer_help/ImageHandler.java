/*
 * Drives an auto-advancing image carousel on HelpCenterDetailsActivity's pager. A delayed
 * MSG_UPDATE_IMAGE advances the page and posts the next update on the activity's handler, so
 * playback runs as a self-repeating chain. Messages to pause, resume and record a page are handled
 * in the same switch. The activity is held weakly, and once it is collected every message is
 * dropped.
 */
package com.landetec.epwp.module.offer_help;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 对handler的封装
 */
public class ImageHandler extends Handler {

    /**
     * 请求更新显示的View。
     */
    protected static final int MSG_UPDATE_IMAGE  = 1;
    /**
     * 请求暂停轮播。
     */
    protected static final int MSG_KEEP_SILENT   = 2;
    /**
     * 请求恢复轮播。
     */
    protected static final int MSG_BREAK_SILENT  = 3;
    /**
     * 记录最新的页号，当用户手动滑动时需要记录新页号，否则会使轮播的页面出错。
     * 例如当前如果在第一页，本来准备播放的是第二页，而这时候用户滑动到了末页，
     * 则应该播放的是第一页，如果继续按照原来的第二页播放，则混乱了。
     */
    protected static final int MSG_PAGE_CHANGED  = 4;

    /**
     * 轮播间隔时间
     */
    protected static final long MSG_DELAY = 3000;


    /**
     * 使用弱引用避免Handler泄露.这里的泛型参数可以不是Activity，也可以是Fragment等
     */
    private WeakReference<HelpCenterDetailsActivity> weakReference;
    /**
     * Index of the page to play next. An update adds one to it and shows that page, and
     * MSG_PAGE_CHANGED overwrites it from arg1. It changes only inside handleMessage.
     */
    private int currentItem = 0;

    protected ImageHandler(WeakReference<HelpCenterDetailsActivity> wk){
        weakReference = wk;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        HelpCenterDetailsActivity activity = weakReference.get();
        if (activity ==null){
            //Activity已经回收，无需再处理UI了
            return ;
        }
        //检查消息队列并移除未发送的消息，这主要是避免在复杂环境下消息出现重复等问题。
        if (activity.handler.hasMessages(MSG_UPDATE_IMAGE)){
            activity.handler.removeMessages(MSG_UPDATE_IMAGE);
        }
        // Every message has already cleared the pending update, so MSG_PAGE_CHANGED also stops the
        // chain until a MSG_BREAK_SILENT or a new update is sent.
        switch (msg.what) {
            case MSG_UPDATE_IMAGE:
                // Example: with currentItem 2 the pager is moved to index 3, and the next advance
                // follows 3000 ms later; the index is not bounded here.
                currentItem++;
                activity.vp_offer_help_details_pic.setcurrentitem(currentItem);
                //准备下次播放
                activity.handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
                break;
            case MSG_KEEP_SILENT:
                //只要不发送消息就暂停了
                break;
            case MSG_BREAK_SILENT:
                // Playback resumes after one full MSG_DELAY rather than at once.
                activity.handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
                break;
            case MSG_PAGE_CHANGED:
                //记录当前的页号，避免播放的时候页面显示不正确。
                currentItem = msg.arg1;
                break;
            default:
                break;
        }
    }
}
