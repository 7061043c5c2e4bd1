/*
 * Shows the shared song list ErBanApp.instance.songInfos, the playing song's name and artist, and
 * a play icon, and highlights the row equal to ErBanApp.instance.playIngSong. bindView registers
 * with EventBus and builds the rows. A MessageBean with code 18 repeats that refresh. onDismiss
 * unregisters and calls RoomManager.musicWorR(false). Playback requests go through sendMes, which
 * calls PublicApi.getRoomMusicCallBack first when nothing is playing and reaches
 * RoomManager.playBackgroundMusic only on success. tv_tjbfx swaps this dialog for
 * RoomMusic2Dialog, which opens a fresh RoomMusicDialog when it closes.
 */
package com.solvimex.bilinxing.business.room.music;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomMusicDialog extends BaseBottomDialog {
    @BindView(R.id.tv_music_name)
    TextView tvMusicName;
    @BindView(R.id.tv_music_user)
    TextView tvMusicUser;
    @BindView(R.id.iv_bf)
    ImageView ivBf;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    /**
     * Rows rebuilt in bindView and on each refresh event are pushed through this adapter.
     */
    private SwiRcyAdapter swiRcyAdapter;

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dia_room_music_1;
    }

    @Override
    public void bindView(View v) {
        // Registered here and unregistered in onDismiss, so refresh events reach the dialog only
        // while it is shown.
        EventBus.getDefault().register(this);
        // Name and artist are set only while a song plays; otherwise the text views keep whatever
        // they already show.
        if (ErBanApp.instance.isPlaingSong){
            ivBf.setImageResource(R.drawable.zanting);
            if(ErBanApp.instance.playIngSong!=null){
                tvMusicName.setText(ErBanApp.instance.playIngSong.getSongName());
                tvMusicUser.setText(ErBanApp.instance.playIngSong.getArtist());
            }
        }else{
            ivBf.setImageResource(R.drawable.bofang);
        }
        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        swiRcyAdapter = new SwiRcyAdapter();
        rcv.setAdapter(swiRcyAdapter);
        // Shown in place of rows when the shared list is empty.
        swiRcyAdapter.setEmptyLayout(R.layout.emty_room_music_1);
        List<IMultiItem> items = new ArrayList<>();
        for (SongInfo songInfo : ErBanApp.instance.songInfos) {
            items.add(new RoomMusicItem1(songInfo));
        }
        swiRcyAdapter.setData(items);
        // Scrolls to each index whose song equals playIngSong. If the same song appears twice, the
        // last matching index is the one the list ends on.
        for (int i = 0; i < ErBanApp.instance.songInfos.size(); i++) {
            SongInfo songInfo = ErBanApp.instance.songInfos.get(i);
            if (ErBanApp.instance.playIngSong != null && ErBanApp.instance.playIngSong.equals(songInfo)) {
                rcv.scrollToPosition(i);
            }
        }
    }

    /**
     * Runs on the main thread, so it may touch views directly. Only code 18 is handled, and it
     * repeats bindView's refresh of the icon, the name, the artist and the rows, so changes made
     * elsewhere to the shared list or the current song appear here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void maEven(MessageBean messageBean) {
        if (messageBean.getMes_code() == 18) {
            if (ErBanApp.instance.isPlaingSong){
                ivBf.setImageResource(R.drawable.zanting);
                if(ErBanApp.instance.playIngSong!=null){
                    tvMusicName.setText(ErBanApp.instance.playIngSong.getSongName());
                    tvMusicUser.setText(ErBanApp.instance.playIngSong.getArtist());
                }
            }else{
                ivBf.setImageResource(R.drawable.bofang);
            }
            List<IMultiItem> items = new ArrayList<>();
            for (SongInfo songInfo : ErBanApp.instance.songInfos) {
                items.add(new RoomMusicItem1(songInfo));
            }
            swiRcyAdapter.setData(items);
            for (int i = 0; i < ErBanApp.instance.songInfos.size(); i++) {
                SongInfo songInfo = ErBanApp.instance.songInfos.get(i);
                if (ErBanApp.instance.playIngSong != null && ErBanApp.instance.playIngSong.equals(songInfo)) {
                    rcv.scrollToPosition(i);
                }
            }
        }
    }

    @OnClick({R.id.iv_fanhui, R.id.tv_tjbfx, R.id.iv_syq, R.id.iv_bf, R.id.iv_xyq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_fanhui:
                dismiss();
                break;
            case R.id.tv_tjbfx:
                // show is called before dismiss, while this dialog still has its fragment manager.
                RoomMusic2Dialog roomMusic2Dialog = new RoomMusic2Dialog();
                roomMusic2Dialog.show(getFragmentManager());
                dismiss();
                break;
            case R.id.iv_syq:
                // The three controls send -1, 1 and 0, which sendMes passes unchanged to
                // playBackgroundMusic.
                sendMes(-1);
                break;
            case R.id.iv_xyq:
                sendMes(1);
                break;
            case R.id.iv_bf:
                sendMes(0);
                // The icon is chosen from isPlaingSong as it stands right after sendMes(0)
                // returns.
                if(ErBanApp.instance.isPlaingSong){
                    ivBf.setImageResource(R.drawable.zanting);
                }else{
                    ivBf.setImageResource(R.drawable.bofang);
                }
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // musicWorR(false) runs on every dismissal. The isRegistered check keeps unregister from
        // running for a subscriber that is not registered.
        RoomManager.getInstance().musicWorR(false);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * One row of the shared list. convert colours the name of the song equal to playIngSong, so
     * the highlight changes only when rows are rebuilt through setData. A click on iv_lj sends the
     * song with false, and a click elsewhere on the row sends it with true.
     */
    public class RoomMusicItem1 implements IMultiItem {
        private SongInfo songInfo;

        public RoomMusicItem1(SongInfo songInfo) {
            this.songInfo = songInfo;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_music_room;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView tvName = holder.findText(R.id.tv_name);
            if (ErBanApp.instance.playIngSong != null && ErBanApp.instance.playIngSong.equals(songInfo)) {
                //正在播放这一首音乐
                tvName.setTextColor(0xFF26D3D1);
            } else {
                tvName.setTextColor(0xFFffffff);
            }
            tvName.setText(songInfo.getSongName());
            holder.setText(R.id.tv_user, songInfo.getArtist());
            holder.find(R.id.iv_lj).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendMes(songInfo.getSongUrl(),false,songInfo.getArtistId(),songInfo.getSongName());
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendMes(songInfo.getSongUrl(),true,songInfo.getArtistId(),songInfo.getSongName());
                }
            });
        }
    }

    /**
     * When no song is playing, it first calls getRoomMusicCallBack with the current room id and
     * starts playback only in success; error does nothing, so a failed call plays nothing. When a
     * song is already playing, it goes straight to RoomManager. getmRoomBean must not be null on
     * the first path.
     */
    private void sendMes(int type) {
        if (!ErBanApp.instance.isPlaingSong) {
            PublicApi.getRoomMusicCallBack(RoomManager.getInstance().getmRoomBean().getRoom_id(), new ResponseListener() {
                @Override
                public void success(Object data) {
                    RoomManager.getInstance().playBackgroundMusic(type);
                }

                @Override
                public void error(String errorMsg) {
                }
            });
        }else{
            RoomManager.getInstance().playBackgroundMusic(type);
        }
    }

    /**
     * Same gating as sendMes(int), but passes one song's URL, the row's flag, the artist id and
     * the name to playBackgroundMusic.
     */
    private void sendMes( String url,boolean b,String artistId,String songName) {
        if (!ErBanApp.instance.isPlaingSong) {
            PublicApi.getRoomMusicCallBack(RoomManager.getInstance().getmRoomBean().getRoom_id(), new ResponseListener() {
                @Override
                public void success(Object data) {
                    RoomManager.getInstance().playBackgroundMusic(url,b,artistId,songName);
                }

                @Override
                public void error(String errorMsg) {
                }
            });
        }else{
            RoomManager.getInstance().playBackgroundMusic(url,b,artistId,songName);
        }
    }

}
