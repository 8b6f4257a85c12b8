/*
 * Runs a themed live-room screen. It reads the room id, count id, title and theme style from the
 * intent, fetches the room info, then themes the header, tabs and bottom bar for style 1, 2 or 3,
 * builds a three-page tab pager and hands the content to the video player. A handler reposts
 * itself every REFRESH_TIME ms to pull reward, flower, like and view counts into three parallel
 * sets of counter views and into the player. Rewards, flowers, likes, bullets, voice comments,
 * sharing, voting and the lottery each pass a login or content check, then a dialog or Api call;
 * paid orders go through PayHandler and WXPayEntryActivity. onPause stops playback and records
 * whether it was playing, and onResume re-applies the source with that flag.
 */
package com.almetor.app.ui.liveroom;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.almetor.app.R;
import com.almetor.app.api.Api;
import com.almetor.app.api.JsonParser;
import com.almetor.app.bean.Comment;
import com.almetor.app.bean.Content;
import com.almetor.app.listener.CallBack;
import com.almetor.app.styletype.StyleType;
import com.almetor.app.ui.baoliao.bean.MyFile;
import com.almetor.app.ui.base.BaseActivity;
import com.almetor.app.ui.handler.OpenHandler;
import com.almetor.app.ui.handler.ShakeChanceHandler;
import com.almetor.app.ui.liveroom.bean.Flower;
import com.almetor.app.ui.liveroom.bean.Reward;
import com.almetor.app.ui.liveroom.bullet.BulletInfo;
import com.almetor.app.ui.liveroom.dialog.BulletPublishActivity;
import com.almetor.app.ui.liveroom.dialog.DialogLiveInfoActivity;
import com.almetor.app.ui.liveroom.dialog.FlowerDialog;
import com.almetor.app.ui.liveroom.dialog.RewardDialog;
import com.almetor.app.ui.liveroom.dialog.RewardPayDialog;
import com.almetor.app.ui.liveroom.handler.PayHandler;
import com.almetor.app.ui.liveroom.listener.CommentListener;
import com.almetor.app.ui.liveroom.listener.OnClickImage;
import com.almetor.app.ui.player.VideoPlayer;
import com.almetor.app.utils.AudioRecorder;
import com.almetor.app.utils.ViewUtils;
import com.almetor.app.wxapi.WXPayEntryActivity;
import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.location.LocationService;
import com.tj.tjbase.function.top.TopCallbackInterface;
import com.tj.tjbase.function.top.TopHandler;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;

import java.io.File;
import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_live_room_template)
public class LiveRoomTemplateActivity extends BaseActivity implements CommentListener {

    private static final int VOICE_CODE = 24;
    /**
     * The WXPAY and ZFBPAY strings are sent to the server as the pay type and compared again in
     * the success callbacks; a payType of "" marks a free flower that skips payment.
     */
    private static final String WXPAY = "WeChat";
    private static final String ZFBPAY = "Alipay";
    /**
     * Reassigned by TabLivePagerAdapter.getItem(0) whenever the pager creates the first page, so
     * it holds the latest instance only.
     */
    LiveRoomTabTemplateFragment liveRoomTabFragment;
    LiveRoomCommentFragment commentFragment = null;
    /**
     * Public, and wired to this activity in findview; its overlay buttons call back into
     * handle()'s listeners, so it must be injected before onCreate continues past super.onCreate.
     */
    @ViewInject(R.id.video_player)
    public VideoPlayer player;
    @ViewInject(R.id.tv_in_liveroom)
    private TextView tvInLiveRoom;
    @ViewInject(R.id.tv_in_liveroom)
    private String filePath;
    /**
     * Set only by onConfigurationChanged from the orientation (landscape means true);
     * setDialogSize reads it to pick the dialog width.
     */
    private boolean isFullScreen;
    /**
     * Taken from content.iSLivePlay() when the room loads or the live-room layout is entered, and
     * passed to the player as its autoplay flag.
     */
    private boolean mAutoPlay = false;
    /**
     * Written by onPause (true when the player was playing) and by onResume when the content is
     * live; onResume passes it back to the player.
     */
    private boolean autoPlay = false;
    @ViewInject(R.id.iv_live_backerb_bg)
    private ImageView ivBackersBg;
    @ViewInject(R.id.live_room_tab_layout)
    private TabLayout tabLayoutLiveRoom;
    @ViewInject(R.id.live_room_view_pager)
    private ViewPager viewPager;
    @ViewInject(R.id.live_room_bottom_layout)
    public LinearLayout live_room_bottom_layout;
    /**
     * Shown only in portrait and only when the room has a bound raffle (bindRaffleId > 0);
     * landscape hides it.
     */
    @ViewInject(R.id.bind_lottery)
    private ImageView bind_lottery;
    @ViewInject(R.id.bind_vote)
    private ImageView bind_vote;
    @ViewInject(R.id.base_title)
    private TextView tvTitle;
    @ViewInject(R.id.base_iv_back)
    private ImageView ivBack;
    /**
     * The sponsor layout and the live-room layout below are toggled as a pair: entering the room
     * shows the live room and hides this one.
     */
    @ViewInject(R.id.show_backers_layout)
    private LinearLayout showLayoutBackers;
    @ViewInject(R.id.show_liveroom_layout)
    private RelativeLayout showLayoutLiveRoom;
    /**
     * Only the top bar matching styleType is made visible by btnVisiableStyle; for any other style
     * value their visibility is left as the layout sets it.
     */
    @ViewInject(R.id.top_style1)
    private RelativeLayout top_style1;
    @ViewInject(R.id.top_style2)
    private RelativeLayout top_style2;
    @ViewInject(R.id.top_style3)
    private RelativeLayout top_style3;
    @ViewInject(R.id.btn_share)
    private ImageView btn_share;
    @ViewInject(R.id.btn_voice)
    private TextView btn_voice;
    @ViewInject(R.id.btn_add_voice)
    private ImageView btn_add_voice;

    @ViewInject(R.id.btn_comment_publish)
    private TextView btn_comment_publish;

    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout;

    /**
     * Flower, money, join and like counters exist once per style; refreshes write all three copies
     * so whichever style bar is visible is current.
     */
    @ViewInject(R.id.flowler_style1)
    private TextView flowler_style1;
    @ViewInject(R.id.flowler_style2)
    private TextView flowler_style2;
    @ViewInject(R.id.flowler_style3)
    private TextView flowler_style3;
    @ViewInject(R.id.money_style1)
    private TextView money_style1;
    @ViewInject(R.id.money_style2)
    private TextView money_style2;
    @ViewInject(R.id.money_style3)
    private TextView money_style3;
    @ViewInject(R.id.join_num1)
    private TextView join_num1;
    @ViewInject(R.id.join_num2)
    private TextView join_num2;
    @ViewInject(R.id.join_num3)
    private TextView join_num3;

    @ViewInject(R.id.time_text)
    private TextView time_text;
    @ViewInject(R.id.zan_style1)
    private TextView zan_style1;
    @ViewInject(R.id.zan_style2)
    private TextView zan_style2;
    @ViewInject(R.id.zan_style3)
    private TextView zan_style3;

    /**
     * Request code for BulletPublishActivity; onActivityResult only sends a bullet when the result
     * carries this code, RESULT_OK and data.
     */
    public static final int BULLET_INTENT = 100;


    /**
     * Starts from the intent's theme_style and is overwritten by the server theme when it maps to
     * 1, 2 or 3; the dialogs, fragments, button icons and like icons all branch on it.
     */
    private int styleType;
    /**
     * Stays null until the first successful room-info load; handlers that dereference it, such as
     * the like, sponsor, vote and enter-room clicks, need that load to have finished.
     */
    private Content content;
    private int liveroomId;
    private int countId;
    private String title = "";
    private Animation myAnimationIn;
    private CommentBean commentBean;
    /**
     * y1 is the touch Y at press on the voice button and y2 the latest Y; their difference decides
     * whether releasing cancels the recording.
     */
    private float y1 = 0, y2 = 0;
    private Resources res;

    /**
     * Last location delivered by the location service; while it is null, commentSubmit sends an
     * empty address and position.
     */
    private BDLocation mbdLocation;

    /**
     * findview appends the room id once, so room 37 gives "live_37"; onNewIntent does not call
     * findview, so the value keeps the first room id.
     */
    private String topic = "live_";

    /**
     * Passed to WXPayEntryActivity.setPayType before a payment starts, and used as sendType by
     * showRewardPayDialog to pick the amount and the order call.
     */
    public static final String WXPAY_TYPE_FLOWER = "flower";
    public static final String WXPAY_TYPE_REWARD = "reward";

    private AudioManager mAudioManager;
    private AudioRecorder recorder;

    /**
     * Copied from content by setFloatButton and read by openShake to build the lottery target.
     */
    int bindRaffleId = 0, bindRaffleForm = 0;

    /**
     * Server-side totals from the last refresh; each refresh replaces them.
     */
    private int flowerTimes;

    private int donationTimes;
    private int topTimes;
    private int viewTimes;
    /**
     * The last flower and reward confirmed in their dialogs; addFlowerShow, addRewardShow and
     * showRewardPayDialog read them after the async order call returns, so they must be set first.
     */
    private Flower addFlower;
    private Reward addReward;
    private RewardDialog rewardDialog;
    private FlowerDialog flowerDialog;
    private RewardPayDialog rewardPayDialog;
    private PayHandler payHandler;

    /**
     * Its length (3) is the pager's page count, and the positions map to the room, chat and
     * introduction fragments in getItem.
     */
    private static final String[] tabTitles = new String[]{"直播间", "     聊天室    ", "直播介绍"};
    private TabLivePagerAdapter mTabLiveAddapter;
    /**
     * 10 * 1000 ms, so the counters refresh every ten seconds.
     */
    private int REFRESH_TIME = 10 * 1000;
    private boolean isTrue = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Runs before findview because findview appends liveroomId to topic.
        initInetnt(getIntent());
        findview();
        // Starts the async room-info load; the initview call below therefore runs with content
        // still null and only registers player listeners, and the join counts are filled when the
        // load succeeds.
        loadDate();
        // First counter fetch right away; the runnable posted below repeats it every REFRESH_TIME
        // ms until onDestroy removes it.
        getRewardLogByliveroomId();
        initview();
        initviewBackers();
        handle();
        handler.postDelayed(runnable, REFRESH_TIME);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the extras and the data are reloaded; the player listeners, payHandler and topic
        // from onCreate stay as they are, and the refresh loop picks up the new liveroomId because
        // it reads the field on each run.
        initInetnt(intent);
        loadDate();
    }

    public void initInetnt(Intent intent) {
        // Missing extras default to 0 for the ids and the style and to null for the title; a
        // roomId of 0 makes loadDate and the counter refresh do nothing.
        liveroomId = intent.getIntExtra("roomId", 0);
        countId = intent.getIntExtra("countID", 0);
        title = intent.getStringExtra("title");
        styleType = intent.getIntExtra("theme_style", 0);
    }


    private void findview() {
        // res is read later by btnVisiableStyle when the room-info callback themes the screen.
        res = getResources();
        // 生命周期
        setOnLifeCycleChangeListener(player);
        // 全屏时 点击返回键退出全屏
        setOnClickBackKeyListener(player);
        //设置播放器的 activity
        player.setLiveRoomTemplateActivity(this);
        // payHandler parses order responses with mode 1 or 2 in addFlowersLog and addDonationLog;
        // registering this activity with WXPayEntryActivity lets the payment result reach it.
        payHandler = new PayHandler(this);
        payHandler.setActivity(this);
        WXPayEntryActivity.setLiveroomPayActivity(this);

        topic = topic + liveroomId;

    }

    /**
     * 设置tablayout indicator 宽度
     * @param context
     * @param tabs 要处理的tabs
     * @param leftDip 左右两边各空出的像素值
     * @param rightDip
     */
    public static void setIndicator(Context context, TabLayout tabs, int leftDip, int rightDip) {
        // Reads the TabLayout's private "mTabStrip" field by reflection; getDeclaredField looks
        // only at the exact runtime class, not its superclasses. Each tab view then gets zero
        // padding, equal weight and left and right margins converted from dip by Utils.dip2px.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try{
            llTab = (LinearLayout) tabStrip.get(tabs);
        }catch(IllegalAccessException e){
            e.printStackTrace();
        }
        int left = Utils.dip2px(context,leftDip);
        int right = Utils.dip2px(context,rightDip);
        for(int i = 0; i < llTab.getChildCount();i++){
            View child = llTab.getChildAt(i);
            child.setPadding(0,0,0,0);
            // Width 0 with weight 1 makes every tab take an equal share of the strip's width, so
            // the margins alone set how far each indicator is inset.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,ViewGroup
                    .LayoutParams.MATCH_PARENT,1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    private void initComment() {
        // commentBean stays null when content is null, and the chat tab and the publish button
        // then receive null.
        if (content != null){
            commentBean = new CommentBean(0, content.getRealId(), TypeContent.LIVEROOM.value(), content.getFromFlag(),
                    content.getRelatedRaffleId(), content.getTitle(), content.getCode());
        }
    }

    private void loadDate() {
        // Each call requests focus again with the same listener, so a reload through onNewIntent
        // does not register a second listener object.
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.requestAudioFocus(mAudioFocusChange, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        // The location arrives asynchronously and only updates mbdLocation; nothing waits for it.
        LocationService.getInstance(x.app()).requestLocation(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                mbdLocation = bdLocation;
            }
        });
        // A fresh recorder bound to time_text is made on every load, replacing the one used by the
        // voice button.
        recorder = new AudioRecorder(this, time_text);
        // Called with no content before the server replies; the success callback later passes the
        // loaded content and the autoplay flag.
        player.setLiveRoomSource();

        try {
            if (liveroomId > 0) {
                // Skipped when liveroomId is 0 or negative; then the loading overlay is not hidden
                // by onFinished.
                Api.getLiveroomInfo(liveroomId, countId, new Callback.CommonCallback<String>() {
                    // Kept so onFinished can read the points from the same response; it stays null
                    // if onSuccess did not run.
                    private String json;

                    @Override
                    public void onSuccess(String result) {
                        json = result;
                        LiveRoomTemplateActivity.this.content = JsonParser.getLiveroomInfo(result);
                        // Only theme values 1, 2 and 3 change styleType; for example, if typeTheme
                        // returns 0, the theme_style from the intent stays in force.
                        int type = StyleType.typeTheme(JsonParser.getTemplateTheme(result).getStyle());
                        if (type == 1) {
                            styleType = 1;
                        } else if (type == 2) {
                            styleType = 2;
                        } else if (type == 3) {
                            styleType = 3;
                        }
                        LiveRoomTemplateActivity.this.content.setStyleType(styleType);
                        if (LiveRoomTemplateActivity.this.content != null) {
                            // btnVisiableStyle reads both styleType and content, so it must come
                            // after both are set above.
                            btnVisiableStyle();
                            setFloatButton(LiveRoomTemplateActivity.this.content);
                        }

                        showLayoutLiveRoom.setVisibility(View.VISIBLE);
                        showLayoutBackers.setVisibility(View.GONE);
                        // Live content starts playing automatically; otherwise the player is only
                        // prepared.
                        mAutoPlay = content.iSLivePlay();
                        player.setLiveRoomSource(content, mAutoPlay);
                        player.setShareListener(new VideoPlayer.OnPageVideoShareListener() {
                            @Override
                            public void onShare() {
                                OpenHandler.openShareDialog(LiveRoomTemplateActivity.this, content, 0);
                            }
                        });
                        // The adapter is rebuilt on every successful load. Fragments receive
                        // liveroomId, styleType and this room's commentBean when getItem creates
                        // them, so all must already be final here.
                        initComment();
                        mTabLiveAddapter = new TabLivePagerAdapter(getSupportFragmentManager());
                        viewPager.setAdapter(mTabLiveAddapter);
                        tabLayoutLiveRoom.setupWithViewPager(viewPager);//将TabLayout和ViewPager关联起来。
                        // Runs again now that content exists, filling the three join counters from
                        // getPartCount and re-registering the player listeners.
                        initview();
                        // Sets the like icon to filled or empty from the local like record.
                        initZanState(content);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {

                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                        // onFinished follows success and error alike, so the loading overlay is
                        // hidden even when the load fails; the points toast appears only when the
                        // response reports more than zero points.
                        loading_layout.setVisibility(View.GONE);
                        if (JsonParser.getPoints(json) > 0) {
                            ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(json));
                        }
                    }
                });
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }






    /**
     * 设置直播入口按钮
     * @param content
     */
    private void setFloatButton(Content content) {
        // Also called from onConfigurationChanged on return to portrait, which restores the
        // buttons that landscape hid; with no content loaded it does nothing.
        if (content == null) {
            return;
        }

        bindRaffleId = content.getBindRaffleId();
        bindRaffleForm = content.getBindRaffleForm();
        // A raffle id of 0 or less hides the lottery button; any non-zero vote id shows the vote
        // button.
        if (bindRaffleId > 0) {
            bind_lottery.setVisibility(View.VISIBLE);
        } else {
            bind_lottery.setVisibility(View.GONE);
        }

        if (content.getRelatedVoteId() != 0) {
            bind_vote.setVisibility(View.VISIBLE);
        } else {
            bind_vote.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化状态
     *
     * @param content
     */
    private void initZanState(Content content) {
        // exists comes from TopHandler.exist; a DbException leaves it false, so the empty icon is
        // shown.
        boolean exists = false;
        try {
            exists = TopHandler.exist(content.toTop());
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Styles 1 and 3 use the blue icons and style 2 the black ones; any other style leaves the
        // icons unchanged.
        if (styleType == 1) {
            //点赞
            Drawable drawable_up = exists ? context.getResources().getDrawable(R.mipmap.live_gongneng_button_zhan_blue_jy)
                    : context.getResources().getDrawable(R.mipmap.live_gongneng_button_zhan_blue_jy_null);
            // setCompoundDrawables uses the drawable's bounds as given, so the bounds are set from
            // its minimum size first or the icon would not be drawn at its size.
            drawable_up.setBounds(0, 0, drawable_up.getMinimumWidth(), drawable_up.getMinimumHeight());
            zan_style1.setCompoundDrawables(null, drawable_up, null, null);

        } else if (styleType == 2) {
            //点赞
            Drawable drawable_up = exists ? context.getResources().getDrawable(R.mipmap.live_gongneng_button_zhan_black_jy)
                    : context.getResources().getDrawable(R.mipmap.live_gongneng_button_zhan_black_jy_null);
            drawable_up.setBounds(0, 0, drawable_up.getMinimumWidth(), drawable_up.getMinimumHeight());
            zan_style2.setCompoundDrawables(null, drawable_up, null, null);

        } else if (styleType == 3) {
            //点赞
            Drawable drawable_up = exists ? context.getResources().getDrawable(R.mipmap.live_gongneng_button_zhan_blue_jy)
                    : context.getResources().getDrawable(R.mipmap.live_gongneng_button_zhan_blue_jy_null);
            drawable_up.setBounds(0, 0, drawable_up.getMinimumWidth(), drawable_up.getMinimumHeight());
            zan_style3.setCompoundDrawables(null, drawable_up, null, null);

        }
    }


    private void initviewBackers() {
        // The title comes from the intent and may be null if the extra was absent.
        tvTitle.setText(title);
        ivBack.setVisibility(View.VISIBLE);
    }


    /**
     * Created during construction, so it posts to the main thread's looper and the runnable can
     * touch views.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // 定时刷新打赏、送花、点赞等数据
                handler.postDelayed(this, REFRESH_TIME);
                getRewardLogByliveroomId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The same instance is passed to requestAudioFocus and abandonAudioFocus so the abandon call
     * matches the earlier request.
     */
    private AudioFocusChangeListener mAudioFocusChange = new AudioFocusChangeListener();

    /**
     * Routes the player's overlay buttons to the same methods as the page buttons, so both share
     * the login and content checks.
     */
    private void handle() {
        player.setRewardListener(new VideoPlayer.OnPageVideoRewardListener() {
            @Override
            public void onReward() {
                showRewardDialog();
            }
        });
        player.setFlowerListener(new VideoPlayer.OnPageVideoFlowerListener() {
            @Override
            public void onFlower() {
                showFlowerDialog();
            }
        });
        player.setZanListener(new VideoPlayer.OnPageVideoZanListener() {
            @Override
            public void onZan() {
                zanClick();
            }
        });
        player.setBulletListener(new VideoPlayer.OnPageVideoBulletListener() {
            @Override
            public void writeBullet() {
                bulletClick();
            }
        });

    }


    private void getRewardLogByliveroomId() {
        // A room id of 0 or less skips the request, which also makes the repeating runnable a
        // no-op.
        if (liveroomId <= 0) return;
        Api.getRewardLogByliveroomId(liveroomId, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject data = JsonParser
                                .filterData(result);
                        // All four getInt calls run before any view is touched; if a key is
                        // missing, the JSONException is caught after some fields changed, and no
                        // counter text or player number is updated.
                        flowerTimes = data.getInt("flowerTimes");
                        donationTimes = data.getInt("donationTimes");
                        topTimes = data.getInt("topTimes");
                        viewTimes = data.getInt("viewTimes");

                        // String concatenation turns the ints into text; e.g. donationTimes 12
                        // shows "12" in all three style copies.
                        money_style1.setText("" + donationTimes);
                        money_style2.setText("" + donationTimes);
                        money_style3.setText("" + donationTimes);


                        flowler_style1.setText("" + flowerTimes);
                        flowler_style2.setText("" + flowerTimes);
                        flowler_style3.setText("" + flowerTimes);

                        zan_style1.setText("" + topTimes);
                        zan_style2.setText("" + topTimes);
                        zan_style3.setText("" + topTimes);

                        join_num1.setText("" + viewTimes);
                        join_num2.setText("" + viewTimes);
                        join_num3.setText("" + viewTimes);

                        // The player's overlay gets flower, donation and like counts; the view
                        // count goes only to the join counters.
                        player.setLiveBtnNumber(flowerTimes, donationTimes, topTimes);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void bulletClick() {
        //弹幕请求
        showbulletPubDialog();
    }

    @Event({R.id.money_style1, R.id.money_style2, R.id.money_style3})
    private void moneyClick(View v) {
        showRewardDialog();
    }

    private void showRewardDialog() {
        // A logged-out user is sent to login and no dialog opens; with content still null nothing
        // happens at all.
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(this);
            return;
        }
        if (content != null) {
            if (content.isSupportDonation()) {
                rewardDialog = new RewardDialog(LiveRoomTemplateActivity.this, content, styleType, new RewardDialog.RewardClickListener() {
                    @Override
                    public void onClick(View v, Reward reward) {
                        if (v.getId() == R.id.reward_sure) {
                            addReward = reward;
                            // An empty pay type and the Alipay-only configuration both end in a
                            // not-configured toast; the isWeChatPay and isBothPay configurations
                            // both order through WXPAY, and the success path is handled in
                            // addDonationLog.
                            if (!TextUtils.isEmpty(content.getPayType())) {
                                if (content.isAlipay()) {
                                    showToast("尚未配置打赏支付方式!");

                                } else if (content.isWeChatPay()) {
                                    addDonationLog(reward, WXPAY);

                                } else if (content.isBothPay()) {
                                    addDonationLog(reward, WXPAY);
                                }
                            } else {
                                showToast("尚未配置打赏支付方式");
                            }
                        }
                    }
                });
                // setDialogSize shows the dialog and then sizes its window.
                setDialogSize(rewardDialog);
            } else {
                showToast("不支持打赏！");
            }
        }
    }

    private void showRewardPayDialog(final String sendType) {
        // Picks the amount by sendType: the flower total or the reward amount; for any other
        // sendType the amount stays "". The matching addFlower or addReward must already be set.
        String amount = "";
        if (sendType.equals(WXPAY_TYPE_FLOWER)) {
            amount = addFlower.getTotal();
        } else if (sendType.equals(WXPAY_TYPE_REWARD)) {
            amount = addReward.getAmount();
        }
        rewardPayDialog = new RewardPayDialog(LiveRoomTemplateActivity.this, styleType, amount, new RewardPayDialog.RewardPayClickListener() {
            @Override
            public void onClick(View v, int payWay) {
                if (v.getId() == R.id.reward_pay_sure) {
                    // payWay 1 places the WXPAY order for the chosen item; any other value shows
                    // the not-configured toast. The dialog closes after confirmation either way.
                    if (payWay == 1) {
                        if (sendType.equals(WXPAY_TYPE_FLOWER)) {
                            addFlowersLog(addFlower, WXPAY);
                        } else if (sendType.equals(WXPAY_TYPE_REWARD)) {
                            addDonationLog(addReward, WXPAY);
                        }

                    } else {
                        showToast("尚未配置打赏支付方式");
                    }
                    rewardPayDialog.dismiss();
                }
            }
        });
        // Centered and not dismissed by outside touches, so the user must press a dialog button.
        rewardPayDialog.getWindow().setGravity(Gravity.CENTER);
        rewardPayDialog.setCanceledOnTouchOutside(false);
        rewardPayDialog.show();
    }


    @Event({R.id.flowler_style1, R.id.flowler_style2, R.id.flowler_style3})
    private void flowerClick(View v) {
        showFlowerDialog();
    }

    private void showFlowerDialog() {
        // Same login and content gate as showRewardDialog.
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(this);
            return;
        }

        if (content != null) {
            if (content.isSupportFlowers()) {
                flowerDialog = new FlowerDialog(LiveRoomTemplateActivity.this, content, styleType, new FlowerDialog.FlowerClickListener() {
                    @Override
                    public void onClick(View v, Flower flower) {
                        if (v.getId() == R.id.flower_sure) {
                            addFlower = flower;
                            try {
                                // Only paid flowers need a configured pay type; free flowers go
                                // straight to addFlowersLog with payType "", whose success path
                                // calls addFlowerShow without payment.
                                if (flower.isMoney()) {
                                    if (!TextUtils.isEmpty(content.getPayType())) {
                                        if (content.isAlipay()) {
                                            showToast("尚未配置打赏支付方式!");

                                        } else if (content.isWeChatPay()) {
                                            addFlowersLog(flower, WXPAY);

                                        } else if (content.isBothPay()) {
                                            addFlowersLog(flower, WXPAY);
                                        }
                                    } else {
                                        showToast("尚未配置打赏支付方式");
                                    }
                                } else {
                                    addFlowersLog(flower, "");
                                }
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                    }
                });
                setDialogSize(flowerDialog);
            } else {
                showToast("不支持送花！");
            }
        }
    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait restores the lottery and vote buttons from content; landscape hides both and
        // marks full screen.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFullScreen = false;
            setFloatButton(content);

        } else {
            isFullScreen = true;
            bind_lottery.setVisibility(View.GONE);
            bind_vote.setVisibility(View.GONE);
        }
        // full screen: the player over the title bar, the tabs and the comment bar
        findViewById(R.id.live_title_bar).setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        // In portrait the player height is fixed at 210 dp; in landscape it fills the parent.
        player.getLayoutParams().height = isFullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : Utils.dip2px(this, 210);
        player.requestLayout();

        // Keeps the bullet overlay's layout in step with the player's full-screen state.
        player.bullet_view.setFullScreen(isFullScreen);

    }


    private void setDialogSize(Dialog dialog) {
        // show() comes before the size change so the window exists with its attributes when they
        // are read and rewritten.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        WindowManager windowManager = getWindowManager();
        Window window = dialog.getWindow();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is a share of the screen: a 1080 px portrait screen gives (int) (1080 * 0.85) =
        // 918 px, a 1920 px landscape screen gives (int) (1920 * 0.56) = 1075 px.
        if (isFullScreen) {
            lp.width = (int) (display.getWidth() * 0.56);
        } else {
            lp.width = (int) (display.getWidth() * 0.85);
        }

        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
    }

    private void addFlowersLog(Flower flower, final String payType) {

        // The flower is sent as JSON together with its charge type, number and payType; payType
        // must not be null because the success path calls equals on it.
        Api.addFlowersLog(liveroomId, BulletInfo.getFlowerJson(flower), flower.getChargeType(), flower.getNumber(), payType, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (JsonParser.getResult(s).isSuccess()) {
                    // WXPAY records the flower pay type and hands the order response to payHandler
                    // in mode 1; "" means no payment, so the flower is shown at once.
                    if (payType.equals(WXPAY)) {
                        WXPayEntryActivity.setPayType(WXPAY_TYPE_FLOWER);
                        payHandler.parserData(s, 1);
                    } else if (payType.equals(ZFBPAY)) {
                        WXPayEntryActivity.setPayType(WXPAY);
                        payHandler.parserData(s, 2);
                    } else {
                        addFlowerShow();
                    }

                } else {
                    // A response the server marks as failed and a network error both show the same
                    // failure toast.
                    showToast("送花失败");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                showToast("送花失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Shows the flower kept in addFlower on the player and closes the flower dialog if it is still
     * open.
     */
    public void addFlowerShow() {
        showToast("送花成功");
        player.showFlowerOrReward(BulletInfo.getBulletFlowerJson(addFlower));
        if (flowerDialog != null && flowerDialog.isShowing()) {
            flowerDialog.dismiss();
        }
    }


    private void addDonationLog(Reward reward, final String payType) {
        // Sends the reward's name and amount with payType; callers pass WXPAY.
        Api.addDonationLog(liveroomId, reward.getName(), reward.getAmount(), payType, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                if (JsonParser.getResult(s).isSuccess()) {
                    // WXPAY records the reward pay type and hands the order response to payHandler
                    // in mode 1; with any other non-ZFBPAY value the reward is shown at once.
                    if (payType.equals(WXPAY)) {
                        WXPayEntryActivity.setPayType(WXPAY_TYPE_REWARD);
                        payHandler.parserData(s, 1);
                    } else if (payType.equals(ZFBPAY)) {
                        payHandler.parserData(s, 2);
                    } else {
                        addRewardShow();
                    }
                } else {
                    showToast("打赏失败");
                }
            }
        });
    }

    /**
     * Shows the reward kept in addReward on the player and closes the reward dialog if it is still
     * open.
     */
    public void addRewardShow() {
        showToast("打赏成功");
        player.showFlowerOrReward(BulletInfo.getBulletRewardJson(addReward));
        if (rewardDialog != null && rewardDialog.isShowing()) {
            rewardDialog.dismiss();
        }
    }

    private void showbulletPubDialog() {
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(this);
            return;
        }
        // The bullet text comes back through onActivityResult under BULLET_INTENT.
        Intent intent = new Intent(context, BulletPublishActivity.class);
        startActivityForResult(intent, BULLET_INTENT);
    }

    @Event({R.id.zan_style1, R.id.zan_style2, R.id.zan_style3})
    private void zanClick(View v) {
        zanClick();
    }

    /**
     * content must already be loaded; the callback raises the local like count only on success but
     * refreshes the icon and the player's button image either way. The next counter refresh
     * overwrites the like text with the server total.
     */
    private void zanClick() {
        //点赞回调
        TopHandler.handleTop(content.toTop(), new TopCallbackInterface() {
            @Override
            public void onComplete(boolean isSuccess) {
                if (isSuccess) {
                    content.setTopCount(content.getTopCount() + 1);
                }
                initZanState(content);
                player.setLiveBtnImg(content);
            }
        });
    }


    @Event(type = View.OnClickListener.class, value = {R.id.base_iv_back, R.id.tv_in_liveroom, R.id.iv_live_backerb_bg, R.id.bind_vote, R.id.btn_share, R.id.btn_comment_publish, R.id.btn_add_voice, R.id.bind_lottery})
    private void onClick(View v) {
        // Views are matched by identity against the injected fields, so each id in the @Event list
        // needs a matching field here.
        if (v == ivBack) {
            finish();
        } else if (v == tvInLiveRoom) {//点击进入直播间
            // Switches from the sponsor layout to the live room with a slide-in animation and
            // re-applies the source, as the load callback does; content must be loaded.
            showLayoutLiveRoom.setVisibility(View.VISIBLE);
            showLayoutBackers.setVisibility(View.GONE);

            myAnimationIn = AnimationUtils.loadAnimation(this, R.anim.base_slide_right_in);
            showLayoutLiveRoom.startAnimation(myAnimationIn);

            mAutoPlay = content.iSLivePlay();
            player.setLiveRoomSource(content, mAutoPlay);
            player.setShareListener(new VideoPlayer.OnPageVideoShareListener() {
                @Override
                public void onShare() {
                    OpenHandler.openShareDialog(LiveRoomTemplateActivity.this, content, 0);
                }
            });
        } else if (v == ivBackersBg) {//打开赞助商连接
            // Opens the first sponsor's URL, so the sponsor list must not be empty.
            OpenHandler.openWeb(this, content.getmBackersList().get(0).getBackerURL());
        } else if (v == bind_vote) {
            OpenHandler.openBindVoteDetailActivity(context, content.getRelatedVoteId(), content.getRelatedVoteRaffleId());
        } else if (v == btn_add_voice) {
            // Toggles input mode: while the text publish button is shown it is swapped for the
            // hold-to-talk button and a keyboard icon, otherwise back again; style 3 uses the blue
            // icon set.
            if (btn_comment_publish.isShown()) {
                btn_voice.setText("按住 说话");
                btn_voice.setVisibility(View.VISIBLE);
                if (styleType == 3) {
                    btn_add_voice.setImageResource(R.drawable.live_blue_btn_keyb);
                } else {
                    btn_add_voice.setImageResource(R.mipmap.live_pop_keyboard);
                }
                btn_comment_publish.setVisibility(View.GONE);
            } else {
                if (styleType == 3) {
                    btn_add_voice.setImageResource(R.drawable.live_blue_btn_voicce);
                } else {
                    btn_add_voice.setImageResource(R.mipmap.live_pop_button_voice_jy);
                }
                btn_voice.setVisibility(View.GONE);
                btn_comment_publish.setVisibility(View.VISIBLE);
            }

        } else if (v == btn_comment_publish) {
            OpenHandler.openCommentPublish(this, commentBean);
        } else if (v == btn_share) {
            OpenHandler.openShareDialog(this, content, 0);
        } else if (v == bind_lottery) {
            // When openUserVoteZan returns false the lottery is not opened.
            if (!OpenHandler.openUserVoteZan(context)) return;
            openShake();
        }
    }

    /**
     * Builds a throwaway Content of type LOTTERY from the bound raffle id and form with lottery
     * type 3, so OpenHandler.openContent opens the raffle screen.
     */
    private void openShake() {
        //绑定抽奖
        Content c = new Content();
        c.setTypeContent(TypeContent.LOTTERY);
        c.setId(bindRaffleId);
        c.setRaffleForm(bindRaffleForm);
        c.setLottery_type(3);
        OpenHandler.openContent(context, c);
    }


    @Event(type = View.OnTouchListener.class, value = {R.id.btn_voice})
    private boolean onTouch(View v, MotionEvent event) {
        // Returning true below consumes every event, which is what keeps MOVE and UP arriving for
        // this press.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Without login the press opens the login screen and records nothing, yet the
                // later UP still calls finishSound on the recorder.
                if (User.isAlreadyLogined()) {
                    y1 = event.getY();
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    // Waits 0 ms, vibrates 50 ms, and the repeat index -1 plays the pattern once.
                    long[] pattern = {0, 50};
                    vibrator.vibrate(pattern, -1);
                    btn_voice.setText("松开 结束");
                    //开始录音
                    recorder.startSound();
                } else {
                    OpenHandler.openUserLoginActivity(this);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                y2 = event.getY();
                //上移距离大于100 显示为 松开 取消
                if ((y1 - y2) > 100) {
                    btn_voice.setText("松开 取消");
                }
                // At exactly 100 px neither condition holds and the text stays as it was.
                if ((y1 - y2) < 100) {
                    btn_voice.setText("松开 结束");
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                filePath = recorder.finishSound();
                y2 = event.getY();
                //上移距离大于100 则取消发送（按钮显示 松开 取消）
                if ((y1 - y2) > 100) {
                    ToastUtils.showToast("已取消录音");
                } else {
                    // An empty path or a zero-length file uploads nothing.
                    if (!TextUtils.isEmpty(filePath)) {
                        MyFile myFile = new MyFile(filePath, 2);
                        Log.i("AAA", "myFile.getAbsolutePath()-->" + myFile.getAbsolutePath());
                        if (myFile.length() > 0) {
                            upVoice(myFile);
                        }
                    }
                }
                btn_voice.setText("按住 说话");
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // A cancelled gesture stops the recorder and discards the file without uploading.
                filePath = recorder.finishSound();
                btn_voice.setText("按住 说话");
                break;
            }
            default: {

                break;
            }
        }
        return true;
    }

    private void upVoice(File myFile) {

        // Uploads the file as type 2 under the current node's code; only onSuccess acts, so a
        // failed upload gives no message.
        Api.uploadResourceVideoFile(myFile, 2, ConfigKeep.getNode().getNodeCode(), new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.i("AAA", "result.toString()" + s.toString());
                int streamId = 0;
                try {
                    JSONObject data = JsonParser.filterData(s);
                    // A missing streamId throws JSONException and no comment is submitted.
                    streamId = data.getInt("streamId");
                    commentSubmit(streamId);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }
        });
    }

    //评论提交
    public void commentSubmit(int streamId) {
        // Without a location both stay empty; otherwise position is "longitude,latitude", e.g.
        // 116.4 and 39.9 give "116.4,39.9".
        String address = "";
        String position = "";
        if (mbdLocation != null) {
            address = mbdLocation.getAddrStr();
            position = mbdLocation.getLongitude() + "," + mbdLocation.getLatitude();
        }
        // Checked again because this runs after the upload, not right after the press.
        if (User.isAlreadyLogined()) {
            try {
                //添加评论
                Api.addCommentData(
                        content.getContentType()
                        , content.getRealId()
                        , content.getContentId()
                        , 0
                        , " "
                        , content.getTitle()
                        , ""
                        , content.getCode()
                        , ""
                        , "0"
                        , 1
                        , 0
                        , streamId
                        , address
                        , position
                        , new CallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            Log.i("AAA", "上传评论result" + result);
                            JSONObject json = new JSONObject(result);
                            // The raw response is read directly: suc 1 means accepted, any other
                            // value shows the server's message, and a missing key falls to the
                            // failure toast.
                            int suc = json.getInt("suc");
                            String message = json.getString("message");
                            if (suc == 1) {
                                JsonParser.filterData(result);
                                ToastUtils.showToast("评论成功,审核通过后显示");
                                // After an accepted comment on content with a related raffle, a
                                // draw chance is requested with code 6 and no callback.
                                if (content.getRelatedRaffleId() > 0) {
                                    ShakeChanceHandler.getDrawRaffleChance(LiveRoomTemplateActivity.this, content.getRelatedRaffleId(), content.getRealId(), 6, null);
                                }
                            } else {
                                ToastUtils.showToast("" + message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast("评论失败");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean isOnCallback) {
                        ToastUtils.showToast("评论失败");
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException e) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else {
            OpenHandler.openUserLoginActivity(this);
        }
    }


    private void initview() {
        //有默认的 热度
        if (content != null) {
            // Before the first load content is null and the counters keep the layout's text; the
            // counter refresh later overwrites them with viewTimes.
            join_num1.setText("" + content.getPartCount());
            join_num2.setText("" + content.getPartCount());
            join_num3.setText("" + content.getPartCount());
        }

        // 播放完成监听
        player.setOnPlayCompletionListener(new VideoPlayer.OnPlayCompletionListener() {
            @Override
            public void onPlayCompletion() {
                p("------------播放完成=========");

            }
        });

        // 直播简介监听
        player.setOnShowLiveInfoListener(new VideoPlayer.OnShowLiveInfoListener() {
            @Override
            public void onShowLiveInfo() {
                showLiveInfoDialog();
            }
        });
    }

    //通过style布局决定
    private void btnVisiableStyle() {
        // Each style shows its own top bar and sets its own backgrounds, text colours and tab
        // colours; any other style value changes no theme.
        if (styleType == 1) {
            top_style1.setVisibility(View.VISIBLE);
            top_style2.setVisibility(View.GONE);
            top_style3.setVisibility(View.GONE);
            // Flower and money buttons appear only if the room supports them.
            btnIsVisiable(flowler_style1, money_style1);
            tabLayoutLiveRoom.setBackgroundResource(R.mipmap.live_tab_bg_jy);
            viewPager.setBackgroundColor(res.getColor(R.color.white));
            live_room_bottom_layout.setBackgroundColor(res.getColor(R.color.color_theme_divider));
            btn_comment_publish.setBackgroundResource(R.drawable.live_buttom_bg_eidt_jy);
            btn_voice.setBackgroundResource(R.drawable.live_buttom_eidt_speak_bg_jy);
            //标签颜色
            ViewUtils.setTabRelColor(tabLayoutLiveRoom, res.getColor(R.color.tab_selected_text_wt)
                    , res.getColor(R.color.main_tab_text_color_normal)
                    , res.getColor(R.color.tab_selected_text_wt));
        } else if (styleType == 2) {
            top_style1.setVisibility(View.GONE);
            top_style2.setVisibility(View.VISIBLE);
            top_style3.setVisibility(View.GONE);
            btn_comment_publish.setBackgroundResource(R.drawable.live_room_shape_edit_black);
            btn_voice.setBackgroundResource(R.drawable.live_room_shape_edit_black);
            btn_comment_publish.setTextColor(res.getColor(R.color.white));
            btn_voice.setTextColor(res.getColor(R.color.white));
            top_style2.setBackgroundResource(R.mipmap.live_pop_bg_tabconnent_black_jy);
            tabLayoutLiveRoom.setBackgroundResource(R.mipmap.live_pop_bg_tab_black_jy);
            viewPager.setBackgroundColor(res.getColor(R.color.live_black));
            btnIsVisiable(flowler_style2, money_style2);
            live_room_bottom_layout.setBackgroundResource(R.drawable.live_room_shape_edit_2);
            ViewUtils.setTabRelColor(tabLayoutLiveRoom, res.getColor(R.color.transparent)
                    , res.getColor(R.color.main_tab_text_color_normal)
                    , res.getColor(R.color.live_orange));
        } else if (styleType == 3) {
            //blue
            top_style1.setVisibility(View.GONE);
            top_style2.setVisibility(View.GONE);
            top_style3.setVisibility(View.VISIBLE);
            top_style3.setBackgroundResource(R.mipmap.live_content_tab_bg_select_blue_top_jy);
            tabLayoutLiveRoom.setBackgroundResource(R.mipmap.live_content_tab_bg_select_blue_tab_jy);
            viewPager.setBackgroundColor(res.getColor(R.color.live_purple_light));
            live_room_bottom_layout.setBackgroundResource(R.drawable.live_room_bottom_bg_style3);
            btn_comment_publish.setBackgroundResource(R.drawable.live_buttom_bg_eidt_jy);
            btn_add_voice.setImageResource(R.drawable.live_blue_btn_voicce);
            btn_share.setImageResource(R.drawable.live_blue_share);
            btn_voice.setBackgroundResource(R.drawable.live_buttom_eidt_speak_bg_jy);
            btnIsVisiable(flowler_style3, money_style3);
            ViewUtils.setTabRelColor(tabLayoutLiveRoom, res.getColor(R.color.live_purple_light)
                    , res.getColor(R.color.tab_normal_text_wp)
                    , res.getColor(R.color.tab_selected_text_wp));
        }
        // Runs for every style value, hiding the player's own bullet button and bullet comment.
        player.bullet_btn.setVisibility(View.GONE);
        player.bullet_comment.setVisibility(View.GONE);
    }

    /**
     * With no content loaded both views keep their current visibility.
     */
    private void btnIsVisiable(View flower, View money) {
        if (content != null) {
            flower.setVisibility(content.isSupportFlowers() ? View.VISIBLE : View.GONE);
            money.setVisibility(content.isSupportDonation() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void showLiveInfoDialog() {
        //直播简介
        Intent intent = new Intent(context, DialogLiveInfoActivity.class);
        // The description travels as the "info" extra to the dialog activity.
        intent.putExtra("info", content.getDescription());
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped on the first resume after onCreate, since content arrives later from the server.
        if (content != null) {
            //对autoPlay进行赋值
            if (content.iSLivePlay()) {
                autoPlay = content.iSLivePlay();
            }
            //重新设置播放源
            player.setLiveRoomSource(content, autoPlay);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves whether playback was running before stopping it, for onResume to restore.
        if (player.isPlaying()) {
            autoPlay = true;
            player.stop();
        } else {
            autoPlay = false;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the refresh loop so the runnable is no longer posted after the activity is gone.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 发送弹幕
        if (requestCode == BULLET_INTENT && resultCode == RESULT_OK && data != null) {
            player.sendBullet(data.getStringExtra(BulletPublishActivity.KEY_BULLET));
        }
    }

    @Override
    public void commentListener(int position) {

    }


    class OnClickGrVoid implements View.OnClickListener {
        @Override
        public void onClick(final View v) {
            // Stores the clicked view, then opens the video of the Comment held in its tag, so the
            // tag must be a Comment.
            ivVoid = (ImageView) v;
            final Comment comment = (Comment) v.getTag();
            OpenHandler.openVideoPlayer(context, "", comment.getVideoUrl());


        }
    }

    private ImageView ivVoid;

    /**
     * FragmentStatePagerAdapter creates pages through getItem as the pager needs them, so each
     * page reads liveroomId, styleType, commentBean and content at that moment.
     */
    class TabLivePagerAdapter extends FragmentStatePagerAdapter {

        public TabLivePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                // The room page gets the video click handler, the image viewer, this activity as
                // comment listener, and the room id and style through its arguments.
                liveRoomTabFragment = new LiveRoomTabTemplateFragment();
                liveRoomTabFragment.setOnClickListenerItemVoid(new OnClickGrVoid());
                liveRoomTabFragment.setOnClickListenerBigImage(new OnClickImage(LiveRoomTemplateActivity.this));
                liveRoomTabFragment.setCommentListener(LiveRoomTemplateActivity.this);
                Bundle bundle = new Bundle();
                bundle.putInt("roomId", liveroomId);
                bundle.putInt("styleType", styleType);
                liveRoomTabFragment.setArguments(bundle);
                return liveRoomTabFragment;
            } else if (position == 1) {
                // commentBean is null when content was not loaded, and the chat page receives that
                // null.
                commentFragment = LiveRoomCommentFragment.newInstance(commentBean, styleType);
                return commentFragment;
            } else {
                // An unloaded room gives the introduction page an empty string.
                return LiveRoomInfoFragment.newInstance(content != null ? content.getIntroduction() : "", styleType);
            }

        }
    }

    /**
     * 音频焦点监听
     */
    class AudioFocusChangeListener implements android.media.AudioManager.OnAudioFocusChangeListener {

        @Override
        public void onAudioFocusChange(int focusChange) {
            // Only permanent loss gives up focus; gain and both transient losses are logged and
            // nothing else.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    // 获得
                    Log.d("AAA", "AUDIOFOCUS_GAIN");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    Log.d("AAA", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    // 丢失
                    Log.d("AAA", "AUDIOFOCUS_LOSS");
                    mAudioManager.abandonAudioFocus(mAudioFocusChange);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    Log.d("AAA", "AUDIOFOCUS_LOSS_TRANSIENT");
                    break;
            }
        }

    }

}
