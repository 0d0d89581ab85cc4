/*
 * Shows the stored balance on a withdrawal screen and lets the user pick an amount and request a
 * withdrawal. The amount lives in the cash field and is set from the tag of whichever radio button
 * is checked. The withdraw image's click handler checks, in order, the network, that an amount is
 * chosen, the balance read through BidToolsPreference, and the result of Utils.getSimpleTime().
 * Only when all pass does it show a ProgressDialog; any failed check shows a toast instead.
 */
package com.android.fangkuaixyx;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.app.UmStatisticsUtils;
import com.android.dialog.ProgressDialog;

import java.text.DecimalFormat;

public class ActivityCash extends Activity {

    private TextView mTvCount;

    private ImageView mIvCash;

    private MyRadioGroup myRadioGroup;

    private RadioButton radioButton;

    /**
     * Amount requested when the user has not changed the selection; it is replaced by the checked
     * button's tag string, and it must stay parseable by Double.parseDouble at click time.
     */
    private String cash = "0.3";

    /**
     * Formats with at least one integer digit and exactly two decimals: 12.5 becomes "12.50", 0.3
     * becomes "0.30".
     */
    DecimalFormat df = new DecimalFormat("######0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags are set before the content view is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash);

        mTvCount = findViewById(R.id.tv_user_gold_num);
        mIvCash = findViewById(R.id.cash_gif);
        radioButton = findViewById(R.id.radio_button_one);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The first option is checked before the group listener is registered below, so this
        // initial check cannot reach the listener and cash keeps its default.
        radioButton.setChecked(true);
        myRadioGroup = findViewById(R.id.cash_money_list_view);
        myRadioGroup.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                // Looks up the checked button by id and takes its tag as the amount, so each
                // button in the group needs a tag.
                RadioButton radioButton = findViewById(checkedId);
                cash=radioButton.getTag().toString();

            }
        });
        // getMoney returns "0" when nothing is stored, so a fresh install shows "0.00".
        mTvCount.setText(df.format(Double.parseDouble(BidToolsPreference.getMoney(ActivityCash.this))));
        mIvCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks stop at the first failure, each with its own toast: network, then a
                // selected amount, then enough balance, then the time check.
                if (netWorkCheck(ActivityCash.this)) {
                    if (cash != null) {
                        // Compared numerically: a balance of "0.25" against cash "0.3" gives 0.25
                        // < 0.3 and shows the insufficient-balance toast; equal values pass.
                        if (BidToolsPreference.getMoney(ActivityCash.this) != null && Double.parseDouble(BidToolsPreference.getMoney(ActivityCash.this)) < Double.parseDouble(cash)) {
                            Toast.makeText(ActivityCash.this, "余额不足", Toast.LENGTH_SHORT).show();
                        } else {
                            // The request dialog opens only when Utils.getSimpleTime() returns
                            // exactly "00"; otherwise the toast says requests are accepted only on
                            // the hour.
                            if (Utils.getSimpleTime().equals("00")) {
                                new ProgressDialog(ActivityCash.this).show();
                            } else {
                                Toast.makeText(ActivityCash.this, "只有整点可以申请提现", Toast.LENGTH_SHORT).show();
                            }
                        }


                    } else {
                        Toast.makeText(ActivityCash.this, "请选择提现金额", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ActivityCash.this, "未检测到网络链接，请检查网络!", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }

    /**
     * Returns true only when an active network exists and reports connected; with no active
     * network it returns false.
     */
    public static boolean netWorkCheck(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            return networkInfo.isConnected();
        }
        return false;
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
