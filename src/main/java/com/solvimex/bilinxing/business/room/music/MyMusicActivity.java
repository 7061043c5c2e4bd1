/*
 * Runs the room's background-music screen. It shows a two-tab pager with the "my music" and
 * "listen together" fragments above a player panel, and a search mode that swaps the player group
 * for a results list. Playback lives in RoomManager, and the song state lives in
 * ErBanApp.instance. updatePlayController reads that shared state to redraw the title, uploader,
 * volume, play button, loop icon and cover rotation; it runs from initData, after loop-mode clicks
 * and on event code 18. A search puts local title matches first and then appends paged online
 * results to musicItems, which the SwiRcyAdapter displays.
 */
package com.solvimex.bilinxing.business.room.music;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import com.hjq.base.BaseFragmentPagerAdapter;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.business.room.music.item.OnLineMusicItem;
import com.solvimex.bilinxing.business.room.music.item.SearchMusicItem;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.ExtKt;
import com.solvimex.bilinxing.util.KeyboardChangeListener;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.MarqueeTextViewKT;
import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Implements SearchMusicItem.OnItemClickListener so that local search rows can report clicks and
 * the currently playing song back to this screen.
 */
public class MyMusicActivity extends MyActivity implements SearchMusicItem.OnItemClickListener {
    private ObjectAnimator rotationAnimator;
    /**
     * Saved by stopRotation and restored by startRotation, so the cover resumes from the angle
     * where it stopped instead of snapping back to 0°.
     */
    private long currentPlayTime; // 旋转动画的当前播放时长

    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private ImageView ivBg;
    private Group musicGroup;   //音乐播放主界面
    private Group searchGroup;  //搜索界面
    private RecyclerView searchRv;  //搜索结果列表
    /**
     * The list order sets the page positions: 0 is "my music" and 1 is the online page, which
     * onPageSelected treats as the page that dismisses the guide.
     */
    private List<Fragment> fras = new ArrayList<>();
    private EditText searchEdt;
    private String searchContent;

    private ImageView musicCover;   //音乐封面
    private MarqueeTextViewKT musicTitile;  //曲目名称
    private TextView musicPublisher;    //曲目作者
    private SeekBar seekBar;    //进度条
    private ImageView playOrder, playBtn;   //循环规则，播放暂停

    /**
     * Zero-based page of the online search. A new search resets it to 0, load-more increments it,
     * and a failed request decrements it.
     */
    private int pageByMusic;
    private SwiRcyAdapter musicAdapter;
    /**
     * Rows shown in the search list: local matches first, then each online page appended in order.
     * doClearSearch empties it.
     */
    private List<IMultiItem> musicItems = new ArrayList<>();
    /**
     * Local matches of the last search. Their indexes are used as adapter positions in onClickItem
     * and updatePlayIndex, which lines up because these rows are added first after the list was
     * cleared.
     */
    private List<SongInfo> localSongs = new ArrayList<>();

    /**
     * True while the search group is visible. Back and the left title button then close the search
     * instead of leaving the screen.
     */
    private boolean isSearchShow;

    private ImageView guideicon;

    /**
     * Set from localSongs.indexOf, so it is also -1 when the reported song is not among the local
     * matches.
     */
    private int playingIndex = -1;  //正在播放的音乐序号

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_music;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Must run first, because every later step in initView and initData uses the views it
        // looks up.
        findviewbyId();

        // Keeps the screen awake for as long as this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ivBg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.musicdefaultbg));

        fras.add(new MyMusicFragment());  //我的音乐
        fras.add(new OnlineMusicFragment());  //一起听
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager());
        // The adapter is attached before its fragment list is filled, and updateRes then supplies
        // both pages at once.
        viewPager.setAdapter(adapter);
        adapter.updateRes(fras);

        initMagic();

        musicAdapter = new SwiRcyAdapter();
        musicAdapter.setEmptyLayout(R.layout.default_empty_music);
        searchRv.setAdapter(musicAdapter);
        searchRv.setLayoutManager(new LinearLayoutManager(this));

        // The guide icon appears until the user first reaches the online page; after that, the
        // stored "sp_musicguide" flag keeps it hidden on later visits.
        boolean hasPlayMusicGuide = (boolean) SharedPreferenceUtil.get(this, "sp_musicguide", false);
        if (!hasPlayMusicGuide) {
            guideicon.setVisibility(View.VISIBLE); //显示切换新功能
            floatAnim(guideicon, 300);//浮动引导动画
        }
    }

    @Override
    protected void initData() {

        // 初始化旋转动画
        rotationAnimator = ObjectAnimator.ofFloat(musicCover, "rotation", 0f, 360f);
        rotationAnimator.setDuration(2000); // 设置动画持续时间为2秒
        rotationAnimator.setInterpolator(new LinearInterpolator()); // 设置插值器为线性插值器
        // With a linear interpolator and infinite repeats, the cover spins steadily at one turn
        // every 2 s with no easing at each restart.
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE); // 设置动画重复播放次数
        rotationAnimator.setRepeatMode(-1); // 非倒放模式，按重新开始处理

        // Must come after the animator is built, because updatePlayController may call
        // startRotation.
        updatePlayController();  //初始化播放器

        // onProgressChanged also fires when updatePlayController calls setProgress, so the volume
        // is applied both for user drags and for programmatic syncs.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //音量
                RoomManager.getInstance().setBackgroundMusicVolume(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Also accepts IME_ACTION_UNSPECIFIED, the id reported when the editor sends no
                // specific action, such as a plain Enter.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    searchContent = searchEdt.getText().toString().trim();
                    if (Utlis.isEmp(searchContent)) {
                        ToastUtils.show(getString(R.string.input_singsong_search));
                        // An empty or blank query only shows a toast; returning false leaves the
                        // key to default handling, and the old results stay as they are.
                        return false;
                    }
                    // Clears the old rows but keeps the typed text, so doSearchMusic can read the
                    // query again.
                    doClearSearch(false);
                    doSearchMusic();
                    return true;
                }
                return false;
            }
        });

        searchEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    searchEdt.setTextIsSelectable(true);
                    // Opens the keyboard whenever the box gains focus, including the delayed
                    // requestFocus made by the search button.
                    KeyboardChangeListener.openKeybord(searchEdt, getContext());
                }
            }
        });

        musicAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Moves to the next page before fetching. If the request fails, the error handler
                // rolls the page back so the same page can be retried.
                pageByMusic++;
                fetchMusicOnLine();
            }
        });
    }


    /**
     * Redraws the player panel from shared state and can be called repeatedly, since each call
     * overwrites every widget it touches. With no playing song, it shows the "nothing playing"
     * text and hides the uploader.
     */
    private void updatePlayController() {
        musicTitile.setMarqueeEnable(true);
        if (ErBanApp.instance.playIngSong != null) {
            musicTitile.setText(ErBanApp.instance.playIngSong.getSongName());
            if (!Utlis.isEmp(ErBanApp.instance.playIngSong.getProxyCompany())) {
                musicPublisher.setVisibility(View.VISIBLE);
                // The uploader label is the song's proxy company, shortened by subStringByNum with
                // a limit of 10 and placed into the uploader format string.
                musicPublisher.setText(String.format(getResources().getString(R.string.uploader), ExtKt.subStringByNum(ErBanApp.instance.playIngSong.getProxyCompany(), 10)));
            } else musicPublisher.setVisibility(View.GONE);
        } else {
            musicTitile.setText(getString(R.string.zanwubofangyyue));
            musicPublisher.setVisibility(View.GONE);
        }
        int musicWV = RoomManager.getInstance().musicVolume;
        seekBar.setProgress(musicWV);
        // Pushes the stored volume back to RoomManager, so the engine and the slider start from
        // the same value.
        RoomManager.getInstance().setBackgroundMusicVolume(musicWV); //音乐的音量

        //刷新播放暂停的UI
        if (ErBanApp.instance.isPlaingSong) {
            playBtn.setImageResource(R.drawable.zanting_1); //播放中的
            startRotation();
        } else {
            playBtn.setImageResource(R.drawable.bofang_1); //播放暂停的
            stopRotation();
        }

        //刷新循环模式的UI
        if (ErBanApp.instance.mPlayMusicType == -1) {
            playOrder.setImageResource(R.drawable.music_dqxh); //单曲循环
        } else if (ErBanApp.instance.mPlayMusicType == 1) {
            playOrder.setImageResource(R.drawable.music_sjbf); //随机播放
        } else if (ErBanApp.instance.mPlayMusicType == 0) {
            playOrder.setImageResource(R.drawable.music_sxbf); //顺序播放
        }
    }

    /**
     * Builds a fresh result set in two stages: it first filters the in-memory song list by title,
     * then requests page 0 online. The caller is expected to have cleared musicItems beforehand,
     * so the local rows sit at the top.
     */
    private void doSearchMusic() {
        if (searchEdt != null) KeyboardChangeListener.closeKeybord(searchEdt, this);
        searchContent = searchEdt.getText().toString().trim();
        //搜索我的音乐
        if (ErBanApp.instance.songInfos != null && !ErBanApp.instance.songInfos.isEmpty()) {
            localSongs.clear();
            for (SongInfo song : ErBanApp.instance.songInfos) {
                // A case-sensitive substring match on the song name, so "Love" does not match
                // "love".
                if (song.getSongName().contains(searchContent)) {
                    localSongs.add(song);
                }
            }
            if (!localSongs.isEmpty()) {
                for (SongInfo song : localSongs) {
                    musicItems.add(new SearchMusicItem(song, getContext(), this));
                }
                musicAdapter.setData(musicItems);
            }
        }
        //搜索在线音乐
        pageByMusic = 0;
        // The online search always restarts at page 0, and its rows are appended below any local
        // matches.
        fetchMusicOnLine();
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // The right title-bar button opens AddMusicActivity.
        LauncherActivity.startActivity(getContext(), AddMusicActivity.class);
    }

    @Override
    protected void mainEven(MessageBean messageBean) {
        // Event code 18 redraws the player after playback changes elsewhere; code 19 closes this
        // screen.
        switch (messageBean.getMes_code()) {
            case 18: // 刷新播放控制界面
                updatePlayController();
                break;
            case 19: // 关闭本页面
                finish();
                break;
        }
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }


    private void findviewbyId() {
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.viewpager);
        ivBg = findViewById(R.id.iv_bg);
        musicGroup = findViewById(R.id.musicgroup);
        searchGroup = findViewById(R.id.searchgroup_music);
        searchEdt = findViewById(R.id.searchedt_music);
        searchRv = findViewById(R.id.searchrv_music);
        guideicon = findViewById(R.id.guideicon_music);

        musicCover = findViewById(R.id.musiccover_player);
        musicTitile = findViewById(R.id.tv_music_title);
        musicPublisher = findViewById(R.id.publisher_player);
        seekBar = findViewById(R.id.seek);
        playOrder = findViewById(R.id.iv_play_music_ty);
        playBtn = findViewById(R.id.playbtn_player);
    }

    /**
     * Builds the two text tabs and their line indicator, then ties them to the ViewPager so that
     * tapping a tab and swiping pages stay in sync.
     */
    private void initMagic() {
        //提供顶部tab
        final List<String> mTitles = new ArrayList<>();
        mTitles.add(getString(R.string.common_wodeyiyue));
        mTitles.add(getString(R.string.common_yiqiting));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return null == mTitles ? 0 : mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mTitles.get(index));
                simplePagerTitleView.setTextSize(14f);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.white50));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab switches to its page; ViewPagerHelper.bind moves the
                        // indicator for both taps and swipes.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(getResources().getDimensionPixelOffset(R.dimen.qb_px_3));
                linePagerIndicator.setLineWidth(getResources().getDimensionPixelOffset(R.dimen.qb_px_8));
                linePagerIndicator.setRoundRadius(getResources().getDimensionPixelOffset(R.dimen.qb_px_2));
                linePagerIndicator.setColors(getResources().getColor(R.color.white));
                linePagerIndicator.setTop(1000000);
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the first arrival on page 1 hides the guide and stores the flag; later
                // selections find the flag set and do nothing.
                boolean hasClickPartyIc = (boolean) SharedPreferenceUtil.get(MyMusicActivity.this, "sp_musicguide", false);
                if (position == 1 && !hasClickPartyIc) {
                    guideicon.setVisibility(View.GONE); //隐藏引导图标
                    SharedPreferenceUtil.put(MyMusicActivity.this, "sp_musicguide", true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Each case also checks NoDoubleClickUtils, on top of the debouncing listener installed by the
     * binding class.
     */
    @OnClick({R.id.searchbtn_music, R.id.cancelbtn_music, R.id.iv_play_music_ty, R.id.prevbtn_player, R.id.playbtn_player, R.id.nextbtn_player})
    public void OnClickView(View v) {
        switch (v.getId()) {
            case R.id.searchbtn_music:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                musicGroup.setVisibility(View.GONE);
                searchGroup.setVisibility(View.VISIBLE);
                isSearchShow = true;
                // Focus is requested 300 ms later, after the search group becomes visible; the
                // focus listener then opens the keyboard.
                searchEdt.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchEdt.requestFocus();
                    }
                }, 300);
                break;
            case R.id.cancelbtn_music:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                searchGroup.setVisibility(View.GONE);
                musicGroup.setVisibility(View.VISIBLE);
                isSearchShow = false;
                doClearSearch(true);
                break;
            case R.id.iv_play_music_ty:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                // Cycles the mode: -1 → 0 → 1, and 2 wraps back to -1. This gives single loop →
                // sequential → shuffle → single loop.
                ErBanApp.instance.mPlayMusicType++; //更改播放模式
                if (ErBanApp.instance.mPlayMusicType == 2) {
                    ErBanApp.instance.mPlayMusicType = -1; //回到单曲循环
                }
                updatePlayController();
                break;
            case R.id.prevbtn_player:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                RoomManager.getInstance().playBackgroundMusic(-1); //上一首
                // The spin stops on a track change and resumes only when updatePlayController next
                // sees that a song is playing.
                stopRotation();
                break;
            case R.id.playbtn_player:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                // The icon and rotation are not changed here; they follow on the next
                // updatePlayController call, such as event code 18.
                RoomManager.getInstance().playBackgroundMusic(0); //播放/暂停当前
                break;
            case R.id.nextbtn_player:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                RoomManager.getInstance().playBackgroundMusic(1); //下一首
                stopRotation();
                break;
        }
    }


    /**
     * Always empties the result list. When the flag is true, it also clears the query and closes
     * the keyboard; a new search passes false so the typed text survives.
     */
    private void doClearSearch(boolean showKeyboard) {
        if (showKeyboard) {
            searchEdt.getText().clear();
            KeyboardChangeListener.closeKeybord(searchEdt, this);
        }
        musicItems.clear();
        musicAdapter.setData(musicItems);
        musicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLeftClick(View view) {
        // Mirrors onBackPressed, so the title-bar back button also leaves search mode before it
        // leaves the screen.
        if (isSearchShow) {
            searchGroup.setVisibility(View.GONE);
            musicGroup.setVisibility(View.VISIBLE);
            isSearchShow = false;
            doClearSearch(true);
        } else {
            super.onLeftClick(view);
        }
    }


    @Override
    public void onBackPressed() {
        if (isSearchShow) {
            searchGroup.setVisibility(View.GONE);
            musicGroup.setVisibility(View.VISIBLE);
            isSearchShow = false;
            doClearSearch(true);
        } else {
            super.onBackPressed();
        }
    }


    //搜索音乐
    private void fetchMusicOnLine() {
        // Reads the box again, so a load-more request uses whatever text is currently in it. Pages
        // hold 20 items.
        searchContent = searchEdt.getText().toString().trim();
        PublicApi.getRoomMusicGetList(pageByMusic, 20, searchContent, new ResponseListener() {
            @Override
            public void success(Object data) {
                MusicBean musicBean = (MusicBean) data;
                // A non-empty page is appended, and auto load-more is re-enabled. An empty page
                // marks the end, so no further pages are requested.
                if (musicBean.getMusics() != null && !musicBean.getMusics().isEmpty()) {
                    for (MusicBean.MusicItemBean mbit : musicBean.getMusics()) {
                        musicItems.add(new OnLineMusicItem(MyMusicActivity.this, mbit));
                    }
                    musicAdapter.setData(musicItems);
                    musicAdapter.notifyDataSetChanged();
                    musicAdapter.openAutoLoadMore(true);
                } else musicAdapter.loadCompleted(); //到达最后一页了
            }

            @Override
            public void error(String error) {
                ToastUtils.show(error);
                // Rolls the page back without going below 0. For example, a load-more to page 3
                // that fails returns the page to 2, so the next load-more asks for page 3 again.
                if (pageByMusic > 0) pageByMusic--;
                musicAdapter.loadCompleted();
            }
        });
    }

    @Override
    public void onClickItem(SongInfo songInfo) {
        // Refreshes the row that was playing and the row that was clicked. Both positions come
        // from localSongs, which match adapter positions because the local rows come first.
        if (localSongs.isEmpty()) return;
        if (playingIndex != -1) {
            //如果之前有一首歌曲正在播放,把之前的状态恢复,就是不是高亮,有图标等等
            musicAdapter.notifyItemChanged(playingIndex);
        }
        musicAdapter.notifyItemChanged(localSongs.indexOf(songInfo));
    }

    @Override
    public void updatePlayIndex(SongInfo songInfo) {
        if (localSongs.isEmpty()) return;
        // Records the row of the song now playing, so the next click can restore that row's normal
        // look.
        playingIndex = localSongs.indexOf(songInfo);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the spin and then calls RoomManager.musicWorR(false) when the screen is destroyed.
        stopRotation();
        RoomManager.getInstance().musicWorR(false);
    }


    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit transition with a slide down; 0 means no animation for the
        // screen underneath.
        overridePendingTransition(0, R.anim.slide_out_bottom);//退出时的动画
    }


    // 启动旋转动画
    private void startRotation() {
        if (musicCover != null && rotationAnimator != null) {
            // Seeks to the saved time before starting. For example, 2500 ms saved on a 2000 ms
            // turn resumes a quarter turn in, at 90°.
            rotationAnimator.setCurrentPlayTime(currentPlayTime);
            rotationAnimator.start();
        }
    }

    // 停止旋转动画
    private void stopRotation() {
        if (musicCover != null && rotationAnimator != null) {
            // 记录当前动画的播放时长
            currentPlayTime = rotationAnimator.getCurrentPlayTime();
            rotationAnimator.cancel();
        }
    }



}
