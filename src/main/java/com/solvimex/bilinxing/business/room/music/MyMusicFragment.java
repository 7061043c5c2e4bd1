/*
 * Shows the app-wide local song list held in ErBanApp.instance.songInfos as a vertical list, and
 * shows an empty-state group instead when that list has no entries. initView builds the first
 * list. maEven is subscribed to MessageBean events on the main thread: it rebuilds the list on
 * code 18 and refreshes one row on code 70. A tap on tv_add opens AddMusicActivity. What appears
 * depends on whatever filled songInfos before these calls, since the fragment only reads that
 * shared list.
 */
package com.solvimex.bilinxing.business.room.music;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.business.room.music.item.LocalMusicItem;
import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyMusicFragment extends MyLazyFragment {
    @BindView(R.id.group)
    Group group;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private SwiRcyAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_my_music;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        // The adapter is created before the size check so that maEven can use it later even when
        // the list started out empty.
        adapter = new SwiRcyAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(adapter);
        // With entries, each SongInfo becomes a LocalMusicItem bound to this fragment's child
        // FragmentManager, in songInfos order, so adapter position i matches songInfos index i.
        // With no entries, the recycler is hidden and the empty-state group is shown.
        if (ErBanApp.instance.songInfos.size() > 0) {
            recyclerview.setVisibility(View.VISIBLE);
            group.setVisibility(View.GONE);
            List items = new ArrayList<>();
            for (SongInfo songInfo : ErBanApp.instance.songInfos) {
                items.add(new LocalMusicItem(songInfo, getChildFragmentManager()));
            }
            adapter.setData(items);
        } else {
            recyclerview.setVisibility(View.GONE);
            group.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {

    }


    /**
     * Reached through the debounced listener that MyMusicFragment_ViewBinding attaches to tv_add.
     */
    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        LauncherActivity.startActivity(getContext(), AddMusicActivity.class);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void maEven(MessageBean event) {
        // Codes other than 70 and 18 fall through the switch with no effect.
        switch (event.getMes_code()) {
            case 70:
                ToastUtils.show(getString(R.string.common_shangchuanchenggonshenhehoutarenkejian));
                SongInfo songInfo = (SongInfo) event.getBean();
                // The row position comes from indexOf on songInfos, which depends on the adapter
                // order matching songInfos as built in initView or case 18; indexOf matches by
                // SongInfo.equals.
                adapter.notifyItemChanged(ErBanApp.instance.songInfos.indexOf(songInfo));
                break;
            case 18:
                // Same rebuild as initView, followed by scrolling to the song that is playing.
                if (ErBanApp.instance.songInfos.size() > 0) {
                    recyclerview.setVisibility(View.VISIBLE);
                    group.setVisibility(View.GONE);
                    List items = new ArrayList<>();
                    for (SongInfo songInfo1 : ErBanApp.instance.songInfos) {
                        items.add(new LocalMusicItem(songInfo1, getChildFragmentManager()));
                    }
                    adapter.setData(items);

                    // Every entry is compared with playIngSong using equals. A null playIngSong
                    // scrolls nowhere, and if several entries match, the last match decides the
                    // position because each match scrolls again.
                    for (int i = 0; i < ErBanApp.instance.songInfos.size(); i++) {
                        SongInfo s = ErBanApp.instance.songInfos.get(i);
                        if (ErBanApp.instance.playIngSong != null && ErBanApp.instance.playIngSong.equals(s)) {
                            recyclerview.scrollToPosition(i);
                        }
                    }
                } else {
                    recyclerview.setVisibility(View.GONE);
                    group.setVisibility(View.VISIBLE);
                }
                break;

        }
    }
}
