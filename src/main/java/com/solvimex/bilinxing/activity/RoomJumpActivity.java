/*
 * A translucent activity with no content view of its own that forwards to another screen and then
 * closes. If there is a current room with a non-null room type, it opens the voice chat for that
 * room id. If the room's type is null, it opens the anonymous chat scene list. With no current
 * room, it opens nothing.
 */
package com.solvimex.bilinxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.manager.room.RoomManager;

public class RoomJumpActivity  extends Activity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dealWithJump();
    }

    private void dealWithJump(){
        if (RoomManager.getInstance().getmRoomBean()!=null){
            if (RoomManager.getInstance().getmRoomBean().getRoom_type()!=null){
                LauncherActivity.goToVoiceChatActivity(this,RoomManager.getInstance().getmRoomBean().getRoom_id(),"",null);
            }else {
                LauncherActivity.gotoAnonyChatSceneListActivity(this);
            }
        }
        // finish runs on every path, so this activity never stays on screen or on the back stack.
        finish();
    }

}
