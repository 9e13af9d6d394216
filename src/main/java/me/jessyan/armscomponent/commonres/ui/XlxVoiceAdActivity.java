/*
 * Loads and plays a voice-read reward ad from SpeechVoiceSdk for the ad resource id passed as
 * "codeId", and reports the earned reward back through the activity result. start launches it for
 * a result with request code 275. When the load succeeds, the SDK callback posts message 1 to a
 * WeakHandler, and handleMsg then calls showAd, so showing runs from the handler queue. Each
 * reward verification adds to totalReward and rewrites the result with RESULT_OK. A load error and
 * an ad close both end in releaseAndFinish, which clears pending messages before finishing.
 */
package me.jessyan.armscomponent.commonres.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.xlx.speech.voicereadsdk.bean.AdReward;
import com.xlx.speech.voicereadsdk.bean.AdSlot;
import com.xlx.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.xlx.speech.voicereadsdk.entrance.VoiceAdListener;
import com.xlx.speech.voicereadsdk.entrance.VoiceAdLoadListener;

import me.jessyan.armscomponent.commonres.R;
import me.jessyan.armscomponent.commonsdk.entity.UserEntity;
import me.jessyan.armscomponent.commonsdk.utils.UserManager;
import me.jessyan.armscomponent.commonsdk.utils.WeakHandler;

/**
 * voice reward ad activity
 */
public class XlxVoiceAdActivity extends BaseActivity implements WeakHandler.IHandler {


    private Context context;
    private ProgressBar progressBar;


    /**
     * The SDK's readNum is stored here and its maxReadNum goes into surplusReadNum; both are
     * copied into the result intent as they are.
     */
    private int maxReadNum;
    private int surplusReadNum;
    private int stepCount = 1;
    private int maxRetries = 3;
    /**
     * One intent is reused, so each verification overwrites the extras with the latest totals.
     */
    private Intent resultIntent = new Intent();
    public static void start(Activity activity, String codeId) {
        Bundle bundle = new Bundle();
        bundle.putString("codeId", codeId);
        Intent intent = new Intent(activity, XlxVoiceAdActivity.class);
        intent.putExtras(bundle);
        // The caller's onActivityResult must match request code 275 to read the reward extras.
        activity.startActivityForResult(intent, 275);
    }


    /**
     * The handler holds this activity as its IHandler and delivers messages to handleMsg.
     */
    private final WeakHandler handler = new WeakHandler(this);

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_video_ad;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;

        Bundle bundleExtra = getIntent().getExtras();
        // With no extras the activity finishes without loading. With extras but no "codeId",
        // getString returns null and that null is still passed to loadAd.
        String codeId = "";
        if (bundleExtra != null) {
            codeId = bundleExtra.getString("codeId");
            initViews();
            loadAd(codeId);
        } else {
            releaseAndFinish();
        }
    }

    private void initViews() {
        progressBar = findViewById(R.id.progress_bar);
    }

    @Override
    public void handleMsg(Message msg) {
        // Only what == 1 is handled; that is the signal posted after a successful load.
        if (msg.what == 1) {
            showAd();
        }
    }


    public void loadAd(String codeId) {

        AdSlot.Builder builder = new AdSlot.Builder();
        AdSlot adSlot = builder.build();
        // The resource id is set on the slot after it is built, and so are the user fields.
        adSlot.setResourceId(codeId);
        UserEntity userBean = UserManager.getInstance().getUser();
        // User id and nickname are attached only when a user is present.
        if (null != userBean) {
            adSlot.setUserId(String.valueOf(userBean.getId()));
            adSlot.setNickname(userBean.getNickname());
        }

        SpeechVoiceSdk.getAdManger().loadVoiceAd(this, adSlot, new VoiceAdLoadListener() {

            @Override
            public void onAdLoadSuccess(float eCPM, int readNum, int maxReadNum) {
                XlxVoiceAdActivity.this.maxReadNum = readNum;
                XlxVoiceAdActivity.this.surplusReadNum = maxReadNum;
                LogUtils.d(String.format("eCPM：%.2f, maxReadNum：%d, surplusReadNum：%d", eCPM, readNum, maxReadNum));
                // Passes control to the handler instead of showing the ad inside the load
                // callback.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onAdLoadError(int errorCode, String errorMsg) {
                LogUtils.d(String.format("onAdLoadError errorCode：%d, errorMsg：%s", errorCode, errorMsg));
                // Shows a toast and finishes with no result set, so the caller gets
                // RESULT_CANCELED.
                showError(errorMsg);
                releaseAndFinish();
            }
        });
    }

    /**
     * Running sum of iCPM over every verification; for example, callbacks of 1.5 and 2.0 report a
     * reward of 3.5.
     */
    private float totalReward = 0;
    private void showAd() {
        SpeechVoiceSdk.getAdManger().showVoiceAd(this, new VoiceAdListener() {


            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdError(int errorCode) {
                // Errors while showing are only logged; the activity stays open until onAdClose.
                LogUtils.d(String.format("onAdError errorCode：%d ", errorCode));
            }

            @Override
            public void onAdClose() {
                // 广告关闭回调，如果要在广告结束时做什么处理可在这里处理
                releaseAndFinish();

            }


            @Override
            public void onRewardVerify(String rewardTagId, float iCPM, int orderAmount, boolean isEffective) {
                // Added whatever the value of isEffective.
                totalReward += iCPM;
                LogUtils.d(String.format("onRewardVerify tagId：%s, iCPM：%.2f. mReward: %.2f", rewardTagId, iCPM, totalReward));
                resultIntent.putExtra("isXlx", true);
                resultIntent.putExtra("reward", totalReward);
                resultIntent.putExtra("maxReadNum", maxReadNum);
                resultIntent.putExtra("surplusReadNum", surplusReadNum);
                // setResult runs on each verification; the values from the last call are what the
                // caller receives.
                XlxVoiceAdActivity.this.setResult(RESULT_OK, resultIntent);
            }

            @Override
            public AdReward getRewardInfo(float iCPM, AdReward reward, int orderAmount, boolean isEffective) {
                // Hands the SDK's reward back unchanged.
                return reward;
            }

        });
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    public void showError(@NonNull String message) {
        // An empty or null message skips the toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    public void releaseAndFinish() {
        if (handler != null) {
            // Dropping every queued message stops a pending message 1 from calling showAd after
            // the activity has finished.
            handler.removeCallbacksAndMessages(null);
        }
        finish();
    }

}
