// Stand-in for the XLX voice-ad SDK, an ad service.
package com.xlx.speech.voicereadsdk.entrance;

import com.xlx.speech.voicereadsdk.bean.*;

public interface VoiceAdListener {
    void onAdShow();

    void onAdError(int errorCode);

    void onAdClose();

    void onRewardVerify(String rewardTagId, float iCPM, int orderAmount, boolean isEffective);

    AdReward getRewardInfo(float iCPM, AdReward reward, int orderAmount, boolean isEffective);
}
