// Stand-in for the XLX voice-ad SDK, an ad service.
package com.xlx.speech.voicereadsdk.bean;

public class AdReward {
    private final float rewardCount;

    public AdReward(float rewardCount) {
        this.rewardCount = rewardCount;
    }

    public float getRewardCount() {
        return rewardCount;
    }
}
