/*
 * Opens a chat screen. Callers build the Intent with one of the two factory methods, which put a
 * ChatUser and, optionally, a ChatUserRelation into extras. initListener reads both extras back
 * and adds a ChatFragment into the chat_fl container. The fragment is added under the tag
 * "chatFragment" only when the fragment manager holds none with that tag, so a recreated activity
 * keeps its restored fragment instead of adding a second one.
 */
package com.lorbevia.mango.ui.msg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.ChatUser;
import com.lorbevia.mango.data.model.ChatUserRelation;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.msg.fragment.ChatFragment;

public class ChatActivity extends BaseActivity {

    /**
     * Without the relation extra, initListener reads null for "chat_user_relation" and hands that
     * null to the fragment factory.
     */
    public static Intent createIntent(Context context, ChatUser user) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chat_user", user);
        return intent;
    }

    public static Intent createIntentWithRelation(Context context, ChatUser user, ChatUserRelation relation) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chat_user", user);
        intent.putExtra("chat_user_relation", relation);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        // The layout behind this id must contain the chat_fl container, because initListener adds
        // the fragment into it.
        return 2131427372;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        ButterKnife.bind(this);
        ChatUser chatUser = getIntent().getParcelableExtra("chat_user");
        ChatUserRelation relationMode = getIntent().getParcelableExtra("chat_user_relation");
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag("chatFragment") == null) {
            // commitAllowingStateLoss lets the add go through even after the activity state has
            // been saved, but the add can then be lost if the state is later restored from that
            // save.
            fm.beginTransaction()
                    .add(R.id.chat_fl, ChatFragment.newInstanceWithRelation(chatUser, false, relationMode), "chatFragment")
                    .commitAllowingStateLoss();
        }
    }

}
