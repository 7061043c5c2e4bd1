/*
 * Lets the user scan device storage for songs, shows the .mp3 results in a list, and copies chosen
 * songs into the app-wide list ErBanApp.instance.songInfos, skipping any song already present by
 * equals. A scan starts from the tv_tjbfx click: scanSdCard starts the wave animation and asks
 * MusicPlayerUtil for local music. The callback stores the full result in infos, swaps ll1 for ll2
 * and fills the adapter with RoomMusicItem2 rows in reverse order. Each row adds its own song and
 * removes itself, while tv_qbtj adds every scanned song. Each dismissal opens a new
 * RoomMusicDialog when a fragment manager is still available.
 */
package com.solvimex.bilinxing.business.room.music;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.util.MusicPlayerUtil;
import com.solvimex.bilinxing.widget.WaveView;
import com.lzx.starrysky.SongInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RoomMusic2Dialog extends BaseBottomDialog {

    @BindView(R.id.wave)
    WaveView wave;
    @BindView(R.id.tv_tjbfx)
    TextView tvTjbfx;
    @BindView(R.id.tv_sm)
    TextView tv_sm;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.tv_qbtj)
    TextView tvQbtj;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.ll_2)
    RelativeLayout ll2;

    /**
     * Every song from the last scan, unfiltered; it stays null until a scan callback assigns it,
     * and the tv_qbtj handler reads it.
     */
    private List<SongInfo> infos;
    private SwiRcyAdapter swiRcyAdapter;
    private LinearLayoutManager linearLayoutManager;


    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dia_room_music_2;
    }

    @Override
    public void bindView(View v) {
        // Sets up the ripple animation that runs only during a scan: scanSdCard starts it and the
        // scan callback stops it.
        wave.setColor(0x26D3D1);
        wave.setDuration(2000);
        wave.setInitialRadius(100);
        wave.setMaxRadius(500);
        wave.setSpeed(500);
        // The adapter stays empty until a scan completes and its callback supplies rows through
        // setData.
        swiRcyAdapter=new SwiRcyAdapter();
        linearLayoutManager=new LinearLayoutManager(getContext());
        rcy.setAdapter(swiRcyAdapter);
        rcy.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Opens a fresh RoomMusicDialog before the base dismissal, so that leaving by iv_fanhui,
        // by tv_qbtj or by any other dismissal returns to the playlist dialog. The null check
        // skips this when the dialog no longer has a fragment manager.
        if (getFragmentManager() != null) {
            RoomMusicDialog  roomMusicDialog=new RoomMusicDialog();
            roomMusicDialog.show(getFragmentManager());
        }
        super.onDismiss(dialog);
    }

    @OnClick({R.id.tv_tjbfx, R.id.iv_fanhui,R.id.tv_qbtj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tjbfx:
                scanSdCard();
                break;
            case R.id.iv_fanhui:
                dismiss();
                break;
            case R.id.tv_qbtj:
                // Adds each scanned song not already in the shared list, comparing with
                // SongInfo.equals, so repeated taps and songs added row by row are not duplicated.
                // This includes songs the list hides because their URL does not end in .mp3. infos
                // is only set by a scan callback, so this branch expects a finished scan.
                for (SongInfo songInfo:infos) {
                    boolean bool=false;
                    for (SongInfo info:ErBanApp.instance.songInfos) {
                        if(info.equals(songInfo)){
                            bool=true;
                            break;
                        }
                    }
                    if(!bool){
                        ErBanApp.instance.songInfos.add(songInfo);
                    }
                }
                // Dismissing triggers onDismiss, which reopens RoomMusicDialog; that dialog
                // rebuilds its rows from the updated shared list in bindView.
                dismiss();
            break;
        }
    }

    private void scanSdCard() {
        // Disables tv_tjbfx so a second scan cannot start while one runs; only the scan callback
        // makes it clickable again.
        tv_sm.setVisibility(View.VISIBLE);
        tvTjbfx.setClickable(false);
        wave.start();
        MusicPlayerUtil.getInstance().getLocationMusic(new MusicPlayerUtil.GetLocationListener() {
            @Override
            public void complex(List<SongInfo> songInfos) {
                // infos is saved before the null check, so it is updated even when the views have
                // been cleared by unbind and the rest of the callback is skipped.
                infos=songInfos;
                if(tvTjbfx==null){
                    return;
                }
                if(wave!=null){
                    wave.stop();
                }
                tvTjbfx.setClickable(true);
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                List<IMultiItem> items=new ArrayList<>();
                // Walks the results from last to first, so the list shows them in reverse order;
                // with five songs, i runs 5 to 1 and reads indices 4 to 0.
                for (int i = songInfos.size(); i >0 ; i--) {
                    if(i<=0){
                        return;
                    }
                    SongInfo songInfo=songInfos.get(i-1);
                    // Keeps URLs ending in .mp3 in any of its four letter-case spellings: a/b.Mp3
                    // is shown, a/b.flac is not. getSongUrl must not return null here.
                    if(songInfo.getSongUrl().endsWith(".mp3")||songInfo.getSongUrl().endsWith(".MP3")||songInfo.getSongUrl().endsWith(".Mp3")||songInfo.getSongUrl().endsWith(".mP3")){
                        items.add(new RoomMusicItem2(songInfo));
                    }
                }
                // setData replaces all rows with the filtered list.
                swiRcyAdapter.setData(items);
            }
        });
    }

    /**
     * Recursively collects the absolute paths of files whose names end with suffix, matching
     * case-sensitively and descending into every subdirectory. It returns null when dirPath does
     * not exist or cannot be listed. A subdirectory that yields null is skipped, so the other
     * results are still returned. For a folder holding a.mp3 and sub/b.mp3 with suffix .mp3, both
     * absolute paths come back in listFiles order.
     */
    public static List<String> getAllFiles(String dirPath, String suffix) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            return null;
        }
        File[] files = dir.listFiles();
        if (null == files) {
            return null;
        }
        List<String> fileList = new ArrayList<String>();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                if (files[i].getName().endsWith(suffix)) {//判断文件名是否以指定后缀结尾
                    files[i].getParent();
                    fileList.add(files[i].getAbsolutePath());
                }
            } else if (files[i].isDirectory()) {
                List<String> subFiles = getAllFiles(files[i].getAbsolutePath(), suffix);
                if (subFiles != null) {
                    fileList.addAll(subFiles);
                }
            }
        }
        return fileList;
    }

    /**
     * One scanned song shown as a list row. Its tv_tj control adds the song to the shared list and
     * removes the row, so each row can add once. Being an inner class, it reaches the dialog's
     * adapter.
     */
    public class RoomMusicItem2 implements IMultiItem{

        private SongInfo songInfo;

        public RoomMusicItem2(SongInfo songInfo) {
            this.songInfo = songInfo;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_room_music_2;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.tv_name,songInfo.getSongName());
            holder.setText(R.id.tv_user,songInfo.getArtist());
            holder.find(R.id.tv_tj).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no shared list, the click neither removes the row nor adds anything.
                    if(ErBanApp.instance.songInfos==null){
                        return;
                    }
                    // The row is removed even when the song is already in the shared list; the
                    // equals scan below then skips the add.
                    swiRcyAdapter.removeData(RoomMusicItem2.this);
                    boolean bool=false;
                    for (SongInfo info:ErBanApp.instance.songInfos) {
                        if(songInfo.equals(info)){
                            bool=true;
                            break;
                        }
                    }
                    if(!bool){
                        ErBanApp.instance.songInfos.add(songInfo);
                    }
                }
            });
        }
    }
}
