/*
 * Gives the app's Robolectric tests shared helpers: clearing the DatabaseHelper singleton before
 * each test, draining the main looper, starting MainActivity, following the last started intent
 * into the next activity, and tapping list rows. Each start helper idles the looper after setup,
 * so posted work such as list layout has run before a test looks at views.
 */
package com.talretix.exercisebybodyparts_backcheckshoulder;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.talretix.exercisebybodyparts_backcheckshoulder.activites.MainActivity;
import com.talretix.exercisebybodyparts_backcheckshoulder.datas.DatabaseHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up: each test starts with no DatabaseHelper instance, as a fresh app would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void resetDatabaseHelper() throws Exception {
        // The singleton field is cleared by reflection; without this, the helper built in an
        // earlier test would be reused by the next one.
        Field instance = DatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    protected static void idle() {
        // Runs every task already due on the main looper without advancing the fake clock, so
        // delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity that the last startActivity call asked for, as Android would. */
    protected static <T extends Activity> ActivityController<T> startNext(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    /** Taps the row shown at the given adapter position. */
    protected static void tapRow(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the row
        // must already be on screen.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
