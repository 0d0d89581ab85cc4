/*
 * Shows a red-envelope reward dialog; type 1 switches its texts to the daily-login wording. The
 * open button plays a rewarded video through TTAdCsjUtils. When that video closes, openHb adds a
 * random 0.10 to 0.50 to the balance in BidToolsPreference and swaps the closed-envelope view for
 * the detail view. A 3-second timer started in onCreate reveals the close button. Closing after
 * opening calls the NextListener; closing before opening loads a full-screen or express ad
 * instead. Back and outside touches are ignored, and the context must be an Activity because every
 * ad call casts it.
 */
package com.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.csj.TTAdManagerHolder;
import com.android.fangkuaixyx.BidToolsPreference;
import com.android.fangkuaixyx.TTAdCsjUtils;
import com.android.xyx.xmxx2.R;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NextHbDialog extends Dialog {
    private FrameLayout mFlHbOpen;
    private FrameLayout mFlHbDetail;
    private ImageView mIvOpen;
    private ImageView mIvNext;
    private TTAdNative mTTAdNative;
    //奖励随机数
    private int moneyMin = 10;
    private int moneyMax = 50;
    private int adChoiceMin = 1;
    private int adChoiceMax = 9;
    private Context mContext;
    private NextListener nextListener;
    private ImageView mIvClose;
    private boolean isOpen = false;
    /**
     * US symbols keep '.' as the decimal separator, so openHb can parse the formatted string back
     * with Double.parseDouble.
     */
    DecimalFormat df = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
    private TextView mTvMoney;
    private int type = 0;//0为通关红包 1为签到红包
    private TextView mTvMiit;
    private TextView mTvContent;

    public NextHbDialog(Context context, NextListener nextListener) {
        super(context, R.style.PlayDialog);
        this.nextListener = nextListener;
        this.mContext = context;
    }

    public NextHbDialog(Context context, NextListener nextListener, int type) {
        super(context, R.style.PlayDialog);
        this.nextListener = nextListener;
        this.mContext = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_hongbao_dialog);
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        TTAdManagerHolder.get().requestPermissionIfNecessary(mContext);
        mTTAdNative = ttAdManager.createAdNative(mContext.getApplicationContext());
        mFlHbOpen = findViewById(R.id.layout_login_hb_show);
        mTvMiit = findViewById(R.id.tv_pass_bottom);
        mTvContent = findViewById(R.id.tv_hongbao_gongxi);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        if (type == 1) {
            mTvContent.setText("获得登录红包");
            mTvMiit.setText("每日登录可获得红包");
        }
        mFlHbDetail = findViewById(R.id.layout_login_hb_detail);
        mTvMoney = findViewById(R.id.tv_double_money);
        mIvOpen = findViewById(R.id.iv_login_hb_open);
        mIvNext = findViewById(R.id.btn_continue_game);
        //生成广告选择的随机数 偶数加载全屏视频广告 奇数加载模板广告
        int adChoice = (int) (Math.random() * (adChoiceMin - adChoiceMax) + adChoiceMax);
        mIvClose = findViewById(R.id.iv_login_close);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Before the envelope is opened, no next() is sent. One of the two ads is loaded
                // instead, and only for type 0 or 1.
                if (isOpen) {
                    nextListener.next();
                } else {
                    if (type == 0 || type == 1) {
                        if (adChoice % 2 == 0) {
                            TTAdCsjUtils.loadTTFullScreenVideoAd(mTTAdNative, (Activity) mContext);
                        } else {
                            TTAdCsjUtils.loadExpressAd(mTTAdNative, (Activity) mContext);
                        }
                    }
                }
            }
        });
        mIvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                nextListener.next();
            }
        });
        mIvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // openHb runs only from the video's close callback, so the reward is granted after
                // the rewarded video is closed.
                TTAdCsjUtils.loadAd(mTTAdNative, (Activity) mContext, new TTAdCsjUtils.onRewardVideoListener() {
                    @Override
                    public void close() {
                        openHb();
                    }
                });
            }
        });
        countDownTimer.start();
    }

    private void openHb() {
        isOpen = true;
        // Gives a value in (10, 50], which /100 turns into (0.10, 0.50]. With random 0.25: 50 − 10
        // = 40 → 0.4.
        Double aDouble = (moneyMin - moneyMax) * Math.random() + moneyMax;
        Double c = aDouble / 100;
        // Rounds to two decimals with DecimalFormat's default half-even mode, e.g. 0.3456 → "0.35"
        // → 0.35, so the stored and shown amounts match.
        c = Double.parseDouble(df.format(c));
        BidToolsPreference.addMoney(mContext, c);
        mTvMoney.setText("" + c);
        mFlHbOpen.setVisibility(View.GONE);
        mFlHbDetail.setVisibility(View.VISIBLE);
    }

    /**
     * Runs once for 3 seconds and its ticks do nothing. The close button becomes visible only at
     * the end, so the user cannot close the dialog during the first 3 seconds.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            mIvClose.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public void dismiss() {
        // Cancelling here stops a pending timer from touching the close button after the dialog is
        // gone.
        countDownTimer.cancel();
        super.dismiss();
    }

    public interface NextListener {
        void next();
    }
}
