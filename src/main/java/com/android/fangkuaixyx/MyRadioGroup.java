/*
 * Makes radio buttons at any depth inside this layout act as one group, which a plain RadioGroup
 * does only for its direct children. After inflation it walks the view tree once, keeps every
 * RadioButton it finds and gives each a listener that unchecks the rest and reports the checked
 * button's id to the group's listener.
 */
package com.android.fangkuaixyx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A radio group whose buttons may sit in nested rows: checking one unchecks the others.
 */
public class MyRadioGroup extends LinearLayout {
    private final List<RadioButton> buttons = new ArrayList<>();

    private OnCheckedChangeListener onCheckedChangeListener;

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once after inflation, so buttons added later are not part of the group.
        addButtons(this);
    }

    private void addButtons(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                // The listener set next replaces any checked-change listener the button already
                // had.
                buttons.add((RadioButton) child);
                ((RadioButton) child).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        // Unchecking calls come back here with false, including those from the
                        // loop below, and stop at once, so the loop does not recurse.
                        if (!isChecked) {
                            return;
                        }
                        for (RadioButton other : buttons) {
                            if (other != button) {
                                other.setChecked(false);
                            }
                        }
                        if (onCheckedChangeListener != null) {
                            onCheckedChangeListener.onCheckedChanged(MyRadioGroup.this, button.getId());
                        }
                    }
                });
            } else if (child instanceof ViewGroup) {
                // Nested layouts are searched depth first, so buttons keep their tree order.
                addButtons((ViewGroup) child);
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }
}
