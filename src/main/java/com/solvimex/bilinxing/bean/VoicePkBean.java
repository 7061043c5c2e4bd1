/*
 * Holds a nested result tree: star_rating and chatting_Number ints, one TimbreBean, a best_mate
 * list of TimbreBean, and a VoiceDataBean whose gender and age parts each carry labelled string
 * values plus a type string. All nested classes are static and Serializable, so the whole tree
 * serializes with the outer object.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;
import java.util.List;

public class VoicePkBean implements Serializable {

    /**
     * Both ints read 0 until set; nothing here bounds star_rating to a range.
     */
    private int star_rating;
    private int chatting_Number;
    private TimbreBean timbre;
    /**
     * Null until set, unlike the list fields that some sibling beans preinitialize.
     */
    private List<TimbreBean> best_mate;
    /**
     * Null until set; reach its parts through getVoice_data().getGender() and getAge() only after
     * null checks.
     */
    private VoiceDataBean voice_data;

    public VoiceDataBean getVoice_data() {
        return voice_data;
    }

    public void setVoice_data(VoiceDataBean voice_data) {
        this.voice_data = voice_data;
    }

    public TimbreBean getTimbre() {
        return timbre;
    }

    public void setTimbre(TimbreBean timbre) {
        this.timbre = timbre;
    }

    public int getStar_rating() {
        return star_rating;
    }

    public void setStar_rating(int star_rating) {
        this.star_rating = star_rating;
    }

    public int getChatting_Number() {
        return chatting_Number;
    }

    public void setChatting_Number(int chatting_Number) {
        this.chatting_Number = chatting_Number;
    }

    public List<TimbreBean> getBest_mate() {
        return best_mate;
    }

    public void setBest_mate(List<TimbreBean> best_mate) {
        this.best_mate = best_mate;
    }

    /**
     * One label id with its evaluation text; the same type serves both timbre and every best_mate
     * entry.
     */
    public static class TimbreBean  implements Serializable{
        /**
         * Reads 0 until set, so an unset entry cannot be told apart from label 0.
         */
        private int label;
        private String evaluation;

        public String getEvaluation() {
            return evaluation;
        }

        public void setEvaluation(String evaluation) {
            this.evaluation = evaluation;
        }

        public int getLabel() {
            return label;
        }

        public void setLabel(int label) {
            this.label = label;
        }
    }


    /**
     * Two-part container, gender and age, both null until set.
     */
    public static class VoiceDataBean implements Serializable {
        private GenderBean gender;
        private AgeBean age;

        public GenderBean getGender() {
            return gender;
        }

        public void setGender(GenderBean gender) {
            this.gender = gender;
        }

        public AgeBean getAge() {
            return age;
        }

        public void setAge(AgeBean age) {
            this.age = age;
        }

        /**
         * Holds male and female strings alongside gender_type; nothing here ties gender_type to
         * either field.
         */
        public static class GenderBean  implements Serializable{
            private String male;
            private String female;
            private String gender_type;

            public String getFemale() {
                return female;
            }

            public void setFemale(String female) {
                this.female = female;
            }

            public String getMale() {
                return male;
            }

            public void setMale(String male) {
                this.male = male;
            }

            public String getGender_type() {
                return gender_type;
            }

            public void setGender_type(String gender_type) {
                this.gender_type = gender_type;
            }
        }

        /**
         * Holds child, middle and old strings alongside age_type, the same shape as GenderBean but
         * with three buckets.
         */
        public static class AgeBean  implements Serializable{
            private String child;
            private String middle;
            private String old;
            private String age_type;

            public String getAge_type() {
                return age_type;
            }

            public void setAge_type(String age_type) {
                this.age_type = age_type;
            }

            public String getChild() {
                return child;
            }

            public void setChild(String child) {
                this.child = child;
            }

            public String getMiddle() {
                return middle;
            }

            public void setMiddle(String middle) {
                this.middle = middle;
            }

            public String getOld() {
                return old;
            }

            public void setOld(String old) {
                this.old = old;
            }
        }
    }
}
