/*
 * Binds one SongInfo from a search result into the shared item_my_music_fragment row, showing only
 * a play icon and the common_bendi uploader label. Binding compares the song with
 * ErBanApp.instance.playIngSong to choose the icon and to report a match through
 * OnItemClickListener.updatePlayIndex. A row tap updates isPlaingSong and playIngSong, calls
 * RoomManager.playBackgroundMusic(0), then reports the song through onClickItem.
 */
package com.solvimex.bilinxing.business.room.music.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.lzx.starrysky.SongInfo;

public class SearchMusicItem implements IMultiItem {
    private SongInfo songInfo;
    private Context context;
    /**
     * May be null, in which case both callbacks are skipped.
     */
    private OnItemClickListener onItemClickListener;

    public SearchMusicItem(SongInfo songInfo, Context context, OnItemClickListener onItemClickListener) {
        this.songInfo = songInfo;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_my_music_fragment;
    }


    @Override
    public void convert(BaseViewHolder holder) {
        TextView textView = holder.findText(R.id.tv_name);
        textView.setText(songInfo.getSongName());
        holder.find(R.id.iv_delete).setVisibility(View.GONE);
        holder.setText(R.id.tv_uploader,R.string.common_bendi);
        // The iv_upload view serves as the play icon in this row.
        ImageView ivPlay = holder.findImage(R.id.iv_upload);
        holder.find(R.id.iv_upload).setVisibility(View.VISIBLE);
        ivPlay.setImageResource(R.drawable.playbtn_enable);
        // Binding matches the current song with SongInfo.equals, while the click handler below
        // matches by song URL.
        if (ErBanApp.instance.playIngSong != null && ErBanApp.instance.playIngSong.equals(songInfo)) {
            if (ErBanApp.instance.isPlaingSong ) {
                ivPlay.setImageResource(R.drawable.playbtn_unable);
            }
            // Fires on every bind of the current song's row, whether or not isPlaingSong is true.
            if(onItemClickListener != null){
                onItemClickListener.updatePlayIndex(songInfo);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with song A playing and this row holding A's URL, isPlaingSong stays
                // true and playIngSong is unchanged; for any other URL, or when nothing is
                // playing, isPlaingSong becomes false and playIngSong becomes this song before
                // playBackgroundMusic(0).
                if (ErBanApp.instance.isPlaingSong && ErBanApp.instance.playIngSong != null ) {
                    if(ErBanApp.instance.playIngSong.getSongUrl().equals(songInfo.getSongUrl())){
                        ErBanApp.instance.isPlaingSong = true;
                    }else{
                        ErBanApp.instance.isPlaingSong = false;
                        ErBanApp.instance.playIngSong = songInfo;
                    }
                } else {
                    ErBanApp.instance.isPlaingSong = false;
                    ErBanApp.instance.playIngSong = songInfo;
                }
                RoomManager.getInstance().playBackgroundMusic(0);
                if(onItemClickListener != null){
                    onItemClickListener.onClickItem(songInfo);
                }
            }
        });
    }

    @Override
    public int getSpanSize() {
        return 0;
    }

    /**
     * Callbacks to the list's owner: onClickItem after a tap has started playback, updatePlayIndex
     * when a bound row holds the current song.
     */
    public interface OnItemClickListener {
        void onClickItem(SongInfo songInfo);
        void updatePlayIndex(SongInfo songInfo);
    }
}
