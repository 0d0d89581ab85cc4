/*
 * Drives a screen of six envelope entries using two counters kept in BidToolsPreference: the
 * remaining ad-view count and the today count shown in mTvCount. Watching a reward ad through
 * TTAdCsjUtils either regenerates the six entries or moves one unit from the ad count to the today
 * count. The entries live in arrayId, which is passed by reference to HongbAdapter. The adapter
 * signals changes through OnReshCount, and the activity then re-reads the today count from
 * preferences.
 */
package com.android.fangkuaixyx;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.app.UmStatisticsUtils;
import com.android.bean.HbBean;
import com.android.csj.TTAdManagerHolder;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;

import java.util.ArrayList;

public class ActivityHb extends Activity {
    private ImageView mIvNext, mIvAdd;

    private RecyclerView mRvList;

    private TextView mTvCount;

    private TTAdNative mTTAdNative;

    private int count = 0;

    /**
     * One list instance is handed to the adapter. initArrayId clears and refills it rather than
     * assigning a new list, so notifyDataSetChanged refers to the refilled contents.
     */
    private ArrayList<HbBean> arrayId = new ArrayList<>();

    private HongbAdapter hongbAdapter;

    /**
     * Bounds for the generated ids; initArrayId shows how they yield values from 10000 to 99999.
     */
    int minId = 10000;
    int maxId = 99999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rob_hb);
        // Both counters are stored under date-prefixed keys, so a null read means nothing is
        // stored yet for the current Utils.getSimpleDate(). The seeds of 7 ad views and 3 uses are
        // written before mTvCount reads the today count.
        if (BidToolsPreference.getLookCount(ActivityHb.this) == null) {
            BidToolsPreference.setLookCount(ActivityHb.this, "7");
        }
        if (BidToolsPreference.getTodayCount(ActivityHb.this) == null) {
            BidToolsPreference.setTodayCount(ActivityHb.this, "3");
        }
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        // mTTAdNative is shared by both ad buttons below.
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvCount = findViewById(R.id.tv_rob_last_count);
        mTvCount.setText(BidToolsPreference.getTodayCount(ActivityHb.this));
        mIvNext = findViewById(R.id.iv_change_next);
        mIvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entries regenerate only in the close callback, after the reward ad is
                // dismissed, not when the button is pressed.
                TTAdCsjUtils.loadAd(mTTAdNative, ActivityHb.this, new TTAdCsjUtils.onRewardVideoListener() {
                    @Override
                    public void close() {
                        initArrayId();
                        hongbAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
        mIvAdd = findViewById(R.id.iv_add_chance);
        mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gates on the remaining ad count; at 0 the toast says today's chances are used
                // up. The counter itself changes only in close(), after the ad is dismissed.
                if (Integer.parseInt(BidToolsPreference.getLookCount(ActivityHb.this)) > 0) {
                    TTAdCsjUtils.loadAd(mTTAdNative, ActivityHb.this, new TTAdCsjUtils.onRewardVideoListener() {
                        @Override
                        public void close() {
                            // Moves one unit between the counters and writes both back as strings:
                            // starting from 7 and 3, one closed ad leaves 6 and 4, and the label
                            // then shows 4.
                            BidToolsPreference.setLookCount(ActivityHb.this, Integer.parseInt(BidToolsPreference.getLookCount(ActivityHb.this)) - 1 + "");
                            BidToolsPreference.setTodayCount(ActivityHb.this, Integer.parseInt(BidToolsPreference.getTodayCount(ActivityHb.this)) + 1 + "");
                            mTvCount.setText(BidToolsPreference.getTodayCount(ActivityHb.this));
                        }
                    });
                } else {
                    Toast.makeText(ActivityHb.this, "今日次数已用完，请明日再来!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mRvList = findViewById(R.id.rob_info_list);

        // Fills arrayId before the adapter is built, so the first layout already has six entries.
        initArrayId();
        hongbAdapter = new HongbAdapter(this, arrayId, new HongbAdapter.OnReshCount() {
            @Override
            public void onResh() {
                mTvCount.setText(BidToolsPreference.getTodayCount(ActivityHb.this));
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRvList.setLayoutManager(layoutManager);
        mRvList.setAdapter(hongbAdapter);

    }

    /**
     * Replaces the list's contents with six unopened entries, each with a random five-digit id
     * string. Math.random() lies in [0, 1), so r * (10000 - 99999) + 99999 lies in (10000, 99999],
     * and the int cast gives 10000 to 99999; r = 0.5 yields 54999.5, stored as "54999". Ids can
     * repeat.
     */
    private void initArrayId() {
        arrayId.clear();
        for (int i = 0; i < 6; i++) {
            HbBean hbBean = new HbBean();
            hbBean.setId(((int) (Math.random() * (minId - maxId) + maxId)) + "");
            hbBean.setIsopen(false);
            arrayId.add(hbBean);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        UmStatisticsUtils.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmStatisticsUtils.onPause(this);
    }

}
