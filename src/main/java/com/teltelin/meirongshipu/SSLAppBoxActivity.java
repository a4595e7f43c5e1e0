/*
 * Shows a catalog HTML page bundled in the app's assets in a WebView that sits inside a
 * ScrollView. onCreate wires a Back-key listener that walks back through the WebView's history. It
 * also sets a client that opens ordinary links in the same view and hands URLs ending in ".apk" to
 * the system. onResume and onPause pass the lifecycle to MobclickAgent.
 */
package com.teltelin.meirongshipu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;

import com.mobclick.android.MobclickAgent;

/**
 * The Class SSLAppBoxActivity. Implemented 4 a web page
 */
public class SSLAppBoxActivity extends Activity 
{

	/** The m sv. */
	private ScrollView mSV;
	
	/** The m wv. */
	private WebView mWV;
	
	/** The m wvc. */
	private WebViewClient mWVC;
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
   
        mSV = (ScrollView) findViewById(R.id.main_scrollview);
        mWV = (WebView) findViewById(R.id.main_webview);
        
        mWV.setOnKeyListener(new View.OnKeyListener() 
        {
			public boolean onKey(View v, int keyCode, KeyEvent event) 
			{
				boolean res = false;
				
				// Only the key-down half of Back is consumed, and only while history exists;
				// returning false otherwise lets the activity handle Back as usual.
				if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK)
				{
					if(mWV.canGoBack())
					{
						mWV.goBack();
						res = true;
					}
				}
				
				return res;
			}
		});
        
        mWVC = new WebViewClient(){
        	// APK links are handed to the system; other links load in this view
        	public boolean shouldOverrideUrlLoading(WebView view, String url) 
        	{
        		// Checks the last four characters without regard to case, so "a.APK" also goes to
        		// the system.
        		if(!url.substring(url.length() - 4, url.length()).equalsIgnoreCase(".apk"))
                {
        			mWV.loadUrl(url);
                    // Resets the outer ScrollView so each newly loaded page starts at its top.
                    mSV.scrollTo(0, 0); 
                }
        		else
        		{
        			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        	        startActivity(intent);
        		}
        		 
        	 	// True in both branches, so the WebView never loads the URL itself.
        	 	return true;
        	 }

        };
        
        mWV.setWebViewClient(mWVC);
        mWV.loadUrl("file:///android_asset/meirongshipu/catalog.html");
        mWV.requestFocus();   
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override 
	public void onResume() 
	{     
	    super.onResume();
		MobclickAgent.onResume(this);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public void onPause() 
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
