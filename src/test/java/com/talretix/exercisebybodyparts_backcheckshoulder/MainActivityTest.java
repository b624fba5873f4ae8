/*
 * Tests MainActivity's home screen and navigation drawer: the three level cards, the first-start
 * copy of the bundled exercises, the favourites and about screens shown in the same container, the
 * store links with their web fallback, the exit dialog, the double back press and the way back
 * home. Drawer items are run through the menu. Lists are looked up inside the container so that
 * the current fragment's list is the one found.
 */
package com.talretix.exercisebybodyparts_backcheckshoulder;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.talretix.exercisebybodyparts_backcheckshoulder.activites.DetailsActivity;
import com.talretix.exercisebybodyparts_backcheckshoulder.activites.MainActivity;
import com.talretix.exercisebybodyparts_backcheckshoulder.datas.DatabaseHelper;
import com.talretix.exercisebybodyparts_backcheckshoulder.models.ListItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    private static void selectDrawerItem(MainActivity activity, int id) {
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        // Runs the item as if it had been tapped, without opening the drawer, then drains the
        // looper so the fragment change has been applied.
        navigationView.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    private static RecyclerView shownList(MainActivity activity) {
        // Looked up afresh each time because a fragment change puts a new list in the container.
        return activity.findViewById(R.id.container_layout).findViewById(R.id.recycler_view);
    }

    private static int rowCount(DatabaseHelper helper) {
        // Counts every exercise as the sum of the three level lists; the tests expect 18.
        return helper.getRowByLevel("Beginner").size() + helper.getRowByLevel("Intermediate").size()
                + helper.getRowByLevel("Advanced").size();
    }

    @Test
    public void homeShowsTheThreeLevelsAsColouredCards() {
        MainActivity activity = startMain();
        RecyclerView list = shownList(activity);

        String[] titles = {"Beginner", "Intermediate", "Advanced"};
        int[] colours = {R.color.bgColorPrimary, R.color.inColorPrimary, R.color.advColorPrimary};
        assertEquals(3, list.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            CardView card = (CardView) list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(titles[i], ((TextView) card.findViewById(R.id.main_title)).getText().toString());
            // Each card's background colour follows its level, in the same order as the titles.
            assertEquals(ContextCompat.getColor(activity, colours[i]), card.getCardBackgroundColor().getDefaultColor());
        }
    }

    @Test
    public void firstRunCopiesEveryBundledExerciseOnce() {
        startMain();
        DatabaseHelper helper = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(18, rowCount(helper));
        ListItem first = (ListItem) helper.getRowByLevel("Beginner").get(0);
        assertEquals("Push-Up", first.getName());
        assertEquals("Chest, Triceps, Front Shoulders", first.getBodyParts());
        assertEquals("Body weight", first.getEquipment());
        assertEquals("file:///android_asset/images/chest.png", first.getImageUrl());
        assertTrue(first.getDetails().startsWith("Hands a little wider"));

        // A second start, with the singleton still set, must not copy the bundled data again, so
        // the count stays 18.
        startMain();
        assertEquals(18, rowCount(helper));
    }

    @Test
    public void favoriteShowsTheFavouritesAndOpensTheirDetails() {
        // Built with a controller rather than startMain, so the test can pause and resume it
        // later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        DatabaseHelper helper = DatabaseHelper.getInstance(activity);
        // The favourites are set before the drawer item is chosen, so FavoriteFragment's onResume
        // finds them.
        helper.setFavoriteById(3, true);
        helper.setFavoriteById(10, true);

        selectDrawerItem(activity, R.id.nav_favorite);
        assertEquals("Favorite Recipes", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        RecyclerView list = shownList(activity);
        // Three items: the ad at position 0 and the two favourites.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView instanceof CardView);

        // Position 2 holds the second favourite, and its id, 10, travels to details as the ID
        // extra.
        tapRow(list, 2);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(10, details.getIntExtra("ID", -1));

        // Taken out of the favourites in details: gone on return.
        helper.setFavoriteById(10, false);
        // Pause and resume rerun the fragment's onResume, which reloads the favourites without the
        // one just cleared.
        controller.pause().resume();
        idle();
        assertEquals(2, shownList(activity).getAdapter().getItemCount());
    }

    @Test
    public void aboutShowsTheAboutText() {
        MainActivity activity = startMain();
        selectDrawerItem(activity, R.id.nav_about_us);
        assertEquals("About us", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // The about layout's text view is the first child the container holds.
        TextView about = (TextView) ((android.view.ViewGroup) activity.findViewById(R.id.container_layout)).getChildAt(0);
        assertEquals(activity.getString(R.string.about_text), about.getText().toString());
    }

    @Test
    public void rateUsAndMoreAppsOpenTheStoreOrItsWebPage() {
        MainActivity activity = startMain();
        selectDrawerItem(activity, R.id.nav_rate_us);
        assertEquals(Uri.parse("market://details?id=com.talretix.backcheckshoulderworkout"),
                shadowOf(activity).getNextStartedActivity().getData());
        selectDrawerItem(activity, R.id.nav_share);
        assertEquals(Uri.parse("market://developer?id=Torpid+Lab"), shadowOf(activity).getNextStartedActivity().getData());

        // No store app: only a browser takes the link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.talretix.backcheckshoulderworkout");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        selectDrawerItem(activity, R.id.nav_rate_us);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void exitAsksFirstThenFinishesOnYesOnly() {
        MainActivity activity = startMain();
        selectDrawerItem(activity, R.id.nav_exit);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No closes the dialog and leaves the activity running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // Yes on a second dialog finishes the activity.
        selectDrawerItem(activity, R.id.nav_exit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFinishesOnlyWhenPressedTwiceWithinOneAndAHalfSeconds() throws Exception {
        MainActivity activity = startMain();
        // The first press only shows the toast and opens the 1.5 s window.
        activity.onBackPressed();
        assertEquals("Press again for Exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // The app reads the wall clock, which the host does not fake.
        Thread.sleep(1600);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // This press falls within the window of the one before it, so the activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeItemBringsTheLevelsBack() {
        MainActivity activity = startMain();
        selectDrawerItem(activity, R.id.nav_about_us);
        // The home item puts the level cards back after another screen replaced them.
        selectDrawerItem(activity, R.id.nav_recipes);
        assertEquals(3, shownList(activity).getAdapter().getItemCount());
    }
}
