package com.welratec.film;

import static org.junit.Assert.assertTrue;

import com.welratec.film.util.SharedPreferencesUtil;

import org.junit.Test;

public class LoginSmokeTest extends AppTestBase {
	@Test
	public void logsIn() {
		logIn();
		assertTrue(SharedPreferencesUtil.isLogin(app()));
	}
}
