/*
 * Scans local audio, lists the .mp3 entries whose files exist, and merges chosen songs into the
 * app-wide ErBanApp.instance.songInfos list. Tapping tv_add runs scanSdCard, whose callback stores
 * the scan result in infos and fills the adapter with AddMusicItem rows. A row's tv_tj button adds
 * that one song, while the title bar's right action merges all of infos at once, skipping song ids
 * already present. The screen closes on event code 19 and posts code 18 through mEventBus when
 * destroyed.
 */
package com.solvimex.bilinxing.business.room.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.util.FileUtil;
import com.solvimex.bilinxing.util.MusicPlayerUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.lzx.starrysky.SongInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddMusicActivity extends MyActivity {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    private SwiRcyAdapter adapter;

    @Override
    protected void mainEven(MessageBean messagebean) {
        // Only message code 19 is handled here; it closes the screen.
        switch (messagebean.getMes_code()){
            case 19:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_add_music;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        ivBg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.musicdefaultbg));
        adapter = new SwiRcyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void backgroundEven(MessageBean messagebean) {

    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // An empty shared list takes every scanned song as is; otherwise songs whose getSongId is
        // already present are skipped, e.g. shared ids {1,2} and scanned ids {2,3} add only song
        // 3.
        if (ErBanApp.instance.songInfos.size()<=0){
            ErBanApp.instance.songInfos.addAll(infos);
        }else {
            List ids = new ArrayList<>();
            List songInfosres = new ArrayList<>();
            for (int i = 0; i < ErBanApp.instance.songInfos.size(); i++) {
                ids.add(ErBanApp.instance.songInfos.get(i).getSongId());
            }
            for (SongInfo songInfo:infos){
                if (!ids.contains(songInfo.getSongId())){
                    songInfosres.add(songInfo);
                }
            }
            ErBanApp.instance.songInfos.addAll(songInfosres);
        }
        // Success depends only on infos holding entries, so a scan whose songs were all already
        // present still shows the success toast and closes.
        if (Utlis.hasList(infos)){
            toast(getString(R.string.regieter_chenggong));
            finish();
        }else {
            toast(getString(R.string.add_music_error));
        }
    }

    @Override
    protected void onDestroy() {
        // Code 18 is posted on every destroy, whether the screen closed after adding, on event 19
        // or by going back.
        MessageBean mb = new MessageBean();
        mb.setMes_code(18);
        mEventBus.post(mb);
        super.onDestroy();
    }


    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        scanSdCard();
    }

    /**
     * songFile and songInfo hold the entry currently checked by the scan loop; infos is replaced
     * by each scan result and is what onRightClick merges.
     */
    private File songFile;
    private SongInfo songInfo;
    private List<SongInfo> infos = new ArrayList<>();
    private void scanSdCard() {
        showLoading();
        MusicPlayerUtil.getInstance().getLocationMusic(new MusicPlayerUtil.GetLocationListener() {
            @Override
            public void complex(List<SongInfo> songInfos) {
                closeLoading();
                // infos now refers to the same list object as songInfos, so the removals below
                // change both.
                infos = songInfos;
                // The null check keeps the callback from touching views once the bindings have
                // been cleared.
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                    tvAdd.setVisibility(View.GONE);
                }
                List<IMultiItem> list = new ArrayList<>();
                // Walking from the last entry to the first lists rows in reverse scan order and
                // lets the loop remove the current entry without shifting those still to be
                // visited.
                for (int i = songInfos.size(); i > 0; i--) {
                    if (i<=0) {
                        return;
                    }
                    songInfo = songInfos.get(i - 1);
                    // Only URLs ending in .mp3 in any letter case are checked; other formats are
                    // neither listed nor removed from infos, so onRightClick can still merge them.
                    if (songInfo.getSongUrl().endsWith(".mp3") || songInfo.getSongUrl().endsWith(".MP3") || songInfo.getSongUrl().endsWith(".Mp3") || songInfo.getSongUrl().endsWith(".mP3")) {
                        songFile = new File(songInfo.getSongUrl());
                        if (FileUtil.INSTANCE.isFileExit(songFile)) {
                            list.add(new AddMusicItem(songInfo));
                        }else {
                            // An .mp3 entry whose file is absent is dropped from infos so the
                            // right action will not merge it.
                            infos.remove(songInfo);
                        }
                    }
                }
                adapter.setData(list);
            }
        });
    }

    /**
     * Row for one scanned song showing its name and artist; its tv_tj button adds just that song
     * to the shared list.
     */
    public class AddMusicItem implements IMultiItem {


        private SongInfo songInfo;

        public AddMusicItem(SongInfo songInfo) {

            this.songInfo=songInfo;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.tv_name, songInfo.getSongName());
            holder.setText(R.id.tv_user, songInfo.getArtist());
            holder.find(R.id.tv_tj).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ErBanApp.instance.songInfos==null){
                        return;
                    }
                    // The row leaves the list before the duplicate check, so a song already
                    // present, by equals or by equal name, is hidden but not added again.
                    adapter.removeData(AddMusicItem.this);
                    for (SongInfo mysongInfo:ErBanApp.instance.songInfos){
                        if (songInfo.equals(mysongInfo)||songInfo.getSongName().equals(mysongInfo.getSongName())){
                            return;
                        }
                    }
                    ErBanApp.instance.songInfos.add(songInfo);
                }
            });
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_room_music_2;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }
}
