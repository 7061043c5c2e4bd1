/*
 * Carries two strings, task_explain and send_status, with plain getters and setters; both start
 * null and are never parsed or checked here.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;

public class StringBean implements Serializable {

    private String task_explain;
    private String send_status;

    public String getSend_status() {
        return send_status;
    }

    public void setSend_status(String send_status) {
        this.send_status = send_status;
    }

    public String getTask_explain() {
        return task_explain;
    }

    public void setTask_explain(String task_explain) {
        this.task_explain = task_explain;
    }

}
