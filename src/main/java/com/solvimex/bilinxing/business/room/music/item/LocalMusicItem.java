/*
 * Binds one locally stored song (a SongInfo) into a row of the item_my_music_fragment layout and
 * wires its three click actions. convert reads shared state from ErBanApp.instance, MusicManager
 * and AppDBManager to choose the name color and which of the state label, upload icon and delete
 * icon to show. The upload and delete icons each open a BaseSystemTitleDialog on the
 * FragmentManager given at construction, and its confirm button hands the song to MusicManager or
 * RoomManager. Tapping the row itself starts playback through RoomManager.
 */
package com.solvimex.bilinxing.business.room.music.item;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.hjq.base.utils.Utils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.greendbhelper.AppDBManager;
import com.solvimex.bilinxing.manager.MusicManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.ExtKt;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;
import com.lzx.starrysky.SongInfo;

public class LocalMusicItem implements IMultiItem {

    /**
     * Song bound by this row; every label, lookup and action below uses its id, name, URL, artist
     * id or proxy company.
     */
    private SongInfo songInfo;
    /**
     * Host for the confirmation dialogs opened from the upload and delete icons.
     */
    private FragmentManager fragmentManager;

    public LocalMusicItem(SongInfo songInfo, FragmentManager fragmentManager) {
        this.songInfo = songInfo;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_my_music_fragment;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        TextView textView = holder.findText(R.id.tv_name);
        TextView tvState = holder.findText(R.id.tv_state);
        ImageView ivUpload = holder.findImage(R.id.iv_upload);
        ImageView ivDelete = holder.findImage(R.id.iv_delete);

        textView.setText(songInfo.getSongName());
        // The label text is fixed here; only its visibility changes below.
        tvState.setText(R.string.common_shangchuanzhong);
        // The row is highlighted when its SongInfo equals the app-wide playIngSong; otherwise the
        // text is reset to white so the view does not keep an earlier highlight.
        if(ErBanApp.instance.playIngSong != null && ErBanApp.instance.playIngSong.equals(songInfo)){
            textView.setTextColor(0xff26d3d1);
        }else{
            textView.setTextColor(Color.WHITE);
        }
        // First pass by upload state: while MusicManager reports this song id as uploading, only
        // the state label shows; otherwise both action icons show.
        if(MusicManager.getInstance(ErBanApp.instance).isUploading(songInfo.getSongId())){
            tvState.setVisibility(View.VISIBLE);
            ivUpload.setVisibility(View.GONE);
            ivDelete.setVisibility(View.GONE);
        }else{
            tvState.setVisibility(View.GONE);
            ivUpload.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.VISIBLE);
        }
        // Already uploaded songs can only be deleted
        if(AppDBManager.getInstance().searchSongUploadByID(songInfo.getSongId()) != null){
            tvState.setVisibility(View.GONE);
            ivUpload.setVisibility(View.GONE);
            ivDelete.setVisibility(View.VISIBLE);
        }
        // These checks run in order and later ones win. For a song that is uploading and also has
        // an upload record, the record check leaves only the delete icon. A non-empty proxy
        // company then hides the upload icon whatever came before; an empty one gives the uploader
        // line the common_bendi string.
        if(Utlis.isEmp(songInfo.getProxyCompany())){
            holder.setText(R.id.tv_uploader,R.string.common_bendi);
        }else{
            ivUpload.setVisibility(View.GONE);
            // The proxy company goes through ExtKt.subStringByNum with a limit of 10 before being
            // formatted into the R.string.uploader pattern.
            holder.findText(R.id.tv_uploader).setText(String.format(Utils.getContext().getString(R.string.uploader), ExtKt.subStringByNum(songInfo.getProxyCompany(),10)));
        }

        ivUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseSystemTitleDialog dialog = new BaseSystemTitleDialog();
                dialog.setTit(Utils.getContext().getString(R.string.me_room_dialog_tishi));
                dialog.setCon(Utils.getContext().getString(R.string.common_querenfenxianggaiyinyuema));
                dialog.setyClick(Utils.getContext().getString(R.string.logon_button_qd), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // Switches the row to the same look convert gives while isUploading is
                        // true for this id, before doUpLoadFile is called; cancelling only closes
                        // the dialog.
                        tvState.setVisibility(View.VISIBLE);
                        ivUpload.setVisibility(View.GONE);
                        ivDelete.setVisibility(View.GONE);
                        MusicManager.getInstance(ErBanApp.instance).doUpLoadFile(songInfo);
                    }
                });
                dialog.setzClick(Utils.getContext().getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show(fragmentManager);
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When NoDoubleClickUtils reports a double click the tap is ignored and no dialog
                // opens.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                BaseSystemTitleDialog dialog = new BaseSystemTitleDialog();
                dialog.setTit(Utils.getContext().getString(R.string.me_room_dialog_tishi));
                dialog.setCon(Utils.getContext().getString(R.string.common_congliebiaozhongshanchugaiyinyuema));
                dialog.setyClick(Utils.getContext().getString(R.string.logon_button_qd), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // On confirm, playBackgroundMusic gets this song's URL, artist id and name
                        // with false; MusicManager.deleteFile runs only when the artist id is
                        // non-empty.
                        RoomManager.getInstance().playBackgroundMusic(songInfo.getSongUrl(), false, songInfo.getArtistId(), songInfo.getSongName());
                        if(!Utlis.isEmp(songInfo.getArtistId())){
                            MusicManager.getInstance(ErBanApp.instance).deleteFile(songInfo);
                        }
                    }
                });
                dialog.setzClick(Utils.getContext().getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show(fragmentManager);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Same call as the delete confirm but with true, so the row tap and the delete
                // path differ only in that flag.
                RoomManager.getInstance().playBackgroundMusic(songInfo.getSongUrl(), true, songInfo.getArtistId(), songInfo.getSongName());
            }
        });
    }

    /**
     * Returns 0 for every instance.
     */
    @Override
    public int getSpanSize() {
        return 0;
    }


}
