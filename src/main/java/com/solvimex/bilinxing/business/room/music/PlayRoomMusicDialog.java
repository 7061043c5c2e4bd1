package com.solvimex.bilinxing.business.room.music;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayRoomMusicDialog extends BaseBottomDialog {


    @BindView(R.id.tv_music_title)
    TextView tvMusicTitle;
    @BindView(R.id.seek)
    SeekBar seek;
    @BindView(R.id.iv_bf)
    ImageView ivBf;
    @BindView(R.id.iv_play_music_ty)
    ImageView ivPlayMusicTy;


    @Override
    public void bindView(View v) {

        EventBus.getDefault().register(this);
        Init();
        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (i > 40) {
                    i = (i - 40) * 6 + 40;
                }
                RoomManager.getInstance().setBackgroundMusicVolume(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    private void Init() {
        if (ErBanApp.instance.playIngSong != null) {
            tvMusicTitle.setText(ErBanApp.instance.playIngSong.getSongName());
        } else {
            tvMusicTitle.setText(getString(R.string.zanwubofangyyue));
        }
        int musicVolume = RoomManager.getInstance().musicVolume;

        if (musicVolume > 40) {
            musicVolume = (musicVolume - 40) * 6 + 40;
        }

        seek.setProgress(musicVolume);
        if (ErBanApp.instance.isPlaingSong) {
            ivBf.setImageResource(R.drawable.zanting_1);
        } else {
            ivBf.setImageResource(R.drawable.bofang_1);
        }

        if (ErBanApp.instance.mPlayMusicType == -1) {
            ivPlayMusicTy.setImageResource(R.drawable.music_dqxh);
        } else if (ErBanApp.instance.mPlayMusicType == 1) {
            ivPlayMusicTy.setImageResource(R.drawable.music_sjbf);
        } else if (ErBanApp.instance.mPlayMusicType == 0) {
            ivPlayMusicTy.setImageResource(R.drawable.music_sxbf);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void maEven(MessageBean event) {
        switch (event.getMes_code()) {
            case 18:
                Init();
                break;
        }
    }


    @Override
    public int getLayoutRes() {
        return R.layout.dia_paly_room_music;
    }


    @OnClick({R.id.iv_play_music_ty, R.id.iv_close, R.id.iv_caid, R.id.iv_syq, R.id.iv_bf, R.id.iv_xyq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bf:
                sendMes(0);
                break;
            case R.id.iv_syq:
                sendMes(-1);
                break;
            case R.id.iv_xyq:
                sendMes(1);
                break;
            case R.id.iv_caid:
                new RoomMusicDialog().show(getFragmentManager());
                dismiss();
                break;
            case R.id.iv_play_music_ty:
                ErBanApp.instance.mPlayMusicType++;
                if (ErBanApp.instance.mPlayMusicType == 2) {
                    ErBanApp.instance.mPlayMusicType = -1;
                }
                Init();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    private void sendMes(int type) {
        if (!ErBanApp.instance.isPlaingSong) {
            PublicApi.getRoomMusicCallBack(RoomManager.getInstance().getmRoomBean().getRoom_id(), new ResponseListener() {
                @Override
                public void success(Object result) {
                    RoomManager.getInstance().playBackgroundMusic(type);
                }

                @Override
                public void error(String message) {

                }
            });
        } else {
            RoomManager.getInstance().playBackgroundMusic(type);
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
