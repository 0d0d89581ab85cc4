package com.android.fangkuaixyx;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part of the README's start command, not a test: Robolectric creates App from the
 * manifest and launches the launcher activity named by -Dscreen, then this prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class HostLaunch {

    @Test
    public void launch() throws Exception {
        Class<? extends Activity> screen = Class.forName("com.android.fangkuaixyx."
                + System.getProperty("screen", "ActivityCash")).asSubclass(Activity.class);
        print(Robolectric.buildActivity(screen).setup().get().getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = indent + view.getClass().getSimpleName();
        try {
            line += view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            line += " #" + view.getId();
        }
        System.out.println(line + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
