/*
 * Tests ResultActivity, the list of one level's exercises: its toolbar title and colour per level,
 * the mix of exercise rows and native ad slots, the up button, the scroll position across a pause,
 * and whether bound rows leave cursors open. Levels are opened by tapping a card on MainActivity
 * and following the started intent. The item list is read by reflection so the slots can be
 * checked without layout.
 */
package com.talretix.exercisebybodyparts_backcheckshoulder;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.StrictMode;
import android.os.strictmode.Violation;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.NativeExpressAdView;
import com.talretix.exercisebybodyparts_backcheckshoulder.activites.MainActivity;
import com.talretix.exercisebybodyparts_backcheckshoulder.activites.ResultActivity;
import com.talretix.exercisebybodyparts_backcheckshoulder.models.ListItem;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ResultActivityTest extends AppTestBase {

    /**
     * Package-visible so that DetailsActivityTest opens levels the same way; card is the adapter
     * position: 0 Beginner, 1 Intermediate, 2 Advanced.
     */
    static ActivityController<ResultActivity> openLevel(MainActivity main, int card) {
        RecyclerView cards = main.findViewById(R.id.container_layout).findViewById(R.id.recycler_view);
        tapRow(cards, card);
        return startNext(main, ResultActivity.class);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> items(ResultActivity activity) throws Exception {
        // Reads the activity's private item list, the same list whose size the adapter reports.
        Field field = ResultActivity.class.getDeclaredField("mRecyclerViewItems");
        field.setAccessible(true);
        return (List<Object>) field.get(activity);
    }

    @Test
    public void aCardOpensItsLevelWithThemeTitleAndAdSlots() throws Exception {
        MainActivity main = startMain();
        String[] levels = {"Beginner", "Intermediate", "Advanced"};
        int[] colours = {R.color.bgColorPrimary, R.color.inColorPrimary, R.color.advColorPrimary};
        // Rows per level in the bundled data; together they make the table's 18 rows.
        int[] rows = {8, 5, 5};
        for (int card = 0; card < 3; card++) {
            ResultActivity activity = openLevel(main, card).get();
            Toolbar toolbar = activity.findViewById(R.id.toolbar);
            assertEquals(levels[card], toolbar.getTitle());
            assertEquals(ContextCompat.getColor(activity, colours[card]), ((ColorDrawable) toolbar.getBackground()).getColor());

            List<Object> items = items(activity);
            // Eight rows need a second ad slot, while five fit beside one: Beginner gives 8 plus
            // 2, 10 items, and the others give 5 plus 1, 6 items.
            int ads = rows[card] > 7 ? 2 : 1;
            assertEquals(rows[card] + ads, items.size());
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            assertEquals(items.size(), list.getAdapter().getItemCount());
            for (int i = 0; i < items.size(); i++) {
                // Ad slots sit at every multiple of ITEMS_PER_AD, and every other slot holds an
                // exercise of the opened level.
                if (i % ResultActivity.ITEMS_PER_AD == 0) {
                    assertTrue(items.get(i) instanceof NativeExpressAdView);
                } else {
                    assertEquals(levels[card], ((ListItem) items.get(i)).getExerciseLevel());
                }
            }
        }
    }

    @Test
    public void intermediateTitleIsBlackAndUpGoesBack() {
        ResultActivity activity = openLevel(startMain(), 1).get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        TextView title = null;
        // The title is taken as the last text view among the toolbar's children.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof TextView) {
                title = (TextView) toolbar.getChildAt(i);
            }
        }
        assertEquals("Intermediate", title.getText().toString());
        assertEquals(Color.BLACK, title.getCurrentTextColor());

        // A home menu item, as the up arrow sends, closes the activity.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scrollPositionIsKeptAcrossPauseAndResume() {
        ActivityController<ResultActivity> controller = openLevel(startMain(), 0);
        RecyclerView list = controller.get().findViewById(R.id.recycler_view);
        // The list is measured and laid out by hand at a fixed 320 by 200 pixels, so the scroll
        // changes which rows are visible.
        list.scrollToPosition(6);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 200);
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        // A value above 0 shows that the scroll took effect before the pause.
        assertTrue(first > 0);

        // The rows are refreshed on resume, yet the same first row must stay visible.
        controller.pause().resume();
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 200);
        assertEquals(first, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void boundRowsLeaveNoCursorOpen() {
        List<Violation> leaks = new ArrayList<>();
        // Leaked database objects are reported to the listener; Runnable::run delivers each report
        // on the calling thread straight into leaks.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects()
                .penaltyListener(Runnable::run, leaks::add).build());
        RecyclerView list = openLevel(startMain(), 0).get().findViewById(R.id.recycler_view);
        // More than one child means exercise rows were bound, not just the ad.
        assertTrue(list.getChildCount() > 1);
        for (int i = 0; i < 5; i++) {
            // Collection and finalisation are repeated because a leaked cursor is reported only
            // when its finaliser runs.
            System.gc();
            System.runFinalization();
        }
        assertEquals(new ArrayList<Violation>(), leaks);
    }
}
