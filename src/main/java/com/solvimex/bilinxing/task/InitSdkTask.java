/*
 * Startup Task that keeps the Context it is given and reports true from needWait.
 */
package com.solvimex.bilinxing.task;

import android.content.Context;

import com.gavin.asyncstarter.task.Task;

public class InitSdkTask extends Task{

    private Context mContext;

    public InitSdkTask(Context context){
        this.mContext = context;
    }
    @Override
    public boolean needWait() {
       return true;
    }

    @Override
    public void run() {

    }
}
