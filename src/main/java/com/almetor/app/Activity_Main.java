/*
 * Hosts a three-panel screen: a home panel with a horizontally scrolling row of channel tabs tied
 * to a ViewPager of news fragments, plus search and subscribe panels that each show a web page.
 * The channel configuration comes either from the JSON cached under "userAllChannel" or, when that
 * is empty, from a background request whose result reaches the handler as message 100, or as 999
 * on failure. Each path that has channel data ends in setChangelView. That method rebuilds the
 * user channel list, the tab views and the fragments in that order, then posts delayed messages
 * that hide the progress dialog and restore or reset the selected tab. Pages in both web views can
 * call back into the activity through the "YingKou" JavaScript bridge to open news items, share
 * links, read a device id or close the activity.
 */
package com.almetor.app;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.almetor.app.adapter.NewsFragmentPagerAdapter;
import com.almetor.app.fragment.MyNewsFragment;
import com.almetor.app.http.ResultPacket;
import com.almetor.app.model.AllChannel;
import com.almetor.app.model.ChannelItem;
import com.almetor.app.model.ChannelItemList;
import com.almetor.app.net.Request_Channels;
import com.almetor.app.tool.BaseTools;
import com.almetor.app.tool.ShareTools;
import com.almetor.app.utils.FileUtils;
import com.almetor.app.utils.SystemBarTintManager;
import com.almetor.app.view.ColumnHorizontalScrollView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.testin.agent.TestinAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Activity_Main extends FragmentActivity implements View.OnClickListener {
	private LinearLayout layout_homepage;
	private RelativeLayout layout_subscribe, layout_search;
	private WebView webview_subscribe, webview_search;

	private LayoutInflater inflater;

	private RelativeLayout layout_bottom_mainpage, layout_bottom_subscribe,
			layout_bottom_search;
	private ImageView img_mainpage, img_subscribe, img_search;
	private TextView tv_mainpage, tv_subscribe, tv_search;		
	
	private ProgressDialog pBar; 

	/**
	 * Bottom-bar selection read by ShowLayout: 1 is home, 2 is subscribe, 3 is search; any other
	 * value leaves the panels unchanged.
	 */
	private int pageIndex = 1;

	private ViewPager viewPager;
	private List<View> pageitems;
	AllChannel cAllChannel;
	
	Gson gson=new Gson();		
	ChannelItemList channelItemList=new ChannelItemList();	
	ChannelItemList userchannelItemList=new ChannelItemList();	
	ChannelItemList otherchannelItemList=new ChannelItemList();	
	
	SharedPreferences spPreferences;	
	SharedPreferences.Editor editor;
	String otherchanelString,userChanelString;	
	/**
	 * JSON of the saved "user" channel list. Empty means no selection has been saved yet, which
	 * makes the channel code split the server channels by Initialpage instead of filtering by a
	 * saved list.
	 */
	String userchaString;

	/**
	 * Position of the tab matched by selectString in setChangelView; message 66 scrolls the row so
	 * this tab sits near the screen centre.
	 */
	int index;

	boardcastrececiver reciver;
	
	/** 用户选择的新闻分类列表 **/
	private ArrayList<ChannelItem> userChannelList = new ArrayList<ChannelItem>();

	
	/** 屏幕宽度 **/
	private int mScreenWidth = 0;

	private int imageviewWidth = 0;
	
	private int imageviewHeigth = 0;

	private int mItemWidth = 0;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before setContentView, so this runs first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		
		TestinAgent.init(this);		
		
		setContentView(R.layout.activity_main_old);
		
		
		
		mScreenWidth = BaseTools.getWindowsWidth(this);
		// For a 1080 px wide screen this gives 135 px per item, 360 px for image width and 240 px
		// (360 * 2 / 3) for image height.
		mItemWidth = mScreenWidth / 8;// 一个Item宽度为屏幕的1/8
		
		imageviewWidth=mScreenWidth/3;
		imageviewHeigth=imageviewWidth*2/3;
		
		
		// The "channel" preferences hold three keys: "userAllChannel" (whole configuration),
		// "user" and "other" (the split channel lists).
		spPreferences = Activity_Main.this.getSharedPreferences("channel",MODE_PRIVATE);
		editor = spPreferences.edit();		
	    userchaString=spPreferences.getString("user", "");
	    otherchanelString=spPreferences.getString("other", "");
	    
	    userchannelItemList.items=new	ArrayList<ChannelItem>();
	    otherchannelItemList.items=new	ArrayList<ChannelItem>();		
		
		
		// The dialog stays up until message 55 (posted after the fragments are built) or 999
		// (network failure) hides it.
		pBar = new ProgressDialog(this);  
	    pBar.setTitle("");  
	    pBar.setMessage("正在下载,请稍候...");
	    pBar.setCancelable(true);
	    pBar.setProgressStyle(4);  
	    pBar.show();  

		// The image loader is set up before initView and before any tab fragment is created.
		initImageLoader();
		
		initView();
		
		setStatusStyle();
		
		// With a cached configuration the screen is built at once from it and no network request
		// is made here; a changed channel set later refetches through onActivityResult.
		userChanelString = spPreferences.getString("userAllChannel", "");

		if (!userChanelString.isEmpty()) {
			
			cAllChannel = gson.fromJson(userChanelString, AllChannel.class);
			try {
				webview_search.loadUrl(cAllChannel.sousuo.url+"?cid="+GetPhoneID());
				webview_subscribe.loadUrl(cAllChannel.dingyue.url + "?cid="+ GetPhoneID());
			} catch (Exception e) {
				e.printStackTrace();
				
			}
			
		    // First run: each server channel whose id, as text, is found in Initialpage goes to
		    // the user list and every other channel to the other list. Both lists are saved so
		    // later runs take the else branch.
		    if(userchaString.isEmpty())
		    {
		    	channelItemList.items=cAllChannel.zixun.child;
				for(ChannelItem channelItem:channelItemList.items)
				{					
					if(cAllChannel.zixun.Initialpage.contains(String.valueOf(channelItem.chniId)))
					{
						userchannelItemList.items.add(channelItem);
					}
					else
					{
						otherchannelItemList.items.add(channelItem);
					}
				}
						
				editor.putString("user",gson.toJson(userchannelItemList));
				editor.commit();						
				editor.putString("other",gson.toJson(otherchannelItemList));
				editor.commit();						
				setChangelView(userchannelItemList.items);
		    }
		    else
		    {
		    	// The full server list is passed; initColumnData then keeps only the channels
		    	// found in the saved "user" list.
		    	setChangelView(cAllChannel.zixun.child);
		    }

		}else{
		    GetChanels();
		}
		
		//广播接收
		reciver=new boardcastrececiver();
		// Broadcasts with action "gotosearch" switch to the search panel; the receiver is
		// unregistered in onDestroy.
		IntentFilter intentFilter=new IntentFilter("gotosearch");
		registerReceiver(reciver, intentFilter);
		
	}
	
	/**
	 * Sets or clears FLAG_TRANSLUCENT_STATUS on the window by OR-ing it in or masking it out,
	 * leaving the other window flags as they are.
	 */
	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
	    Window win = getWindow();
	    WindowManager.LayoutParams winParams = win.getAttributes();
	    final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
	    if (on) {
	        winParams.flags |= bits;
	    } else {
	        winParams.flags &= ~bits;
	    }
	    win.setAttributes(winParams);
	}
	
	private void setStatusStyle() {
		// The translucent status flag is applied only on API 19 and later; the tint manager then
		// colours the bar with the top bar colour.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
		}
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(R.color.top_bar);// 通知栏所需颜色
	}
	
	/**
	 * Handles the "gotosearch" broadcast by simulating a tap on the bottom search button, so the
	 * same onClick path sets pageIndex to 3 and updates the panels.
	 */
	class boardcastrececiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent) {
       	 if(intent.getAction().equals("gotosearch")) {
       		layout_bottom_search.performClick();
       	}
        }
    }

	private void initView() {
		inflater = getLayoutInflater();

		layout_homepage = (LinearLayout) findViewById(R.id.layout_homepage);
		layout_subscribe = (RelativeLayout) findViewById(R.id.layout_subscribe);
		layout_search = (RelativeLayout) findViewById(R.id.layout_search);

		layout_bottom_mainpage = (RelativeLayout) findViewById(R.id.layout_bottom_mainpage);
		layout_bottom_subscribe = (RelativeLayout) findViewById(R.id.layout_bottom_subscribe);
		layout_bottom_search = (RelativeLayout) findViewById(R.id.layout_bottom_search);
		layout_bottom_mainpage.setOnClickListener(this);
		layout_bottom_subscribe.setOnClickListener(this);
		layout_bottom_search.setOnClickListener(this);

		img_mainpage = (ImageView) findViewById(R.id.img_mainpage);
		img_subscribe = (ImageView) findViewById(R.id.img_subscribe);
		img_search = (ImageView) findViewById(R.id.img_search);

		tv_mainpage = (TextView) findViewById(R.id.tv_mainpage);
		tv_subscribe = (TextView) findViewById(R.id.tv_subscribe);
		tv_search = (TextView) findViewById(R.id.tv_search);

		// Both web views get the same client, settings and JavaScript bridge through SetWebview.
		webview_search = (WebView) findViewById(R.id.webview_search);
		webview_subscribe = (WebView) findViewById(R.id.webview_subscribe);

		SetWebview(webview_search);
		SetWebview(webview_subscribe);

		viewPager = (ViewPager) findViewById(R.id.vp_channels);
		mColumnHorizontalScrollView = (ColumnHorizontalScrollView)findViewById(R.id.mColumnHorizontalScrollView);
		mRadioGroup_content = (LinearLayout) findViewById(R.id.mRadioGroup_content);
		ll_more_columns = (LinearLayout) findViewById(R.id.ll_more_columns);
		rl_column = (RelativeLayout) findViewById(R.id.rl_column);
		shade_left = (ImageView) findViewById(R.id.shade_left);
		shade_right = (ImageView) findViewById(R.id.shade_right);
		button_more_columns = (ImageView) findViewById(R.id.button_more_columns);
		button_more_columns.setOnClickListener(this);		
	}

	private void SetWebview(WebView webView) {
		// The bridge below is for the pages of the site that the app opens: a link to another host
		// opens outside the app.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Example: if the current page's URL is null, String.valueOf gives "null", whose
				// parsed host is null, so the link is handed to another app. A URL without a host
				// also goes outside.
				String host = Uri.parse(url).getHost();
				if (host != null && host.equals(Uri.parse(String.valueOf(view.getUrl())).getHost())) {
					return false;
				}
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
				return true;
			}
		});
		// JavaScript must be on for the bridge object added below to be reachable from the pages.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setLoadWithOverviewMode(true);

		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setWebChromeClient(new WebChromeClient());

		// Pages reach the bridge methods as YingKou.<method>; each call runs on a bridge thread,
		// not on the main thread.
		webView.addJavascriptInterface(new WebAppInterface(this), "YingKou");
	}

	/**
	 * Shows exactly one of the three panels for pageIndex and marks its bottom icon and label as
	 * pressed, with red text (255, 74, 73) against grey (101, 99, 95) for the others.
	 */
	private void ShowLayout() {
		if (pageIndex == 1) {
			layout_homepage.setVisibility(View.VISIBLE);
			layout_subscribe.setVisibility(View.GONE);
			layout_search.setVisibility(View.GONE);

			img_mainpage.setImageResource(R.drawable.home_press);
			img_subscribe.setImageResource(R.drawable.subscribe_normal);
			img_search.setImageResource(R.drawable.search_normal);

			tv_mainpage.setTextColor(Color.rgb(255, 74, 73));
			tv_subscribe.setTextColor(Color.rgb(101, 99, 95));
			tv_search.setTextColor(Color.rgb(101, 99, 95));
		} else if (pageIndex == 2) {
			layout_homepage.setVisibility(View.GONE);
			layout_subscribe.setVisibility(View.VISIBLE);
			layout_search.setVisibility(View.GONE);

			img_mainpage.setImageResource(R.drawable.home_normal);
			img_subscribe.setImageResource(R.drawable.subscribe_press);
			img_search.setImageResource(R.drawable.search_normal);

			tv_mainpage.setTextColor(Color.rgb(101, 99, 95));
			tv_subscribe.setTextColor(Color.rgb(255, 74, 73));
			tv_search.setTextColor(Color.rgb(101, 99, 95));
		} else if (pageIndex == 3) {
			layout_homepage.setVisibility(View.GONE);
			layout_subscribe.setVisibility(View.GONE);
			layout_search.setVisibility(View.VISIBLE);

			img_mainpage.setImageResource(R.drawable.home_normal);
			img_subscribe.setImageResource(R.drawable.subscribe_normal);
			img_search.setImageResource(R.drawable.search_press);

			tv_mainpage.setTextColor(Color.rgb(101, 99, 95));
			tv_subscribe.setTextColor(Color.rgb(101, 99, 95));
			tv_search.setTextColor(Color.rgb(255, 74, 73));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_bottom_mainpage:
			pageIndex = 1;
			ShowLayout();
			break;
		case R.id.layout_bottom_subscribe:
			pageIndex = 2;
			ShowLayout();
			break;

		case R.id.layout_bottom_search:
			pageIndex = 3;
			ShowLayout();
			break;
      
		// Opens the channel settings screen with request code 1, which onActivityResult checks;
		// the icon is switched to its active form here and restored there.
		case R.id.button_more_columns:{
			
			Intent intent = new Intent();
			intent.setClass(Activity_Main.this, Activity_ChannelSet.class);				
			startActivityForResult(intent, 1);					
			
			button_more_columns.setImageResource(R.drawable.ico_1a);
		}
			break;
		default:
			break;
		}
	}
	
    ColumnHorizontalScrollView mColumnHorizontalScrollView;

    LinearLayout mRadioGroup_content;

    LinearLayout ll_more_columns;

    RelativeLayout rl_column;

    private ImageView button_more_columns;

    /** 左阴影部分 **/
    public ImageView shade_left;
    /** 右阴影部分 **/
    public ImageView shade_right;

    /** 记录当前选中tab **/
    int columnSelectIndex = 0;
    
    private ArrayList<Fragment> fragments=new ArrayList<Fragment>();    	
      
    
    /**
     * Text of the last selected tab, set by selectTab; after a rebuild, setChangelView uses it to
     * reselect the tab with the same name.
     */
    private String selectString="";
    
    
    /**
     * Runs on the main thread, so background results and delayed UI steps are passed to it as
     * messages and handled by their what codes.
     */
    private Handler handler = new Handler() {
		@SuppressLint("NewApi")
		public void handleMessage(Message msg) {
			switch (msg.what) {

			// Marks the first tab selected and scrolls the tab row back to its start; does nothing
			// when the row has no child.
			case 44:
				// 选中第一个栏目并滚动到开头
				try {
					ViewGroup columnGroup = (ViewGroup) mColumnHorizontalScrollView.getChildAt(0);
					if (columnGroup != null) {
						View firstView = columnGroup.getChildAt(0);
						((TextView) firstView).setSelected(true);
						mColumnHorizontalScrollView.smoothScrollTo(0, 0);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			
			// Hides the progress dialog; posted 100 ms after the fragments are set up.
			case 55: {
				if (pBar!=null) {
					pBar.hide();
				}
			}
				break;
				
		    // Sums the measured widths of tabs 0 through index, then subtracts half the screen
		    // width. Example: four tabs of 200 px with index 3 on a 1080 px screen give 800 - 540
		    // = 260.
		    case 66:
		    {
		    	int scrollX=0;
				for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {				
					if (i <= index) {
						View localView = mRadioGroup_content.getChildAt(i);			
						scrollX += localView.getMeasuredWidth();
					}						
				}
				
				scrollX = scrollX - mScreenWidth / 2;
		    	
		    	mColumnHorizontalScrollView.smoothScrollTo(scrollX,0);
		    	
		    	break;
		    }
			// Network success: msg.obj is the AllChannel from Request_Channels. It is cached
			// before use so the next launch can build the screen without a request.
			case 100:
			{
				cAllChannel = (AllChannel) msg.obj;
				if (cAllChannel != null) {
					editor.putString("userAllChannel", gson.toJson(cAllChannel));
					editor.commit();
				}

				try {
					webview_search.loadUrl(cAllChannel.sousuo.url+ "?cid="+ GetPhoneID());
					webview_subscribe.loadUrl(cAllChannel.dingyue.url+ "?cid=" + GetPhoneID());
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// Same first-run split and persistence as in onCreate, applied to the freshly
				// fetched configuration.
				if(userchaString.isEmpty()) {
			    	channelItemList.items=cAllChannel.zixun.child;
					for(ChannelItem channelItem:channelItemList.items) {					
						if(cAllChannel.zixun.Initialpage.contains(String.valueOf(channelItem.chniId))) {
							userchannelItemList.items.add(channelItem);
						}
						else {
							otherchannelItemList.items.add(channelItem);
						}
					}
							
					editor.putString("user",gson.toJson(userchannelItemList));
					editor.commit();						
					editor.putString("other",gson.toJson(otherchannelItemList));
					editor.commit();						
					setChangelView(userchannelItemList.items);
			    }
			    else {
			    	setChangelView(cAllChannel.zixun.child);
			    }
								
				super.handleMessage(msg);				
			}			
			break;
			
			// Network failure: after the toast, falls back to the cached configuration if there is
			// one. With no cache the home panel keeps no channels and the web views load nothing.
			case 999: {
				if (pBar!=null) {
					pBar.hide();
				}
				
				Toast.makeText(Activity_Main.this, "网络连接失败", Toast.LENGTH_LONG).show();

				userChanelString = spPreferences.getString("userAllChannel", "");

				if (!userChanelString.isEmpty()) {
					
					cAllChannel = gson.fromJson(userChanelString, AllChannel.class);
					
					webview_search.loadUrl(cAllChannel.sousuo.url+ "?cid="+ GetPhoneID());
					webview_subscribe.loadUrl(cAllChannel.dingyue.url+ "?cid="+ GetPhoneID());
					
					if (userchaString.isEmpty()) {
						
						channelItemList.items = cAllChannel.zixun.child;
						for (ChannelItem channelItem : channelItemList.items) {					
							if (cAllChannel.zixun.Initialpage.contains(String.valueOf(channelItem.chniId))) {
								userchannelItemList.items.add(channelItem);
							} else {
								otherchannelItemList.items.add(channelItem);
							}
						}
						
						editor.putString("user",gson.toJson(userchannelItemList));
						editor.commit();					
						editor.putString("other", gson.toJson(otherchannelItemList));
						editor.commit();					
						setChangelView(userchannelItemList.items);
					} else {
						setChangelView(cAllChannel.zixun.child);
					}
				}
			}
				break;
			default:
				break;
			}
		}
	};

	 /**
	  * Runs the channel request off the main thread and reports to the handler: what 100 with the
	  * channel object on success, 999 with the error description on failure.
	  */
	 private void GetChanels() {				
			
			new Thread(new Runnable() {   				
				
				@Override
				public void run() {
					ResultPacket resultPacket=new ResultPacket();
					Request_Channels request_Channels=new Request_Channels(Activity_Main.this);			
					resultPacket=request_Channels.DealProcess();
					
					if(!resultPacket.getIsError())	{
						Thread.currentThread().interrupt();  
						Message msg=new Message();
						msg.what=100;
						msg.obj=request_Channels.allchanel;
						handler.sendMessage(msg);
					}	
					else {
						Thread.currentThread().interrupt();  
						Message msg=new Message();
						msg.what=999;
						msg.obj=resultPacket.getDescription();
						handler.sendMessage(msg);						
					}
				}
			}).start();
			
		}

	/**
	 * 当栏目项发生变化时候调用
	 **/
	@SuppressLint("NewApi")
	private void setChangelView(List<ChannelItem> items) {
		
		// Order matters: the tabs and fragments are both built from userChannelList, which
		// initColumnData fills first.
		initColumnData(items);
		initTabColumn();
		initFragment();
				
		// Looks for a tab whose text equals the previous selection. On a match it selects that
		// tab, moves the pager there and scrolls to it (66); otherwise it selects the first tab
		// (44). The 100 ms delay lets the new tab views be laid out and measured first.
		if(!selectString.isEmpty()) {			
			boolean isselect=false;
			index=0;
			for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
				View checkView = mRadioGroup_content.getChildAt(i);
				if (!((TextView) checkView).getText().toString().equals(selectString)) {
					checkView.setSelected(false);
				} else {
					checkView.setSelected(true);
					viewPager.setCurrentItem(i);
					isselect=true;
					index=i;
				}
			}
			
			if (!isselect) {
				handler.sendEmptyMessageDelayed(44, 100);
			} else {
			    handler.sendEmptyMessageDelayed(66, 100);			   
				
			}
		}
		else {
			handler.sendEmptyMessageDelayed(44, 100);			   
		}
		
	}

	/**
	 * 初始化栏目数据
	 **/
	@SuppressLint("NewApi")
	private void initColumnData(List<ChannelItem> items) {
    	
		// With no saved selection, the given list itself becomes the user list, so the cast needs
		// it to be an ArrayList.
		if(userchaString.isEmpty()) {
			
			userChannelList = (ArrayList<ChannelItem>) items;
		}
		else {
			
			// Keeps the saved channels, in saved order, that still appear in the given list
			// according to ChannelItem equality. It appends to userChannelList, so callers clear
			// that list first; onActivityResult does this before refetching.
			ChannelItemList userChannelItemList = gson.fromJson(userchaString, ChannelItemList.class);
            for(ChannelItem tempchannel: userChannelItemList.items) {
            	
            	if(items.contains(tempchannel)) {
            		userChannelList.add(tempchannel);
            	}
            }
		}
	}

	/**
	 * 初始化Column栏目项
	 **/
	private void initTabColumn() {
		
		// Old tabs are removed so that rebuilding after a channel change does not stack new tabs
		// after stale ones.
		mRadioGroup_content.removeAllViews();
		
		int count = userChannelList.size();

		StateListDrawable bg =new StateListDrawable(); 
		
		for (int i = 0; i < count; i++) {
			
			
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = 10;
			params.rightMargin = 10;
			TextView columnTextView = new TextView(this);
			columnTextView.setTextAppearance(this,R.style.top_category_scroll_view_item_text);

			columnTextView.setBackgroundResource(R.drawable.radio_buttong_bg);

			columnTextView.setGravity(Gravity.CENTER);
			columnTextView.setPadding(0, 5, 0, 10);

			// The view id equals the tab position, one TextView per channel in userChannelList
			// order.
			columnTextView.setId(i);
			columnTextView.setText(userChannelList.get(i).getName().trim());
			
			columnTextView.setTextColor(getResources().getColorStateList(R.color.top_category_scroll_text_color_day));
			// Tab position i matches ViewPager page i because both lists are built from
			// userChannelList in the same order; the click selects only the tapped view and moves
			// the pager to it.
			columnTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
						View localView = mRadioGroup_content.getChildAt(i);
						if (localView != v)
							localView.setSelected(false);
						else {
							localView.setSelected(true);
							viewPager.setCurrentItem(i);
						}
					}
				}
			});

			mRadioGroup_content.addView(columnTextView, i, params);
		}
		
		mColumnHorizontalScrollView.setParam(this, mScreenWidth,mRadioGroup_content, shade_left, shade_right,ll_more_columns, rl_column);
		
	}

	/**
	 * 初始化Fragment
	 * */
	private void initFragment() {	
		
		// Each rebuild replaces all fragments and sets a fresh adapter, so the pager always
		// matches the current userChannelList.
		fragments.clear();
		
		int count = userChannelList.size();
		
		for (int i = 0; i < count; i++) {
						
			// Each fragment gets its channel's url, jdturl and id, the device id, and the screen
			// and image sizes worked out in onCreate.
			Bundle data = new Bundle();
			data.putString("url", userChannelList.get(i).url);
			data.putString("jdturl", userChannelList.get(i).jdturl);

			data.putString("phoneid", GetPhoneID());
			
			data.putInt("id", userChannelList.get(i).getId());
			
			data.putInt("swidth", mScreenWidth);
			data.putInt("width", imageviewWidth);
			data.putInt("height", imageviewHeigth);

			MyNewsFragment newfragment = new MyNewsFragment();
			newfragment.setArguments(data);
			fragments.add(newfragment);
		}
		
		NewsFragmentPagerAdapter mAdapetr = new NewsFragmentPagerAdapter(getSupportFragmentManager(), fragments);

		viewPager.setAdapter(mAdapetr);
		viewPager.setOnPageChangeListener(pageListener);
		// Hides the progress dialog (case 55) once the pager is set up.
		handler.sendEmptyMessageDelayed(55, 100);
	}
	
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		 // Result code 1 from the settings screen means the channel set changed: the saved "user"
		 // list is re-read, the user list reset and the configuration refetched, which rebuilds
		 // tabs and fragments. Any other result only restores the icon.
		 if(requestCode==1){
		  if(resultCode==1){
		   button_more_columns.setImageResource(R.drawable.ico_1);
		   
		   userchaString=spPreferences.getString("user", "");
		   userChannelList=new ArrayList<ChannelItem>();
		   
		   GetChanels();
		  }
		  else {
			  button_more_columns.setImageResource(R.drawable.ico_1);
		  }
		 }
		 
	}
	
	/**
	 * 选中的Tab项
	 * */
	private void selectTab(int tab_postion) {
		// Centres the chosen tab: left + width / 2 - screen / 2. Example: left 900, width 120 on a
		// 1080 px screen gives 900 + 60 - 540 = 420.
		columnSelectIndex = tab_postion;
		for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
			View checkView = mRadioGroup_content.getChildAt(tab_postion);
			int width = checkView.getMeasuredWidth();
			int left = checkView.getLeft();
			int scrollX = left + width / 2 - mScreenWidth / 2;
			mColumnHorizontalScrollView.smoothScrollTo(scrollX, 0);
		}
		
		// Selects only the chosen tab and records its text in selectString, so a later rebuild can
		// restore it by name.
		for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
			View checkView = mRadioGroup_content.getChildAt(i);
			boolean ischeck;
			if (i == tab_postion) {
				ischeck = true;
				selectString=((TextView) checkView).getText().toString();
			} else {
				ischeck = false;
			}
			checkView.setSelected(ischeck);
		}
	}

	/**
	 * ViewPager切换监听方法
	 * */
	public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int postion) {
			// 滚动标签
			viewPager.setCurrentItem(postion);
			// Swiping the pager keeps the tab row in step by selecting and centring the matching
			// tab.
			selectTab(postion);
						
		}
	};

	/**
	 * Pager adapter whose page count is the number of channels in the configuration and whose
	 * pages are taken from pageitems by position.
	 */
	class MypageAdapter extends PagerAdapter {
		AllChannel allChannel;

		public MypageAdapter(AllChannel chanel) {
			allChannel = chanel;
		}

		@Override
		public int getCount() {
			return allChannel.zixun.child.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageitems.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageitems.get(position), 0);
			return pageitems.get(position);
		}
	}

	class WebAppInterface {
		Context mContext;

		WebAppInterface(Context c) {
			mContext = c;
		}

		@JavascriptInterface
		public void showToast(String toast) {
			Toast.makeText(mContext, toast, Toast.LENGTH_LONG).show();
		}

		@JavascriptInterface
		public void YingKouShowMsg(String toast) {
			Toast.makeText(mContext, toast, Toast.LENGTH_LONG).show();
		}

		@JavascriptInterface
		@SuppressLint("NewApi")
		public void CarOfficeClose(String url) {
			// An empty URL closes this activity; anything else is loaded into the search web view,
			// posted to the main thread.
			if (url.isEmpty()) {
				Activity_Main.this.finish();
			} else {
				// bridge calls come on a background thread: the web view is used on the main thread
				webview_search.post(() -> webview_search.loadUrl(url));
			}

		}

		@JavascriptInterface
		@SuppressLint("NewApi")
		public void CarOpenNewsItem(String url) {
			
			try {
				// The argument is JSON text. "url" is required: if it is missing or the text is
				// not JSON, the outer catch logs it and nothing opens. "showtitle" is optional and
				// defaults to empty.
				JSONObject jObject=new JSONObject(url);
				String Burl=jObject.getString("url");
				String showtitle="";
				try {
					showtitle=jObject.getString("showtitle");
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				
				Intent intent=new Intent();
				intent.setClass(Activity_Main.this, Activity_NewsDetail.class);
				
				intent.putExtra("url", Burl);		
				
				if (showtitle.isEmpty()) {
					intent.putExtra("showtitle","");
				} else {
					intent.putExtra("showtitle", showtitle);
				}
				// With CLEAR_TOP and SINGLE_TOP, a detail screen already on top of the task gets
				// this intent instead of a new one being stacked.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				Activity_Main.this.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}				
		}
		
		@JavascriptInterface
		public void CarOpenShare(String title, String des, String url) {
			Intent intent = new Intent();
			intent.setClass(Activity_Main.this, Activity_Share.class);

			intent.putExtra("title", title);
			intent.putExtra("des", des);
			intent.putExtra("url", url);

			Activity_Main.this.startActivity(intent);
		}
		
		/**
		 * Same as the three-argument form; type is not used here.
		 */
		@JavascriptInterface
		public void CarOpenShare(String title, String des, String url, int type) {
			Intent intent = new Intent();
			intent.setClass(Activity_Main.this, Activity_Share.class);

			intent.putExtra("title", title);
			intent.putExtra("des", des);
			intent.putExtra("url", url);

			Activity_Main.this.startActivity(intent);
		}
		
		@JavascriptInterface
		public void CarOpenShareByType(String json) {
			try {
				JSONObject jObject =new JSONObject(json);
				String title=jObject.getString("title");
				String des=jObject.getString("des");
				String url=jObject.getString("url");
				int type=jObject.getInt("type");
				
				// Type 1, 2 or 3 selects one of the three ShareTools methods; any other type
				// shares nothing, and missing JSON fields are logged by the catch.
				ShareTools shareTools = new ShareTools(Activity_Main.this);				
				if(type==1)
				{
					shareTools.ShareWeixin(Activity_Main.this, title, des, url);
				}
				else if(type==2)
				{
					shareTools.ShareWeiBo(Activity_Main.this, title, des, url);
				}
				else if(type==3)
				{
					shareTools.ShareQQ(Activity_Main.this, title, des, url);
				}
									
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * Same lookup as the activity's GetPhoneID, exposed to the pages.
		 */
		@JavascriptInterface
		public String GetPhoneID() {
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			String resultString = tm.getDeviceId();
			if (resultString == null || resultString.length() == 0) {
				WifiManager wifiMgr = (WifiManager) getSystemService(Context.WIFI_SERVICE);
				WifiInfo info = (null == wifiMgr ? null : wifiMgr.getConnectionInfo());
				if (null != info) {
					if (!TextUtils.isEmpty(info.getMacAddress())) {
						resultString = info.getMacAddress().replace(":", "");
					}
				}
			}
			return resultString;
		}
		

		/**
		 * JSON form of the share call: "title", "des" and "url" are all required, otherwise the
		 * catch logs and nothing opens.
		 */
		@JavascriptInterface
		public void CarOpenShare(String json) {
			try {
				JSONObject jObject =new JSONObject(json);
				String title=jObject.getString("title");
				String des=jObject.getString("des");
				String url=jObject.getString("url");
									
				Intent intent = new Intent();
				intent.setClass(Activity_Main.this, Activity_Share.class);

				intent.putExtra("title", title);
				intent.putExtra("des", des);
				intent.putExtra("url", url);

				Activity_Main.this.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Same as the single-argument JSON form; type is not used.
		 */
		@JavascriptInterface
		public void CarOpenShare(String json, int type) {
			try {
				JSONObject jObject =new JSONObject(json);
				String title=jObject.getString("title");
				String des=jObject.getString("des");
				String url=jObject.getString("url");
									
				Intent intent = new Intent();
				intent.setClass(Activity_Main.this, Activity_Share.class);

				intent.putExtra("title", title);
				intent.putExtra("des", des);
				intent.putExtra("url", url);

				Activity_Main.this.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}	
		
	}

	public void initImageLoader() {

		// Configures the global ImageLoader singleton: up to 10 threads above normal priority, the
		// newest request served first (LIFO), a 2 MiB (2 * 1024 * 1024 bytes) LRU memory cache,
		// and an unlimited disk cache in the icon directory with MD5-named files.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.threadPriority(Thread.NORM_PRIORITY + 2)
				.denyCacheImageMultipleSizesInMemory().threadPoolSize(10)
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.diskCache(new UnlimitedDiskCache(new File(FileUtils.getIconDir(this))))
				.memoryCache(new LRULimitedMemoryCache(2 * 1024 * 1024))
				.build();

		ImageLoader.getInstance().init(config);

	}

	/**
	 * Returns the telephony device id. When that is null or empty it falls back to the Wi-Fi MAC
	 * with colons removed, e.g. "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff". The result can still
	 * be null or empty if neither is available. It is appended as "?cid=" to the web URLs and
	 * passed to each fragment.
	 */
	public String GetPhoneID() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String resultString = tm.getDeviceId();
		if (resultString == null || resultString.length() == 0) {
			WifiManager wifiMgr = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = (null == wifiMgr ? null : wifiMgr.getConnectionInfo());
			if (null != info) {
				if (!TextUtils.isEmpty(info.getMacAddress())) {
					resultString = info.getMacAddress().replace(":", "");
				}
			}
		}
		return resultString;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Matches the registerReceiver call in onCreate.
		unregisterReceiver(reciver);
		super.onDestroy();
	}
}
