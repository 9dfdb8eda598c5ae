/*
 * Tests the message list and its detail screen for a logged-in user. Reading one message must
 * lower the unread count in the title from 2 to 1 once the list is paused and resumed, and a
 * failed next page must be retried. The list activity is held through an ActivityController so its
 * lifecycle can be driven while the detail screen is opened from the intent the row tap started.
 */
package com.alvatix.stoneguest.personal;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.T;
import com.alvatix.stoneguest.ui.activity.personal.MessageActivity;
import com.alvatix.stoneguest.ui.activity.personal.MessageDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 6: the messages; one read, the unread count drops. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    @Before
    public void server() {
        T.server();
    }

    @After
    public void quiet() {
        T.quiet();
    }

    @Test
    public void readOne() {
        T.newLoggedInUser("{}");
        ActivityController<MessageActivity> c = Robolectric.buildActivity(MessageActivity.class).setup();
        MessageActivity a = c.get();
        T.idleUntil(() -> T.text(a, R.id.tv_titlename).equals("消息（2）") && P.find(a, "红包到账提醒") != null);
        P.tapRow(a, "红包到账提醒");
        Intent i = T.next();
        assertEquals(MessageDetailActivity.class.getName(), i.getComponent().getClassName());
        MessageDetailActivity d = T.open(MessageDetailActivity.class, i);
        T.idleUntil(() -> T.text(d, R.id.message_title).equals("红包到账提醒"));
        assertEquals("您有新的红包，快去我的红包兑换石头币吧。", T.text(d, R.id.tv_content));
        // Pausing and resuming the list makes it load again, and that reload must show the lower
        // count.
        c.pause().resume();
        T.idleUntil(() -> T.text(a, R.id.tv_titlename).equals("消息（1）"));
    }

    @Test
    public void failedNextPageAndReturn() {
        StringBuilder m = new StringBuilder();
        // Twelve messages make a full page of ten and a second page of two. substring(1) below
        // drops the leading comma.
        for (int k = 1; k <= 12; k++) m.append(",{id: 'm").append(k).append("', title: '消息").append(k).append("', content: '', addtime: '2026-12-01', status: '1'}");
        T.newLoggedInUser("{messages: [" + m.substring(1) + "]}");
        ActivityController<MessageActivity> c = Robolectric.buildActivity(MessageActivity.class).setup();
        MessageActivity a = c.get();
        T.idleUntil(() -> P.rows(a) == 10);
        // The first footer tap fails and the second succeeds, so the list ends with all 12.
        P.nextPageAfterAFailure(a, "get_push_message_list", 12);
        // back on the screen, the list is emptied for the reload and scrolled before the reply
        P.layout(a);
        c.pause().resume();
        P.scroll(a);
        // No rows remain until the reload reply is handled, and the scroll above must not have
        // thrown on the dropped rows.
        assertEquals(0, P.rows(a));
    }
}
