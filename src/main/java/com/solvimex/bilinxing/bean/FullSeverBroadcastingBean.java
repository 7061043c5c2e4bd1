/*
 * Carries a single task count held as a string, so callers must parse it before doing arithmetic.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;

/*
 * 满服播报实体*/

public class FullSeverBroadcastingBean implements Serializable {
    private String task_count;

    public String getTask_count() {
        return task_count;
    }

    public void setTask_count(String task_count) {
        this.task_count = task_count;
    }
}
