package com.welratec.film;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

/** Issue 13: messages, IM chat, push, deep links, reminders and network changes. */
public class MessagePushTest extends AppTestBase {

	@Test
	public void userTabOpensMessages() {
		logIn();
		MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
		main.findViewById(R.id.nav_user_relativelayout).performClick();
		idleUntil(() -> main.findViewById(R.id.tv_user_message) != null);
		main.findViewById(R.id.tv_user_message).performClick();
		MessageActivity messages = follow(main, MessageActivity.class);
		idleUntil(() -> screenText(messages).contains("xx"), 3000);
		System.out.println("SCREEN:\n" + screenText(messages));
	}
}
