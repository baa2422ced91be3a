/*
 * Shows a message center with three tabs (comments, likes, system messages), each backed by its
 * own fragment in a single FrameLayout. onCreate inflates the layout, binds the view fields, sets
 * up the title and the fragment manager, and then selects the comment tab; initFirstFragment
 * depends on the manager and views set up before it. A tab tap resets every tab to its idle colour
 * and icon, highlights the tapped tab and passes that tab's fragment to addOrShowFragment.
 * Fragments are hidden and shown rather than replaced, and currentFragment tracks the one on
 * screen.
 */
package com.landetec.epwp.module.msg_center;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landetec.epwp.app.R;
import com.landetec.epwp.base.ui.BaseActivity;
import com.landetec.epwp.module.msg_center.fragment.MessageCenterCommentFragment;
import com.landetec.epwp.module.msg_center.fragment.MessageCenterLoveFragment;
import com.landetec.epwp.module.msg_center.fragment.MessageCenterSystemFragment;

/**
 * Class: 消息中心Activity
 */
public class MessageCenterActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_main_sliding)
    ImageView iv_main_sliding;
    @OnClick(R.id.iv_main_sliding)
    void close(){
        closeActivity();
    }

    @Bind(R.id.msg_center_comment)
    LinearLayout msg_center_comment;
    @Bind(R.id.tv_msg_center_comment)
    TextView tv_msg_center_comment;
    @Bind(R.id.iv_msg_center_comment)
    ImageView iv_msg_center_comment;

    @Bind(R.id.msg_center_love)
    LinearLayout msg_center_love;
    @Bind(R.id.tv_msg_center_love)
    TextView tv_msg_center_love;
    @Bind(R.id.iv_msg_center_love)
    ImageView iv_msg_center_love;

    @Bind(R.id.msg_center_system_message)
    LinearLayout msg_center_system_message;
    @Bind(R.id.tv_msg_center_system_message)
    TextView tv_msg_center_system_message;
    @Bind(R.id.iv_msg_center_system)
    ImageView iv_msg_center_system;

    /**
     * Each tab fragment is created the first time its tab is selected and then kept; after a
     * re-creation initViews recovers it by tag instead.
     */
    private MessageCenterCommentFragment msgCenterCommentFragment;
    private MessageCenterLoveFragment msgCenterLoveFragment;
    private MessageCenterSystemFragment msgCenterSystemFragment;

    private FrameLayout msg_center_fragment_root;
    FragmentManager fragmentManager;
    /**
     * The visible fragment: addOrShowFragment hides it before showing another, and compares
     * against it so that re-selecting the same tab commits nothing.
     */
    Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        // Binding has to follow setContentView, because the views are looked up in the layout that
        // call just inflated.
        ButterKnife.bind(this);
        initTitleViews();
        initViews();
        initFirstFragment();
    }

    private void initViews(){
        tv_title_title.setText("消息中心");
        iv_title_left.setImageResource(R.mipmap.nav_back_icon);

        // Assigned here, before initFirstFragment and onClick use it.
        fragmentManager = getSupportFragmentManager();
        // After a re-creation the fragment manager has restored the tabs' fragments; they are
        // found again by the tags they were added with.
        msgCenterCommentFragment = (MessageCenterCommentFragment) fragmentManager.findFragmentByTag(MessageCenterCommentFragment.class.getName());
        msgCenterLoveFragment = (MessageCenterLoveFragment) fragmentManager.findFragmentByTag(MessageCenterLoveFragment.class.getName());
        msgCenterSystemFragment = (MessageCenterSystemFragment) fragmentManager.findFragmentByTag(MessageCenterSystemFragment.class.getName());
        msg_center_fragment_root = (FrameLayout) findViewById(R.id.msg_center_fragment_root);
        // Only the three tab rows are routed to this class's onClick; the back button is handled
        // through its @OnClick binding.
        msg_center_comment.setOnClickListener(this);
        msg_center_love.setOnClickListener(this);
        msg_center_system_message.setOnClickListener(this);
    }

    /**
     * Selects the comment tab at start. A fragment that is not yet attached is added with its
     * class name as its tag, which is the tag initViews searches for. Otherwise every fragment the
     * manager holds is hidden and only the comment fragment is shown.
     */
    private void initFirstFragment(){
        tv_msg_center_comment.setTextColor(Color.parseColor("#ff8201"));
        iv_msg_center_comment.setImageResource(R.mipmap.personage_comment);
        if(msgCenterCommentFragment==null){
            msgCenterCommentFragment = new MessageCenterCommentFragment();
        }
        if(!msgCenterCommentFragment.isAdded()){
            fragmentManager.beginTransaction().add(R.id.msg_center_fragment_root,msgCenterCommentFragment,MessageCenterCommentFragment.class.getName()).commit();
        }else{
            // Restored: the comment tab is selected again, so only its fragment stays shown.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragmentManager.getFragments()) {
                transaction.hide(fragment);
            }
            transaction.show(msgCenterCommentFragment).commit();
        }
        // Has to be set here, because the first tab switch hides currentFragment.
        currentFragment = msgCenterCommentFragment;
    }

    @Override
    public void onClick(View v) {
        // Every tab case follows the same order: reset all tabs, highlight the tapped one, create
        // its fragment if it is missing, then switch. Tapping the tab that is already selected
        // still repaints it, but no transaction is committed.
        switch (v.getId()){
            case R.id.iv_main_sliding:{
                closeActivity();
                break;
            }
            case R.id.msg_center_comment:{
                cleanChoice();
                tv_msg_center_comment.setTextColor(Color.parseColor("#ff8201"));
                iv_msg_center_comment.setImageResource(R.mipmap.personage_comment);
                if(msgCenterCommentFragment==null){
                    msgCenterCommentFragment = new MessageCenterCommentFragment();
                }
                addOrShowFragment(fragmentManager.beginTransaction(),msgCenterCommentFragment);
                break;
            }
            case R.id.msg_center_love:{
                cleanChoice();
                tv_msg_center_love.setTextColor(Color.parseColor("#ff8201"));
                iv_msg_center_love.setImageResource(R.mipmap.personage_love);
                if(msgCenterLoveFragment==null){
                    msgCenterLoveFragment = new MessageCenterLoveFragment();
                }
                addOrShowFragment(fragmentManager.beginTransaction(),msgCenterLoveFragment);
                break;
            }
            case R.id.msg_center_system_message:{
                cleanChoice();
                tv_msg_center_system_message.setTextColor(Color.parseColor("#ff8201"));
                iv_msg_center_system.setImageResource(R.mipmap.system_msg_selected);
                if(msgCenterSystemFragment==null){
                    msgCenterSystemFragment = new MessageCenterSystemFragment();
                }
                addOrShowFragment(fragmentManager.beginTransaction(),msgCenterSystemFragment);
                break;
            }
        }
    }

    /**
     * The transaction is begun by the caller; when the fragment is already current it is never
     * committed. Example: comment is shown and love is tapped for the first time, so comment is
     * hidden, love is added under its class-name tag, and the transaction is committed. Tapping
     * comment afterwards hides love and shows comment again.
     */
    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment){
        if(currentFragment!=fragment){
            if(!fragment.isAdded()){
                transaction.hide(currentFragment).add(R.id.msg_center_fragment_root,fragment,fragment.getClass().getName()).commit();
            }else{
                transaction.hide(currentFragment).show(fragment).commit();
            }
            currentFragment = fragment;
        }
    }

    /**
     * Puts all three tabs back to the grey text colour and their unselected icons, so that only
     * the tab highlighted next looks selected.
     */
    private void cleanChoice(){
        tv_msg_center_comment.setTextColor(Color.parseColor("#747474"));
        tv_msg_center_love.setTextColor(Color.parseColor("#747474"));
        tv_msg_center_system_message.setTextColor(Color.parseColor("#747474"));
        iv_msg_center_comment.setImageResource(R.mipmap.comment_icon);
        iv_msg_center_love.setImageResource(R.mipmap.personage_love2);
        iv_msg_center_system.setImageResource(R.mipmap.system_msg_normal);
    }
}
