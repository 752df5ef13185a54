/*
 * Resolves the launcher activity from the package manager and builds it with the launch intent.
 * For every fragment the activity holds, it prints the class name and row count, then each row's
 * text as flattened by rowText. Output goes to standard out and nothing is asserted.
 */
package com.pririra.precious;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host here, Robolectric: launches the manifest's launcher activity and
 * prints each row of the lists it shows. Not a test; run it with `mvn -B -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Taking the launcher from the manifest means a different launcher activity is picked up
        // without changes, as long as it is a FragmentActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.pririra.precious");
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(FragmentActivity.class), launch)
                .setup().get();
        // Every fragment is cast to ListFragment, so a fragment that is not a list stops the run
        // with ClassCastException.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            ListView list = ((ListFragment) fragment).getListView();
            System.out.println(fragment.getClass().getSimpleName() + ": " + list.getAdapter().getCount() + " rows");
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                System.out.println("  " + rowText(list.getAdapter().getView(i, null, list)));
            }
        }
    }

    /**
     * Walks the row depth-first: a TextView returns its text, a ViewGroup joins its children's
     * text in child order, and any other view gives an empty string. For example, a group holding
     * TextViews "a" and "b" yields "a b".
     */
    private static String rowText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        // The instanceof check in the loop condition makes a plain View skip the loop instead of
        // failing the cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(' ').append(rowText(((ViewGroup) view).getChildAt(i)));
        }
        // trim() removes the space added before the first child; empty children can still leave
        // double spaces inside the text.
        return text.toString().trim();
    }
}
