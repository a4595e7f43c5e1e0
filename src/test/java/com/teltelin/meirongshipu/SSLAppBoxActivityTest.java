/*
 * Robolectric tests that check SSLAppBoxActivity's WebView: the bundled catalog page loads at
 * start, links are either loaded in place or handed to the system, the back key follows WebView
 * history, and resume and pause reach MobclickAgent. JUnit builds a new test instance for each
 * test, so every test gets its own activity.
 */
package com.teltelin.meirongshipu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.*;
import android.webkit.WebView;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.*;

@RunWith(RobolectricTestRunner.class)
public class SSLAppBoxActivityTest
{
	/**
	 * setup() drives the activity through create, start and resume, so onResume has already run
	 * before any test body.
	 */
	private ActivityController<SSLAppBoxActivity> mController = Robolectric.buildActivity(SSLAppBoxActivity.class).setup();
	private WebView mWV = mController.get().findViewById(R.id.main_webview);
	private ShadowWebView mShadow = shadowOf(mWV);

	@Test
	public void startLoadsCatalog() throws Exception
	{
		assertEquals("file:///android_asset/meirongshipu/catalog.html", mShadow.getLastLoadedUrl());
		// open throws if the asset is missing, which fails the test.
		mController.get().getAssets().open("meirongshipu/catalog.html").close();
	}

	@Test
	public void linksLoadHereOrGoToSystem()
	{
		var client = mShadow.getWebViewClient();
		String page = "https://example.com/", apk = page + "App.APK";
		assertTrue(client.shouldOverrideUrlLoading(mWV, page));
		// The APK link is passed to the system as a VIEW intent and is not loaded, so the last
		// loaded URL stays the page from the call above.
		assertTrue(client.shouldOverrideUrlLoading(mWV, apk));
		var intent = shadowOf(mController.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(apk, intent.getDataString());
		assertEquals(page, mShadow.getLastLoadedUrl());
	}

	@Test
	public void backGoesBackOnlyWithHistory()
	{
		// View offers no getter for its key listener, so it is read from its private fields.
		View.OnKeyListener listener = ReflectionHelpers.getField(ReflectionHelpers.getField(mWV, "mListenerInfo"), "mOnKeyListener");
		int back = KeyEvent.KEYCODE_BACK;
		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, back);
		// With no history, the key is not consumed and the activity handles back itself.
		assertFalse(listener.onKey(mWV, back, down));
		mShadow.setCanGoBack(true);
		assertTrue(listener.onKey(mWV, back, down));
		assertEquals(1, mShadow.getGoBackInvocations());
	}

	@Test
	public void resumeAndPauseReport()
	{
		mController.pause();
		var logs = ShadowLog.getLogsForTag("MobclickAgent");
		// The onResume entry comes from setup(), and only pause is driven here.
		assertEquals("onResume", logs.get(0).msg);
		assertEquals("onPause", logs.get(1).msg);
	}
}
