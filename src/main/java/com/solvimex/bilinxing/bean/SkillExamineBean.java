/*
 * Read-only holder of a voice string with its int voice_times, a list of image strings and a list
 * of SkillBean tags.
 */
package com.solvimex.bilinxing.bean;

import java.util.List;

public class SkillExamineBean {
    private String voice;
    private int voice_times;
    private List<String> images;
    private List<SkillBean> tags;
    /**
     * audit_status is a String, so comparisons against it must be done on text, not numbers.
     */
    private String audit_status;

    public String getVoice() {
        return voice;
    }

    public int getVoice_times() {
        return voice_times;
    }

    public List<String> getImages() {
        return images;
    }

    public List<SkillBean> getTags() {
        return tags;
    }

    public String getAudit_status() {
        return audit_status;
    }
}
