// Stand-in for the XLX voice-ad SDK, an ad service.
package com.xlx.speech.voicereadsdk.entrance;

public interface VoiceAdLoadListener {
    void onAdLoadSuccess(float eCPM, int readNum, int maxReadNum);

    void onAdLoadError(int errorCode, String errorMsg);
}
