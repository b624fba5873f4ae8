/*
 * Hosts the main screen: a navigation drawer swaps fragments into one container and also handles
 * the rate, more-apps and exit actions, while back must be pressed twice to leave. On the first
 * launch, detected by a missing flag in default SharedPreferences, it clears the flag and copies
 * every built-in exercise from Data into the DatabaseHelper singleton, which later screens then
 * read from. It also loads a banner and one interstitial, requested 7 seconds after creation and
 * shown as soon as it loads.
 */
package com.talretix.exercisebybodyparts_backcheckshoulder.activites;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.talretix.exercisebybodyparts_backcheckshoulder.R;
import com.talretix.exercisebybodyparts_backcheckshoulder.datas.Data;
import com.talretix.exercisebybodyparts_backcheckshoulder.datas.DatabaseHelper;
import com.talretix.exercisebybodyparts_backcheckshoulder.fragments.AboutFragment;
import com.talretix.exercisebybodyparts_backcheckshoulder.fragments.FavoriteFragment;
import com.talretix.exercisebybodyparts_backcheckshoulder.fragments.HomeFragment;
import com.talretix.exercisebybodyparts_backcheckshoulder.models.ListItem;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {


    private DrawerLayout drawer;
    private NavigationView navigationView;
    private DatabaseHelper helper;
    private SharedPreferences sharedPreferences;
    /**
     * Preference key for the first-run flag; its absence reads as true, and it is written false
     * just before the seed data is copied.
     */
    private static final String FIRST_RUN_KEY = "StartApp";
    private InterstitialAd interstitialAd;
    private Handler handler = new Handler();
    private Runnable runnable;
    private AdView bannerAds;

    private void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        helper = DatabaseHelper.getInstance(this);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        bannerAds = findViewById(R.id.bannerAds);
        AdRequest bannerAdRequest = new AdRequest.Builder().build();
        bannerAds.loadAd(bannerAdRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_unit_id_Interstitial));

        final AdRequest interstitialAdRequest = new AdRequest.Builder().build();

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });
        // This runnable does not re-post itself, so only one interstitial request is made per
        // creation of this activity.
        handler.postDelayed(runnable = new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd(interstitialAdRequest);
            }
        }, 7000);

        //method to run first time
        if (isFirstTimeRun()) {
            // apply() saves the flag asynchronously, while the copy that follows runs on the main
            // thread and inserts every entry before the home fragment is set.
            SharedPreferences.Editor editor = sharedPreferences.edit().putBoolean(FIRST_RUN_KEY, false);
            editor.apply();
            copyData();
        }

        drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer icon to the drawer, and syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        //call first fragment
        setFragment(new HomeFragment());
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        //close drawer
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }

        // Each drawer id maps to one action; the fragment entries mark themselves checked by hand
        // because this method returns false.
        switch (item.getItemId()) {

            case R.id.nav_recipes:
                setFragment(new HomeFragment());
                item.setChecked(true);
                break;
            case R.id.nav_favorite:
                setFragment(new FavoriteFragment());
                item.setChecked(true);
                setToolbarTitle("Favorite Recipes");
                break;

            case R.id.nav_about_us:
                setFragment(new AboutFragment());
                item.setChecked(true);
                setToolbarTitle("About us");
                break;

            case R.id.nav_rate_us:
                try {
                    // The market: scheme opens the store app; if no activity can handle it,
                    // startActivity throws and the catch retries with the https address in a
                    // browser.
                    Uri rateUs = Uri.parse("market://details?id=com.talretix.backcheckshoulderworkout");
                    startActivity(new Intent(Intent.ACTION_VIEW, rateUs));
                } catch (Exception e) {
                    Uri rateUs = Uri.parse("https://play.google.com/store/apps/details?id=com.talretix.backcheckshoulderworkout");
                    startActivity(new Intent(Intent.ACTION_VIEW, rateUs));
                }
                break;

            case R.id.nav_share:
                try {
                    // Same market-then-web fallback, pointing at the developer's page rather than
                    // this app's listing.
                    Uri moreApps = Uri.parse("market://developer?id=Torpid+Lab");
                    startActivity(new Intent(Intent.ACTION_VIEW, moreApps));
                } catch (Exception e) {
                    Uri moreApps = Uri.parse("https://play.google.com/store/apps/developer?id=Torpid+Lab");
                    startActivity(new Intent(Intent.ACTION_VIEW, moreApps));
                }
                break;

            case R.id.nav_exit:
                // Yes finishes this activity; Cancel only dismisses the dialog. builder.show()
                // builds and shows its own dialog, so the create() result is not used.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Exit Application!");
                builder.setMessage(" Do you really want to exit?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
                builder.show();
                break;
        }
        // Returning false tells NavigationView not to highlight the item itself, which is why the
        // setChecked calls above are needed.
        return false;
    }

    //data copy method from Data class
    public void copyData() {
        // Calls addItem once for every entry of Data.allData. It is only reached on the first
        // run.
        ArrayList<ListItem> dataList = Data.allData(this);
        // Rows are inserted in list order with name, image URL, body parts, equipment, level and
        // details.
        for (ListItem listItem : dataList) {
            //add items to the database
            helper.addItem(listItem.getName(), listItem.getImageUrl(), listItem.getBodyParts(), listItem.getEquipment(), listItem.getExerciseLevel(), listItem.getDetails());
        }
    }

    //set action bar title method
    private void setToolbarTitle(String title) {
        // With no action bar attached the title is left unchanged instead of failing.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }


    //set fragments method with exceptions
    public void setFragment(Fragment fragment) {
        try {
            // replace swaps whatever fragment sits in container_layout for the new one; a commit
            // after the state has been saved throws IllegalStateException, which the catch only
            // logs.
            getSupportFragmentManager().beginTransaction().replace(R.id.container_layout, fragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Toast press twice to Exit method
    long pressedTime;

    @Override
    public void onBackPressed() {
        long t = System.currentTimeMillis();
        // pressedTime starts at 0, so the first press shows the toast. Example: a press at t=10000
        // stores 10000; a press at 10900 is 900 ms later and finishes, while one at 12000 is 2000
        // ms later, toasts again and restarts the window.
        if (t - pressedTime > 1500) {
            Toast.makeText(getBaseContext(), "Press again for Exit", Toast.LENGTH_SHORT).show();
            pressedTime = t;
        } else {
            finish();
        }
    }

    //return the boolean value of isFirstTimeRun
    private boolean isFirstTimeRun() {
        // Defaults to true, so a fresh install with no stored key counts as a first run.
        return sharedPreferences.getBoolean(FIRST_RUN_KEY, true);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Removes the show-on-load callback, so an interstitial that finishes loading after this
        // point is not shown from here.
        interstitialAd.setAdListener(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the delayed load if the activity is destroyed within the first 7 seconds.
        handler.removeCallbacks(runnable);
    }

}
