/*
 * Shows a 60-second countdown of a random number that drops each second, then dismisses itself and
 * opens CashEndDialog. The timer starts in onCreate, and both the cancel text and dismiss cancel
 * it. CashEndDialog therefore appears only when the timer ends or a tick ends it early.
 */
package com.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.android.fangkuaixyx.Utils;
import com.android.xyx.xmxx2.R;

public class ProgressDialog extends Dialog {

    int countMin = 600;
    int countMax = 800;

    int decrementMin = 1;
    int decrementMax = 10;

    private Context mContext;
    private TextView mTvCount;
    private int count;
    public ProgressDialog(Context context) {
        super(context, R.style.PlayDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_dialog);
        // The value lies in (600, 800]; with random 0.5 the dialog starts at 700.
        count = (int) (Math.random() * (countMin - countMax) + countMax);
        mTvCount = findViewById(R.id.tv_count);
        mTvCount.setText(""+count);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.tv_cancl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss() cancels the timer as well, so no CashEndDialog follows.
                countDownTimer.cancel();
                dismiss();
            }
        });
        countDownTimer.start();
    }

    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long l) {
            // Unless Utils.getSimpleTime returns "00", any tick finishes the countdown at once.
            // The rest of that tick still runs afterwards and updates the text of the dismissed
            // dialog.
            if (!(Utils.getSimpleTime().equals("00"))) {
                countDownTimer.onFinish();
                countDownTimer.cancel();
            }
            // Drops by 1 to 9 per tick, and by 10 only when Math.random returns 0. With 0.5: 10 −
            // 4.5 = 5.5 → 5.
            int decrement = (int) (Math.random() * (decrementMin - decrementMax) + decrementMax);
            count -= decrement;
            mTvCount.setText(""+count);
        }

        @Override
        public void onFinish() {
            dismiss();
            new CashEndDialog(mContext).show();
        }
    };

    @Override
    public void dismiss() {
        // Back also dismisses the dialog; stop the timer so onFinish cannot show CashEndDialog.
        countDownTimer.cancel();
        super.dismiss();
    }

}
