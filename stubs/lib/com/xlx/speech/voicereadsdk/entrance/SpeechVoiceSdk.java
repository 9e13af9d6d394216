// Stand-in for the XLX voice-ad SDK, an ad service: an empty resource id fails; else an ad loads, shows, rewards, closes.
package com.xlx.speech.voicereadsdk.entrance;

import android.app.*;
import android.text.*;
import com.xlx.speech.voicereadsdk.bean.*;

/**
 * Every load and show call is answered at once on the calling thread with a fixed eCPM of 1.5,
 * without contacting any ad service.
 */
public class SpeechVoiceSdk {
    private static final SpeechVoiceSdk AD_MANAGER = new SpeechVoiceSdk();
    private static final float ECPM = 1.5f;
    private AdSlot loaded;

    public static SpeechVoiceSdk getAdManger() {
        return AD_MANAGER;
    }

    public void loadVoiceAd(Activity activity, AdSlot adSlot, VoiceAdLoadListener listener) {
        if (TextUtils.isEmpty(adSlot.getResourceId())) {
            listener.onAdLoadError(1001, "广告位ID不能为空");
            return;
        }
        loaded = adSlot;
        listener.onAdLoadSuccess(ECPM, 1, 1);
    }

    public void showVoiceAd(Activity activity, VoiceAdListener listener) {
        listener.onAdShow();
        AdReward reward = listener.getRewardInfo(ECPM, new AdReward(ECPM), 1, true);
        listener.onRewardVerify(loaded.getResourceId(), reward.getRewardCount(), 1, true);
        loaded = null;
        listener.onAdClose();
    }
}
