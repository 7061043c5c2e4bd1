/*
 * Callbacks a one-to-one session pushes to its screen: gift animations, remaining time and its
 * colour, participant profile, like states.
 */
package com.solvimex.bilinxing.business.onetoone;

public interface OneToOneListener {

    void showGiftAni(boolean isLeft, String gift_url);

    void showGiftAniBin(boolean isLeft, String giftName,String gift_id);

    void showRemainTime(String time);

    void showTruespeople(OneToOneImMessageBean message);

    void isRedTime(boolean isRed);

    void showIlikeYou();

    void changgeLike(int res);
}
