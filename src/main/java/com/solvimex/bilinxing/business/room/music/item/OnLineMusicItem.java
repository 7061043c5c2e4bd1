/*
 * Binds one song from an online list (a MusicBean.MusicItemBean) into the shared
 * item_my_music_fragment row, offering download for songs not yet stored and play for those that
 * are. Whether a song is stored comes from AppDBManager.searchSongByID on its music id, and
 * download progress from MusicManager.isDownLoading. Downloading goes through
 * MusicManager.downloadMusicFile with a CompleteListener that updates the row and shows a toast.
 * Playing sets ErBanApp.instance.isPlaingSong and playIngSong, then calls
 * RoomManager.playBackgroundMusic(0). The tvState tag ties the row's views to the bean so the
 * async callback can tell whether they still show it.
 */
package com.solvimex.bilinxing.business.room.music.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.business.room.music.MusicBean;
import com.solvimex.bilinxing.greendbhelper.AppDBManager;
import com.solvimex.bilinxing.greendbhelper.entity.SongEntity;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.MusicManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.ExtKt;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.lzx.starrysky.SongInfo;

public class OnLineMusicItem implements IMultiItem {

    /**
     * Bean for this row; its music id, name, uploader and URL feed every lookup and the download
     * call, and its setIng flag is raised while a download started here runs.
     */
    private MusicBean.MusicItemBean itemBean;
    /**
     * Serves as the Context for MusicManager and string lookups and as the activity passed to
     * downloadMusicFile.
     */
    private FragmentActivity context;
    /**
     * Reassigned on every convert from the database lookup; null means no stored song for this
     * music id.
     */
    private SongEntity songEntity;

    public OnLineMusicItem(FragmentActivity context, MusicBean.MusicItemBean itemBean) {
        this.itemBean = itemBean;
        this.context = context;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_my_music_fragment;
    }


    @Override
    public void convert(BaseViewHolder holder) {
        TextView textView = holder.findText(R.id.tv_name);
        TextView tvState = holder.findText(R.id.tv_state);
        tvState.setText(R.string.common_xiazaizhong);
        // The state label and both icons get their visibility on every path below, so these views
        // never keep the controls of the item bound before.
        tvState.setVisibility(View.GONE);
        // This tag is what the download callback compares by identity against itemBean.
        tvState.setTag(itemBean);
        ImageView ivUpload = holder.findImage(R.id.iv_upload);
        ImageView ivPlay = holder.findImage(R.id.playbtn_upload);

        ivUpload.setImageResource(R.drawable.icon_item_my_music_list_download);

        // Downloaded songs show the play button instead of the download button
        songEntity = AppDBManager.getInstance().searchSongByID(itemBean.getMusic_id());
        if (songEntity != null) {
            ivUpload.setVisibility(View.GONE);
            ivPlay.setVisibility(View.VISIBLE);
            ivPlay.setImageResource(R.drawable.playbtn_enable);
            // The playbtn_unable drawable is used only while isPlaingSong is true and the stored
            // song's name equals playIngSong's name; matching is by name, not id.
            if (ErBanApp.instance.isPlaingSong && ErBanApp.instance.playIngSong != null && songEntity.getSongName().equals(ErBanApp.instance.playIngSong.getSongName())) {
                ivPlay.setImageResource(R.drawable.playbtn_unable);
            }

        } else {
            ivPlay.setVisibility(View.GONE);
            // Not stored yet: a running download for this id shows the state label, otherwise the
            // download icon.
            if (MusicManager.getInstance(context).isDownLoading(itemBean.getMusic_id())) {
                ivUpload.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
            } else {
                ivUpload.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.GONE);
            }
        }
        textView.setText(itemBean.getMusic_name());
        // With an empty uploader the tv_uploader text is not set here, so it keeps whatever the
        // view already held.
        if (!TextUtils.isEmpty(itemBean.getUploader())) {
            holder.findText(R.id.tv_uploader).setText(String.format(context.getResources().getString(R.string.uploader), ExtKt.subStringByNum(itemBean.getUploader(), 10)));
        }
        // Online rows never show the delete icon.
        holder.find(R.id.iv_delete).setVisibility(View.GONE);
        ivUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The bean is flagged before the download starts, and complete() clears the flag.
                // On completion the play button is shown only if the row's views still belong to
                // this item; complete() runs before the song is stored.
                itemBean.setIng(true);
                tvState.setVisibility(View.VISIBLE);
                ivUpload.setVisibility(View.GONE);
                MusicManager.getInstance(context).downloadMusicFile(context, itemBean.getMusic_id(), itemBean.getMusic_name(), itemBean.getUploader(), itemBean.getMusic_url(), new CompleteListener() {
                    @Override
                    public void complete() {
                        itemBean.setIng(false);
                        if (tvState.getTag() == itemBean) {
                            tvState.setVisibility(View.GONE);
                            ivPlay.setVisibility(View.VISIBLE);
                            ivPlay.setImageResource(R.drawable.playbtn_enable);
                        }
                        ToastUtils.show(context.getString(R.string.common_yichenggongtianjiadaowodeyinyueliebiao));
                    }
                });
            }
        });
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // If a song with the same name is already playing, isPlaingSong stays true.
                // Otherwise it is cleared and the first entry of ErBanApp.instance.songInfos with
                // an equal name becomes playIngSong; with no match, playIngSong keeps its old
                // value and playBackgroundMusic(0) still runs.
                if (ErBanApp.instance.isPlaingSong && ErBanApp.instance.playIngSong != null && ErBanApp.instance.playIngSong.getSongName().equals(itemBean.getMusic_name())) {
                    ErBanApp.instance.isPlaingSong = true;
                } else {
                    ErBanApp.instance.isPlaingSong = false;
                    for (SongInfo songInfo : ErBanApp.instance.songInfos) {
                        if (songInfo.getSongName().equals(itemBean.getMusic_name())) {
                            ErBanApp.instance.playIngSong = songInfo;
                            break;
                        }
                    }
                }
                RoomManager.getInstance().playBackgroundMusic(0);
            }
        });
    }

    public static void DownLoad() {

    }

    /**
     * Returns 0 for every instance.
     */
    @Override
    public int getSpanSize() {
        return 0;
    }
}
