/*
 * Shows a dialog with a random amount and that amount split across a random number of people. It
 * ignores outside touches, so its cancel text is the way to close it from the screen.
 */
package com.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.xyx.xmxx2.R;

public class CashEndDialog extends Dialog {
    private TextView mTvMoney;
    private TextView mTvPeople;

    int count;
    int countMin = 3;
    int countMax = 8;

    int money;
    int moneyMin = 990;
    int moneyMax = 1009;
    public CashEndDialog(Context context) {
        super(context, R.style.PlayDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cash_end);
        setCanceledOnTouchOutside(false);
        mTvMoney = findViewById(R.id.tv_money);
        mTvPeople = findViewById(R.id.tv_people);
        // The bounds are passed as low minus high, so the value lies in (3, 8]. Truncation gives 3
        // to 7, and 8 only if Math.random returns 0. With 0.5: 8 − 2.5 = 5.5 → 5.
        count = (int) (Math.random() * (countMin - countMax) + countMax);
        money = (int) (Math.random() * (moneyMin - moneyMax) + moneyMax);
        // Integer division drops the remainder, so 999 / 5 shows 199.
        mTvPeople.setText("" + money / count);
        mTvMoney.setText("" + money);
        findViewById(R.id.tv_cancl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
