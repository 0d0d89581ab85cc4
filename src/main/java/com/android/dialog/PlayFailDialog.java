/*
 * Shows a dialog with two buttons. Each one dismisses the dialog and then reports the choice,
 * onReplay or onJump, to the OnPlayFailListener given at construction.
 */
package com.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.xyx.xmxx2.R;

public class PlayFailDialog extends Dialog {
    private ImageView mIvReset;
    private ImageView mIvJump;
    private OnPlayFailListener onPlayFailListener;

    public PlayFailDialog(Context context, OnPlayFailListener onPlayFailListener) {
        super(context, R.style.PlayDialog);
        this.onPlayFailListener = onPlayFailListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pass_fail_view);
        mIvReset = findViewById(R.id.iv_replay_game);
        mIvJump = findViewById(R.id.iv_jump_pass);
        // Neither outside touch nor back closes it, so closing it from the screen always goes
        // through one of the two callbacks.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mIvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first takes this dialog off screen before the listener restarts or
                // shows something else. The listener must not be null.
                dismiss();
                onPlayFailListener.onReplay();
            }
        });
        mIvJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                onPlayFailListener.onJump();
            }
        });
    }

    public interface OnPlayFailListener {
        void onReplay();

        void onJump();
    }
}
