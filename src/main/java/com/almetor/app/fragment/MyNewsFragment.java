/*
 * Shows one news channel as a pull-to-refresh list with an image carousel at the top, fed from a
 * network feed and cached as JSON in SharedPreferences. onCreate reads the channel arguments and
 * sizes the thumbnails, and onResume on first entry either shows the cached list and schedules a
 * refresh, or fetches directly. GetNews and GetCicleNews run their requests on background threads
 * and post results to handler, which caches them and calls loadItemNews or LoadCicleItem on the
 * handler's thread. loadItemNews copies a window [startPostion, endPostion) of the full list into
 * dataItems behind two placeholder rows. XAdapter draws row 0 as the carousel, row 1 as a date and
 * search bar, and the rest as news items, and onLoadMore widens the window 20 items at a time.
 */
package com.almetor.app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almetor.app.Activity_NewsDetail;
import com.almetor.app.R;
import com.almetor.app.http.ResultPacket;
import com.almetor.app.imagedownload.ImageDownloader;
import com.almetor.app.imagedownload.OnImageDownload;
import com.almetor.app.model.NewsItem;
import com.almetor.app.model.NewsItems;
import com.almetor.app.net.Request_NewsItems;
import com.almetor.app.utils.ImageLoaderHelper;
import com.almetor.app.utils.MarketUtils;
import com.almetor.app.utils.TimeUtil;
import com.almetor.app.view.ImageCycleView;
import com.almetor.app.view.ImageCycleView.ImageCycleViewListener;
import com.almetor.app.xilistview.XListView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyNewsFragment extends Fragment
{

	/**
	 * Rows handed to XAdapter: index 0 and 1 are empty placeholder NewsItems standing for the
	 * carousel and the date bar, and real news starts at index 2, which is why paging subtracts 2
	 * from its size.
	 */
	List<NewsItem> dataItems;
	private XListView xListView;
	XAdapter xAdapter;

	List<NewsItem> allItems;
	/**
	 * Full news list from the last response or cache; the paging window in dataItems is always cut
	 * from newitems.lists.
	 */
	NewsItems newitems;
	NewsItems ciclenewitems;
	List<NewsItem> cicleItems;
	ImageCycleView imageCycleView;
	private int swidth;
	private TextView tv_nomsg;
	/**
	 * Preferences file "channel" holds the news JSON under the feed url as key and the carousel
	 * JSON under the fixed key "cicleItems", so the carousel cache is shared by every fragment
	 * using this file.
	 */
	SharedPreferences spPreferences;
	SharedPreferences.Editor editor;

	String url = "";
	String jdturl = "";
	int id = 0;
	/**
	 * Start of the window into newitems.lists that loadItemNews shows; reset to 0 by onCreate and
	 * onRefresh.
	 */
	public int startPostion = 0;
	// 页面数据截止数目
	public int endPostion = 20;
	private LayoutInflater inflater;
	/**
	 * Carousel click targets and short titles, kept parallel to the carousel's image list so
	 * onImageClick can index them by slide position.
	 */
	ArrayList<String> linkList = new ArrayList<String>();
	ArrayList<String> showlinkList = new ArrayList<String>();
	private ImageView img_search;
	/**
	 * Carousel and date bar rows are inflated once by XAdapter and returned again for positions 0
	 * and 1, so they keep their state across redraws.
	 */
	View ciclelayoutview;
	View datesearchView;

	private ImageDownloader mDownloader;
	LinearLayout.LayoutParams imgvwMargin;
	private int ivwidth;
	private int ivheight;
	// 图片间的间隔
	private int ivmargin;
	// 根布局的填充
	private int rootpadding;
	AbsListView.LayoutParams nopicParams;
	private boolean IsshowLoadmore = true;
	private String phoneid = "";
	private String newsitemString;
	private String cicleItemsString;
	private TextView tv_date;
	Gson gson = new Gson();

	/**
	 * Makes onResume load data only on the first resume after onCreate; later resumes keep the
	 * current list.
	 */
	private Boolean isfirstload = true;
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		Bundle bt=getArguments();
		inflater = getActivity().getLayoutInflater();
		url = bt != null ? bt.getString("url") : "";
		jdturl = bt != null ? bt.getString("jdturl"):"";
		id = bt != null ? bt.getInt("id") : 0;
		phoneid = bt != null ? bt.getString("phoneid"):"";
		// The width and height read here are overwritten a few lines below, so only swidth affects
		// thumbnail sizing.
		ivwidth = bt != null ? bt.getInt("width", 0) : 300;
		ivheight = bt != null ? bt.getInt("height", 0) : 200;
		swidth = bt != null ? bt.getInt("swidth", 0) : 200;
		
		rootpadding = (int) MarketUtils.dip2px(getActivity(), 12);
		ivmargin = (int) MarketUtils.dip2px(getActivity(), 4);
		// Three thumbnails plus their end margins fill the width inside the root padding; e.g.
		// swidth 1080, rootpadding 36 and ivmargin 12 give (1080-72)/3-12 = 324 wide and 324*3/4 =
		// 243 high.
		ivwidth = (swidth - rootpadding * 2) / 3 - ivmargin;
		ivheight = ivwidth * 3 / 4;
		imgvwMargin = new LinearLayout.LayoutParams(ivwidth, ivheight );
		
		//无图的itemheight
		nopicParams=new AbsListView.LayoutParams(swidth-rootpadding*2, ivheight+(int)MarketUtils.dip2px(getActivity(), 24));
		// setMarginEnd is available only from API 17, so older devices get thumbnails without the
		// end margin.
		if (Build.VERSION.SDK_INT > 16)
			imgvwMargin.setMarginEnd(ivmargin);
		startPostion = 0;
		// 页面数据截止数目
		endPostion = 20;
		spPreferences = getActivity().getSharedPreferences("channel",
				Context.MODE_PRIVATE);
		editor = spPreferences.edit();
		isfirstload = true;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.newslistview, container, false);
		tv_nomsg = (TextView) view.findViewById(R.id.tv_nomsg);
		xListView = (XListView) view.findViewById(R.id.xlv_news);
		xListView.setHeaderDividersEnabled(false);

		xListView.setOnItemClickListener(new OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				// Rows store their NewsItem as the view tag; placeholder rows, header views and
				// items without a link carry no usable tag and are ignored here.
				NewsItem item = (NewsItem) view.getTag();
				if (item == null || item.link == null || item.link.length() <= 0)
					return;

				Intent i = new Intent();
				i.setClass(getActivity(), Activity_NewsDetail.class);
				// In both branches the cid query parameter is joined with & when the link already
				// has a query and with ? otherwise; e.g. "a?x=1" becomes "a?x=1&cid=" plus
				// phoneid.
				if ("品牌活动".equals(item.cate) || "话题".equals(item.cate))
				{
					if (item.link.contains("?"))
					{
						i.putExtra("url", item.link + "&cid=" + phoneid);
					} else
					{
						i.putExtra("url", item.link + "?cid=" + phoneid);
					}
					
				} else
				{
					if (item.link.contains("?"))
					{
						i.putExtra("url", item.link + "&cid=" + phoneid);
					} else
					{
						i.putExtra("url", item.link + "?cid=" + phoneid);
					}
				}

				//增加标题跳转参数
				i.putExtra("showtitle", item.showtitle);
				// CLEAR_TOP with SINGLE_TOP reuses an existing detail activity on top of the stack
				// instead of stacking another copy.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);

			}
		});

		xListView.setXListViewListener(new XListView.IXListViewListener()
		{

			@SuppressLint("NewApi")
			@Override
			public void onRefresh()
			{
				// 当前页面数据起始数目
				startPostion = 0;
				// 页面数据截止数目
				endPostion = 20;
				// Refresh refetches the whole feed; the response arrives as message 100, which
				// rebuilds the list from the reset window.
				if (!url.isEmpty())
					GetNews(url);
			}

			@Override
			public void onLoadMore()
			{
				// dataItems holds two placeholders, so size minus 2 is the count of news rows
				// shown; e.g. 22 rows give a window of 20 to 40.
				startPostion = dataItems.size() - 2;
				// 页面数据截止数目
				endPostion = startPostion + 20;

				// Example with 45 items: the second load-more asks for 40..60, which is clamped to
				// 40..45 and turns off further loading; a start at or past the end adds nothing
				// and stops.
				if (startPostion >= newitems.lists.size())
				{
					xListView.setPullLoadEnable(false);
					IsshowLoadmore = false;
					onStopLoad();
				} else if (endPostion > newitems.lists.size())
				{
					endPostion = newitems.lists.size();
					xListView.setPullLoadEnable(false);
					IsshowLoadmore = false;
				}

				try
				{
					// subList throws if startPostion exceeds the list size; the catch below
					// swallows that, and onStopLoad still ends the loading indicator.
					List<NewsItem> tempItems = newitems.lists
							.subList(startPostion, endPostion);

					if (tempItems != null && tempItems.size() > 0)
					{
						dataItems.addAll(tempItems);
						xAdapter.notifyDataSetChanged();
					}

					else
					{

						xListView.setPullLoadEnable(false);
						IsshowLoadmore = false;
					}
				} catch (Exception e)
				{
					e.printStackTrace();
				}
				onStopLoad();

			}
		});
		return view;
	}

	@SuppressLint("NewApi")
	@Override
	public void onStart()
	{
		super.onStart();
	}

	@SuppressLint("NewApi")
	@Override
	public void onResume()
	{
		//第一次进入时加载数据
		if (isfirstload)
		{
			// The cached JSON for this feed url, if any, is shown immediately, and message 33
			// fetches fresh data one second later; without a cache the fetch starts at once.
			newsitemString = spPreferences.getString(url, "");
			if (newsitemString.isEmpty())
			{
				if (!url.isEmpty())
						GetNews(url);
			} else
			{
				newitems = gson.fromJson(newsitemString, NewsItems.class);
				loadItemNews();
				handler.sendEmptyMessageDelayed(33, 1000);
			}

		}
		// Cleared even when url is empty, so an empty url is never retried on a later resume.
		isfirstload = false;
		super.onResume();
	}

	/**
	 * Worker-thread fetch of the news feed; success posts 100 with the parsed NewsItems, result
	 * code "99" posts 999 and "98" posts 998, and any other code posts nothing.
	 */
	private void GetNews(final String url)
	{
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				Request_NewsItems req_news = null;
				ResultPacket resultPkg = new ResultPacket();
				// The fragment may already be detached when the thread starts; then nothing is
				// sent and the list keeps its current state.
				if (getActivity() == null)
				{
					return;
				}
				if (url == null)
				{
					return;
				}
				req_news = new Request_NewsItems(getActivity(), url);
				resultPkg = req_news.DealProcess();
				if (resultPkg.getIsError() == false)
				{
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 100;
					msg.obj = req_news.newsItems;
					handler.sendMessage(msg);
				} else
				{
					Thread.currentThread().interrupt();
					if (resultPkg.getResultCode().equals("99"))
					{
						Message msg = new Message();
						msg.what = 999;
						msg.obj = resultPkg.getDescription();
						handler.sendMessage(msg);
					} else if (resultPkg.getResultCode().equals("98"))
					{
						Message msg = new Message();
						msg.what = 998;
						msg.obj = resultPkg.getDescription();
						handler.sendMessage(msg);
					}

				}
			}
		}).start();

	}

	/**
	 * Worker-thread fetch of the carousel feed; success posts 200 and both failure codes "99" and
	 * "98" post 998, which falls back to the cached carousel.
	 */
	private void GetCicleNews(final String url)
	{
		new Thread(new Runnable()
		{

			@Override
			public void run()
			{

				if (getActivity() == null)
				{
					return;
				}
				ResultPacket resultPkg = new ResultPacket();
				Request_NewsItems req_news = new Request_NewsItems(
						getActivity(), url);
				resultPkg = req_news.DealProcess();
				if (resultPkg.getIsError() == false)
				{
					Thread.currentThread().interrupt();
					Message msg = new Message();
					msg.what = 200;
					msg.obj = req_news.newsItems;
					handler.sendMessage(msg);
				} else
				{
					Thread.currentThread().interrupt();
					if (resultPkg.getResultCode().equals("99"))
					{
						Message msg = new Message();
						msg.what = 998;
						msg.obj = resultPkg.getDescription();
						handler.sendMessage(msg);
					} else if (resultPkg.getResultCode().equals("98"))
					{
						Message msg = new Message();
						msg.what = 998;
						msg.obj = resultPkg.getDescription();
						handler.sendMessage(msg);
					}

				}
			}
		}).start();
	}

	/**
	 * Ends both the pull-to-refresh and the load-more animations and stamps the header with the
	 * current local time.
	 */
	private void onStopLoad()
	{
		// 停止刷新和加载，并更新刷新时间

		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String date = dateFormat.format(new Date());

		xListView.stopRefresh();
		xListView.stopLoadMore();
		xListView.setRefreshTime(date);
	}

	/**
	 * Builds four parallel lists from the carousel items, skipping null items so every list keeps
	 * the same index for the same slide, and replaces linkList and showlinkList only when items is
	 * non-null.
	 */
	private void LoadCicleItem(final List<NewsItem> items)
	{

		ArrayList<String> imageDescList = new ArrayList<String>();
		ArrayList<String> urlList = new ArrayList<String>();
		if (items != null)
		{
			linkList.clear();
			showlinkList.clear();
			for (NewsItem temItem : items)
			{
				if (temItem == null)
					continue;
				// An item without a picture link gets an empty address.
				urlList
						.add(temItem.logolink.isEmpty() || temItem.logolink.get(0) == null ? "" : temItem.logolink.get(0));
				imageDescList.add(temItem.title == null ? "" : temItem.title);
				linkList.add(temItem.link == null ? "" : temItem.link);
				//增加显示短标题
				showlinkList.add(temItem.showtitle == null ? "" : temItem.showtitle);
			}
			initCarsuelView(imageDescList, urlList);

		}

	}

	public void initCarsuelView(ArrayList<String> imageDescList,
			ArrayList<String> urlList)
	{

		LinearLayout.LayoutParams cParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, getScreenHeight(getActivity())*3/10);
			imageCycleView.setLayoutParams(cParams);
		ImageCycleViewListener mAdCycleViewListener = new ImageCycleViewListener()
		{

			@Override
			public void onImageClick(int position, View imageView)
			{
				Intent i = new Intent();
				i.setClass(getActivity(), Activity_NewsDetail.class);
				//跳转的时候传入cid
				if (linkList.get(position).contains("?"))
				{
					i.putExtra("url", linkList.get(position) + "&cid="
							+ phoneid);
				} else
				{
					i.putExtra("url", linkList.get(position) + "?cid="
							+ phoneid);
				}
				//增加标题跳转参数
				i.putExtra("showtitle", showlinkList.get(position));
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);

			}

			@Override
			public void displayImage(String imageURL, ImageView imageView)
			{
				// Slide images are loaded through the shared ImageLoaderHelper rather than the
				// ImageDownloader used by list rows.
				ImageLoaderHelper.getInstance().loadImage(imageURL, imageView);
			}
		};
		imageCycleView.setImageResources(imageDescList, urlList,
				mAdCycleViewListener);
		imageCycleView.startImageCycle();
	}
	/**
	 * Returns 0 for a null context; otherwise reads the height in pixels from the application's
	 * display metrics.
	 */
	public static int getScreenHeight(Context context)
    {
        if (context == null)
                return 0;
        DisplayMetrics metrics = new DisplayMetrics();
        return context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

	/**
	 * When the list view is not yet created, retries through message 44 every 100 ms until it is.
	 */
	private void delayLoadItem()
	{
		// 防止xlistview展示时报错
		if (xListView == null)
		{
			handler.sendEmptyMessageDelayed(44,
					100);
		} else
		{
			loadItemNews();
		}
	}

	private void loadItemNews()
	{
		// A new list is built on every call, so any rows added by load-more are dropped and only
		// the current window is shown.
		dataItems = new ArrayList<NewsItem>();
		if (newitems != null && newitems.lists != null
				&& newitems.lists.size() > 0)
		{

			// Clamps the window to the list size; e.g. 12 items with endPostion 20 show items
			// 0..12 and disable load-more.
			if (endPostion > newitems.lists.size())
			{
				xListView.setPullLoadEnable(false);
				IsshowLoadmore = false;
				//容错
				endPostion=newitems.lists.size();
			} else
			{
				xListView.setPullLoadEnable(true);
				IsshowLoadmore = true;
			}

			// These two empty entries reserve positions 0 and 1 for the carousel and the date bar
			// in XAdapter.
			dataItems.add(new NewsItem());
			dataItems.add(new NewsItem());
			try
			{
				dataItems.addAll(newitems.lists.subList(startPostion,
						endPostion));
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			xListView.setVisibility(View.VISIBLE);
			tv_nomsg.setVisibility(View.GONE);
			// A new adapter is set each time, so the list scrolls back to the top after a reload.
			xAdapter = new XAdapter();
			xListView.setAdapter(xAdapter);

		} else
		{
			xListView.setVisibility(View.GONE);
			tv_nomsg.setVisibility(View.VISIBLE);
		}
		// The carousel feed is requested after every list rebuild, including rebuilds from the
		// cache.
		if(jdturl!=null){
			GetCicleNews(jdturl);
		}

	}

	/**
	 * All UI changes from the worker threads go through this handler; codes: 44 retry loading, 100
	 * news loaded, 200 carousel loaded, 999 news failed, 998 carousel failed, 33 delayed refresh.
	 */
	private Handler handler = new Handler()
	{
		@SuppressLint("NewApi")
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 44:
				delayLoadItem();
				break;
			case 100:
				newitems = (NewsItems) msg.obj;
				// When the fresh JSON matches the cache, the list already on screen is current, so
				// only the refresh indicator is stopped and no rebuild happens.
				if (spPreferences.getString(url, "").equals(
						gson.toJson(newitems)))
				{
					onStopLoad();
					break;
				}

				if (newitems != null)
				{
					// The cache key is the feed url, which is also the key onResume and case 999
					// read back.
					editor.putString(url, gson.toJson(newitems));
					editor.commit();
				}
			
				loadItemNews();
				onStopLoad();
				super.handleMessage(msg);
				
				break;
			case 200:
				ciclenewitems = (NewsItems) msg.obj;
				// ciclenewitems is read here without a null check, so this case relies on a
				// successful request always supplying a result object.
				cicleItems = ciclenewitems.lists;
				if (cicleItems != null)
				{
					editor.putString("cicleItems", gson.toJson(ciclenewitems));
					editor.commit();
				}
				// imageCycleView exists only after XAdapter has drawn row 0; if the data arrives
				// before that, the carousel is not filled now and is filled on the next message
				// that arrives after row 0 is drawn.
				if (imageCycleView != null)
					LoadCicleItem(cicleItems);
				break;
			case 999:
				// On news failure the cached list is shown if one exists; otherwise the list is
				// hidden in favour of the empty-message text.
				newsitemString = spPreferences.getString(url, "");

				if (newsitemString.isEmpty())
				{
					xListView.setVisibility(View.GONE);
					tv_nomsg.setVisibility(View.VISIBLE);
				} else
				{
					newitems = gson.fromJson(newsitemString, NewsItems.class);
					loadItemNews();
				}
				onStopLoad();
				
				break;
			// GetNews sends 998 for its result code "98" as well, so that case also ends here and
			// takes the carousel fallback.
			case 998:
				try
				{
					cicleItemsString = spPreferences.getString("cicleItems", "");
					// With no cached carousel, the carousel and its row are collapsed to 0x0 so
					// the list starts with the date bar; any exception, e.g. before the views
					// exist, is caught below.
					if (cicleItemsString.isEmpty())
					{
						imageCycleView.setLayoutParams(new LinearLayout.LayoutParams(0,0));
						ciclelayoutview.setLayoutParams(new AbsListView.LayoutParams(0,0));
						xAdapter.notifyDataSetChanged();
						break;
					} else
					{
						ciclenewitems = gson.fromJson(cicleItemsString,
								NewsItems.class);
						if (imageCycleView != null)
							if (ciclenewitems != null)
							{
								cicleItems = ciclenewitems.lists;
								if (cicleItems != null)
									LoadCicleItem(cicleItems);
							}
					}

				} catch (Exception e)
				{
					e.printStackTrace();
				}
				break;

			case 33:
				// Fired one second after cached news was shown in onResume, to replace it with
				// fresh data.
				if (!url.isEmpty())
					GetNews(url);

				break;

			}
		}
	};

	/**
	 * Adapter over dataItems that builds a new row view per call for news rows and ignores
	 * convertView, while the two header rows are cached views.
	 */
	class XAdapter extends BaseAdapter
	{

		@Override
		public int getCount()
		{
			return dataItems.size();
		}

		@Override
		public Object getItem(int position)
		{
			return dataItems.get(position);

		}

		@Override
		public long getItemId(int position)
		{
			// Every row reports id 0, so this adapter does not supply stable ids.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View newsitemView = null;
			// The very first call returns the carousel whatever the position, so the code relies
			// on the list asking for position 0 before any other row.
			if (ciclelayoutview == null)
			{
				ciclelayoutview = inflater.inflate(R.layout.ciclepage, null);

				imageCycleView = (ImageCycleView) ciclelayoutview
						.findViewById(R.id.cycleView);
				convertView = ciclelayoutview;
			} else
			{
				if (position == 0)
				{
					convertView = ciclelayoutview;
				} else
				{
					// Likewise the first call after the carousel exists returns the date bar,
					// which relies on position 1 coming next.
					if (datesearchView == null)
					{
						datesearchView = inflater.inflate(
								R.layout.timesearchitem, null);
						tv_date = (TextView) datesearchView
								.findViewById(R.id.tv_date);
						tv_date.setText(TimeUtil
								.getDateXingqiNongli(getResources()));
						img_search = (ImageView) datesearchView
								.findViewById(R.id.img_search);
						// The search icon only sends the "gotosearch" broadcast; whatever receiver
						// handles it performs the search.
						img_search.setOnClickListener(new OnClickListener()
						{

							@Override
							public void onClick(View v)
							{
								Intent intent = new Intent();
								intent.setAction("gotosearch");
								// getActivity may return null if the fragment is detached when the
								// icon is tapped.
								getActivity().sendBroadcast(intent);
							
							}
						});
						convertView = datesearchView;
					} else
					{
						if (position == 1)
						{
							convertView = datesearchView;
						} else
						{

							NewsItem item = dataItems.get(position);

							if (item != null)
							{
								// This condition sends 1 or 2 links, or any list whose third link
								// is empty, to the single-image layout. Only three non-empty links
								// reach the three-picture layout, and other shapes, no links among
								// them, get the no-picture layout.
								if (item.logolink.size() > 0 && ((item.logolink.size() < 3)
										|| (item.logolink.get(0).length()>0 && item.logolink.size() == 1)
										|| (item.logolink.get(0).length() > 0 && item.logolink
												.get(1).length() == 0)
										|| item.logolink.get(2).length() == 0))
								{

									newsitemView = inflater.inflate(
											R.layout.newsitem, null);
									TextView tv_time = (TextView) newsitemView
											.findViewById(R.id.tv_news_time);
									tv_time.setText(item.date);
									TextView tv_news_title = (TextView) newsitemView
											.findViewById(R.id.tv_news_title);
									tv_news_title.setText(item.title);

									TextView tv_news_cate = (TextView) newsitemView
											.findViewById(R.id.tv_news_cate);
									tv_news_cate.setText(item.cate);
									if (item != null && item.cate != null)
									{
										if (item.cate.equals("活动")
												|| item.cate.equals("推广"))
										{
											tv_news_cate
													.setBackgroundResource(R.drawable.cate_bg_blue);
											tv_news_cate
													.setTextColor(Color.BLUE);
										} else
										{
											if (item.cate.length() == 0)
											{
												tv_news_cate
														.setVisibility(View.INVISIBLE);
											} else
											{
												tv_news_cate
														.setBackgroundResource(R.drawable.cate_bg);
												tv_news_cate
														.setTextColor(Color.RED);
											}
										}
									} else
									{
										tv_news_cate
												.setVisibility(View.INVISIBLE);
									}
									final ImageView imageView = (ImageView) newsitemView
											.findViewById(R.id.img_news_head);
									imageView.setLayoutParams(imgvwMargin);

									if (mDownloader == null)
									{
										mDownloader = new ImageDownloader();
									}
									// Single-image rows show only the first link; the row is
									// tagged with its URL and shows the download placeholder until
									// the bitmap arrives.
									String headUrl = item.logolink.get(0);

									imageView.setTag(headUrl);
									imageView
											.setImageResource(R.drawable.download);
									mDownloader
											.imageDownload(headUrl, imageView,
													"/caroffice/data/photo/",
													0, 0, false, getActivity(),
													new OnImageDownload()
													{

														@Override
														public void onDownloadSucc(
																final Bitmap bmp,
																String c_url,
																ImageView mimageView)
														{

															// The callback writes to the captured imageView, and
															// a null bitmap leaves the placeholder in place;
															// clearing the tag marks the image as loaded.
															if (bmp != null)
															{

																imageView
																		.setImageBitmap(bmp);
																imageView
																		.setTag("");
															}
														}
													});

									newsitemView.setTag(item);
									convertView = newsitemView;

								} else
								{
									// Reached only with exactly three non-empty links, so all
									// three thumbnails are loaded here.
									if (item.logolink.size() == 3
											&& item.logolink.get(0).length() > 0
											&& item.logolink.get(1).length() > 0
											&& item.logolink.get(2).length() > 0)
									{

										newsitemView = inflater.inflate(
												R.layout.newsitem_threepic,
												null);
										TextView tv_time = (TextView) newsitemView
												.findViewById(R.id.tv_news_time);
										tv_time.setText(item.date);
										TextView tv_news_title = (TextView) newsitemView
												.findViewById(R.id.tv_news_title);
										tv_news_title.setText(item.title);

										TextView tv_news_cate = (TextView) newsitemView
												.findViewById(R.id.tv_news_cate);
										tv_news_cate.setText(item.cate);
										if (item != null && item.cate != null)
										{
											if (item.cate.equals("活动")
													|| item.cate.equals("推广"))
											{
												tv_news_cate
														.setBackgroundResource(R.drawable.cate_bg_blue);
												tv_news_cate
														.setTextColor(Color.BLUE);
											} else
											{
												if (item.cate.length() == 0)
												{
													tv_news_cate
															.setVisibility(View.INVISIBLE);
												} else
												{
													tv_news_cate
															.setBackgroundResource(R.drawable.cate_bg);
													tv_news_cate
															.setTextColor(Color.RED);
												}
											}
										} else
										{
											tv_news_cate
													.setVisibility(View.INVISIBLE);
										}
										final ImageView imageView = (ImageView) newsitemView
												.findViewById(R.id.img_news_first);
										imageView.setLayoutParams(imgvwMargin);
										if (mDownloader == null)
										{
											mDownloader = new ImageDownloader();
										}
										String headUrl = item.logolink.get(0);
										imageView.setTag(headUrl);
										imageView
												.setImageResource(R.drawable.download);
										mDownloader.imageDownload(headUrl,
												imageView,
												"/caroffice/data/photo/", 0, 0,
												false, getActivity(),
												new OnImageDownload()
												{

													@Override
													public void onDownloadSucc(
															final Bitmap bmp,
															String c_url,
															ImageView mimageView)
													{

														if (bmp != null)
														{
															imageView
																	.setImageBitmap(bmp);
															imageView
																	.setTag("");
														}
													}
												});

										final ImageView imageView_2 = (ImageView) newsitemView
												.findViewById(R.id.img_news_secend);
										imageView_2
												.setLayoutParams(imgvwMargin);
										// FIT_XY stretches the second and third pictures to the
										// fixed thumbnail size, so they may lose their aspect
										// ratio.
										imageView_2
												.setScaleType(ScaleType.FIT_XY);

										if (mDownloader == null)
										{
											mDownloader = new ImageDownloader();
										}
										String headUrl2 = item.logolink.get(1);
										imageView_2.setTag(headUrl2);
										imageView_2
												.setImageResource(R.drawable.download);

										mDownloader
												.imageDownload(headUrl2,
														imageView_2,
														"/caroffice/data/photo/",
														0,
														0,
														false,
														getActivity(),
														new OnImageDownload()
														{

															@Override
															public void onDownloadSucc(
																	final Bitmap bmp,
																	String c_url,
																	ImageView mimageView)
															{

																if (bmp != null)
																{
																	imageView_2
																			.setImageBitmap(bmp);
																	imageView_2
																			.setTag("");
																}
															}
														});
										if (item.logolink.get(2).length() > 0)
										{
											final ImageView imageView_3 = (ImageView) newsitemView
													.findViewById(R.id.img_news_thrid);
											imageView_3
													.setLayoutParams(imgvwMargin);
											imageView_3
													.setScaleType(ScaleType.FIT_XY);

											if (mDownloader == null)
											{
												mDownloader = new ImageDownloader();
											}
											String headUrl3 = item.logolink
													.get(2);
											imageView_3.setTag(headUrl3);
											imageView_3
													.setImageResource(R.drawable.download);

											mDownloader
													.imageDownload(headUrl3,
															imageView_3,
															"/caroffice/data/photo/",
															0,
															0,
															false,
															getActivity(),
															new OnImageDownload()
															{

																@Override
																public void onDownloadSucc(
																		final Bitmap bmp,
																		String c_url,
																		ImageView mimageView)
																{

																	if (bmp != null)
																	{
																		imageView_3
																				.setImageBitmap(bmp);
																		imageView_3
																				.setTag("");
																	}
																}
															});
										} else if (item.logolink.get(2)
												.length() == 0)
										{
											ImageView imageView_3 = (ImageView) newsitemView
													.findViewById(R.id.img_news_thrid);
											imageView_3
													.setLayoutParams(imgvwMargin);
											imageView_3
													.setScaleType(ScaleType.FIT_XY);

										}

										newsitemView.setTag(item);
										convertView = newsitemView;

									} else
									{
										newsitemView = inflater.inflate(
												R.layout.newsitem_nopic, null);
										//无图时候的ivheight
										newsitemView.setLayoutParams(nopicParams);
										TextView tv_time = (TextView) newsitemView
												.findViewById(R.id.tv_news_time);
										tv_time.setText(item.date);
										TextView tv_news_title = (TextView) newsitemView
												.findViewById(R.id.tv_news_title);
										tv_news_title.setText(item.title);
										
										TextView tv_news_cate = (TextView) newsitemView
												.findViewById(R.id.tv_news_cate);
										tv_news_cate.setText(item.cate);
										if (item != null && item.cate != null)
										{
											if (item.cate.equals("活动")
													|| item.cate.equals("推广"))
											{
												tv_news_cate
														.setBackgroundResource(R.drawable.cate_bg_blue);
												tv_news_cate
														.setTextColor(Color.BLUE);
											} else
											{
												if (item.cate.length() == 0)
												{
													tv_news_cate
															.setVisibility(View.INVISIBLE);
												} else
												{
													tv_news_cate
															.setBackgroundResource(R.drawable.cate_bg);
													tv_news_cate
															.setTextColor(Color.RED);
												}
											}
										} else
										{
											tv_news_cate
													.setVisibility(View.INVISIBLE);
										}
										// Tagging with the item is what lets onItemClick open this
										// row's link.
										newsitemView.setTag(item);
										convertView = newsitemView;

									}

								}

							} else
							{
								// A null item still gets a row, but its tag is null, so tapping it
								// does nothing.
								newsitemView = inflater.inflate(
										R.layout.newsitem, null);
								newsitemView.setTag(item);
								convertView = newsitemView;
							}

						}

					}
				}
			}
			return convertView;

		}
	}

}
