/*
 * Drives the details screen end to end: a level list is opened from MainActivity, its first
 * exercise row is tapped, and the started DetailsActivity is checked for its texts, picture,
 * favourite heart, share intent and ads. Favourite changes are read back both from DatabaseHelper
 * and from the level list after it resumes. The last tests cover the banner on each screen,
 * running the ad timers, and hiding native ads when there is no network.
 */
package com.talretix.exercisebybodyparts_backcheckshoulder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.talretix.exercisebybodyparts_backcheckshoulder.activites.DetailsActivity;
import com.talretix.exercisebybodyparts_backcheckshoulder.activites.MainActivity;
import com.talretix.exercisebybodyparts_backcheckshoulder.activites.ResultActivity;
import com.talretix.exercisebybodyparts_backcheckshoulder.datas.DatabaseHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DetailsActivityTest extends AppTestBase {

    /** Opens the Beginner list and taps its first exercise, at position 1. */
    private static DetailsActivity openFirstBeginner(ActivityController<ResultActivity> level) {
        // Position 1, not 0, because the level list puts a native ad at position 0, as at every
        // multiple of ITEMS_PER_AD.
        tapRow(level.get().findViewById(R.id.recycler_view), 1);
        return startNext(level.get(), DetailsActivity.class).get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int iconOf(View root, int id) {
        // Reads which drawable resource the image view was given, so the heart state can be
        // compared by resource id.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aRowOpensItsDetailsAndPicture() throws Exception {
        DetailsActivity activity = openFirstBeginner(ResultActivityTest.openLevel(startMain(), 0));
        View decor = activity.getWindow().getDecorView();
        // The tapped Beginner row passes its database id to details as the ID extra.
        assertEquals(1, activity.getIntent().getIntExtra("ID", -1));
        assertEquals("Push-Up", text(decor, R.id.ex_name));
        assertEquals("Chest, Triceps, Front Shoulders", text(decor, R.id.ex_body_parts));
        assertEquals("Body weight", text(decor, R.id.ex_equipments));
        assertTrue(text(decor, R.id.ex_details).startsWith("Hands a little wider"));

        ImageView picture = activity.findViewById(R.id.ex_image);
        // Picasso hands loaded pictures to the main thread in batches, 200 ms apart.
        for (int i = 0; i < 100 && picture.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(picture.getDrawable());
    }

    @Test
    public void theHeartTogglesTheFavouriteEverywhere() {
        ActivityController<ResultActivity> level = ResultActivityTest.openLevel(startMain(), 0);
        DetailsActivity activity = openFirstBeginner(level);
        DatabaseHelper helper = DatabaseHelper.getInstance(activity);
        View decor = activity.getWindow().getDecorView();
        // A fresh table has no favourites, so the heart starts empty.
        assertEquals(R.drawable.not_fav_icon, iconOf(decor, R.id.ex_fav_button));

        activity.findViewById(R.id.ex_fav_button).performClick();
        idle();
        assertEquals(1, helper.getFavoriteById(1));
        assertEquals(R.drawable.fav_icon, iconOf(decor, R.id.ex_fav_button));
        assertEquals("Added to favorite", text(decor, android.support.design.R.id.snackbar_text));

        // Pausing and resuming the level list makes it reload its rows, so the new flag shows on
        // the row at position 1, while the row at position 2 stays empty.
        level.pause().resume();
        idle();
        RecyclerView list = level.get().findViewById(R.id.recycler_view);
        assertEquals(R.drawable.fav_icon, iconOf(list.findViewHolderForAdapterPosition(1).itemView, R.id.fav_image));
        assertEquals(R.drawable.not_fav_icon, iconOf(list.findViewHolderForAdapterPosition(2).itemView, R.id.fav_image));

        // A second tap clears the flag, and the icon and snackbar text change with it.
        activity.findViewById(R.id.ex_fav_button).performClick();
        idle();
        assertEquals(0, helper.getFavoriteById(1));
        assertEquals(R.drawable.not_fav_icon, iconOf(decor, R.id.ex_fav_button));
        assertEquals("Delete from favorite", text(decor, android.support.design.R.id.snackbar_text));
    }

    @Test
    public void shareSendsTheExerciseAsTextThroughAChooser() {
        DetailsActivity activity = openFirstBeginner(ResultActivityTest.openLevel(startMain(), 0));
        activity.findViewById(R.id.ex_share_button).performClick();

        // Share goes through a chooser, so the send intent sits inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text starts with an Exercise Name label and the name, followed by a space and
        // the details.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Exercise Name: Push-Up Hands a little wider"));
    }

    @Test
    public void everyScreenHasABannerAndTheInterstitialTimersRunThroughTheStandIn() {
        MainActivity main = startMain();
        ActivityController<ResultActivity> level = ResultActivityTest.openLevel(main, 0);
        DetailsActivity details = openFirstBeginner(level);
        // Each of the three screens has its own banner view under the same id.
        for (Activity activity : new Activity[]{main, level.get(), details}) {
            assertTrue(activity.findViewById(R.id.bannerAds) instanceof AdView);
        }
        // Main loads its interstitial at 7 s, details at 20 s and then every 100 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(130));
        assertFalse(details.isFinishing());
    }

    @Test
    public void nativeAdsShowOnlyWithAConnection() {
        MainActivity main = startMain();
        DetailsActivity online = openFirstBeginner(ResultActivityTest.openLevel(main, 0));
        ViewGroup container = online.findViewById(R.id.details_native_ad);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(container.getChildAt(0) instanceof NativeExpressAdView);

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, CheckInternetConnection answers false, so screens opened from
        // here on hide their native ads.
        shadowOf(manager).setActiveNetworkInfo(null);
        // The level is opened again from the same main screen, because the earlier intent was
        // already taken.
        ActivityController<ResultActivity> level = ResultActivityTest.openLevel(main, 0);
        RecyclerView list = level.get().findViewById(R.id.recycler_view);
        // The ad row stays at position 0 but is hidden, so the exercise rows keep their positions
        // and the tap at 1 still opens Push-Up.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.getVisibility());
        DetailsActivity offline = openFirstBeginner(level);
        assertEquals(View.GONE, offline.findViewById(R.id.details_native_ad).getVisibility());
    }
}
