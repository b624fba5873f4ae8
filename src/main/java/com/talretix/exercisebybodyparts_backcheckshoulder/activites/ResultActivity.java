/*
 * Lists the exercises of one level, named by the "Title" extra, in a RecyclerView themed per
 * level. onResume rebuilds the list from DatabaseHelper.getRowByLevel, inserts a
 * NativeExpressAdView every ITEMS_PER_AD positions, sizes those ads once the list has a width and
 * loads them one after another, each load starting when the previous one succeeds or fails.
 * onPause records the first visible row and its pixel offset so the next onResume can scroll back
 * to the same place.
 */
package com.talretix.exercisebybodyparts_backcheckshoulder.activites;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.talretix.exercisebybodyparts_backcheckshoulder.R;
import com.talretix.exercisebybodyparts_backcheckshoulder.adapters.ResultAdapter;
import com.talretix.exercisebybodyparts_backcheckshoulder.datas.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class ResultActivity extends AppCompatActivity  {

    /**
     * Stride between ad slots in the mixed list; because each insert shifts later rows, seven data
     * rows sit between consecutive ads.
     */
    public static final int ITEMS_PER_AD = 8;
    private static final String AD_UNIT_ID ="";
    /**
     * Height in dp for each Native Express ad.
     */
    private static final int NATIVE_EXPRESS_AD_HEIGHT = 140;

    /**
     * Holds data rows and ad views together, hence the Object element type; ResultAdapter is built
     * from this list.
     */
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    private RecyclerView recyclerView;
    private DatabaseHelper helper;
    private Toolbar toolbar;
    private ResultAdapter adapter;
    private String title;
    private AdView bannerAds;
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    /**
     * Saved scroll state: index of the first visible row and its top edge relative to the list
     * padding, in pixels.
     */
    int topOffset, positionIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title = getIntent().getStringExtra("Title");
        switch (title) {
            case "Beginner":
                setTheme(R.style.BeginnerTheme);
                break;
            case "Intermediate":
                setTheme(R.style.IntermediateTheme);
                break;
            case "Advanced":
                setTheme(R.style.AdvancedTheme);

        }

        setContentView(R.layout.result_activity_layout);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if(getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Only the Intermediate theme gets black title text; the other levels keep the theme's
        // default.
        if(title.equals("Intermediate")){
            toolbar.setTitleTextColor(Color.BLACK);
        }

        bannerAds = findViewById(R.id.bannerAds);
        AdRequest bannerAdRequest = new AdRequest.Builder().build();
        bannerAds.loadAd(bannerAdRequest);
    }

    private void addNativeExpressAds() {
            // The bound is re-read after each insert. Example with 10 rows: an ad at 0 makes size
            // 11, an ad at 8 makes size 12, then 16 > 12 ends the loop. An empty list gets a
            // single ad at 0.
            for (int i = 0; i <= mRecyclerViewItems.size(); i += ITEMS_PER_AD) {
            final NativeExpressAdView adView = new NativeExpressAdView(this);
            mRecyclerViewItems.add(i, adView);
        }
    }

    private void setUpAndLoadNativeExpressAds() {

        // Posting defers the work until the RecyclerView has been laid out, so getWidth() returns
        // its real width instead of 0.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {

                final float density = getResources().getDisplayMetrics().density;


                // Set the ad unit ID for all Native Express ads.
                    for (int i = 0; i <= mRecyclerViewItems.size(); i += ITEMS_PER_AD) {
                    final NativeExpressAdView adView =
                            (NativeExpressAdView) mRecyclerViewItems.get(i);
                    // Width is converted from pixels to dp; for example, 1080 px at density 3.0
                    // gives a 360 x 140 dp ad.
                    final AdSize adSize = new AdSize((int) (recyclerView.getWidth() / density), NATIVE_EXPRESS_AD_HEIGHT);
                    adView.setAdSize(adSize);
                    adView.setAdUnitId(getString(R.string.ad_unit_id_Recyclerview_native));
                }


                // Load the first Native Express ad in the items list.
                loadNativeExpressAd(0);
            }
        });

    }

    private void loadNativeExpressAd(final int index) {

        // Ends the chain once the index passes the list end; with ads at 0 and 8 in a 12-item
        // list, loading slot 8 calls in with 16 and stops here.
        if (index >= mRecyclerViewItems.size()) {
            return;
        }

        Object item = mRecyclerViewItems.get(index);
        if (!(item instanceof NativeExpressAdView)) {
            // Guards the cast below; a non-ad object at an ad index means the list and the ad
            // stride are out of step.
            throw new ClassCastException("Expected item at index " + index + " to be a Native"
                    + " Express ad.");
        }

        final NativeExpressAdView adView = (NativeExpressAdView) item;

        // Set an AdListener on the NativeExpressAdView to wait for the previous Native Express ad
        // to finish loading before loading the next ad in the items list.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                     loadNativeExpressAd(index + ITEMS_PER_AD);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The previous Native Express ad failed to load. Call loadNativeExpressAd()
                // again to try loading the next Native Express ad in the items list.
                Log.e("MainActivity", "The previous Native Express ad failed to load. Attempting to"
                        + " load the next Native Express ad in the items list.");
                loadNativeExpressAd(index + ITEMS_PER_AD);
            }
        });

        // Load the Native Express ad.
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                // Treats the toolbar's up arrow like the back button, closing this screen.
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Gives -1 when no row is visible, which onResume uses to skip restoring the scroll.
        positionIndex = linearLayoutManager.findFirstVisibleItemPosition();

        View startView = recyclerView.getChildAt(0);
        // The first child's top minus the top padding, negative when that row is partly scrolled
        // off; 0 when the list has no children.
        topOffset = (startView == null) ? 0 : (startView.getTop() - recyclerView.getPaddingTop());

    }

    @Override
    protected void onResume() {
        super.onResume();

        //database helper
        helper = DatabaseHelper.getInstance(this);

        title = getIntent().getStringExtra("Title");
        switch (title) {
            case "Beginner":
                setTheme(R.style.BeginnerTheme);
                break;
            case "Intermediate":
                setTheme(R.style.IntermediateTheme);
                break;
            case "Advanced":
                setTheme(R.style.AdvancedTheme);
                break;
        }

        recyclerView = findViewById(R.id.recycler_view);
        // Re-reads the rows on every resume, dropping ads from the previous pass; the ads are
        // inserted into this list after the adapter is built, and the adapter is attached only at
        // the end.
        mRecyclerViewItems = helper.getRowByLevel(title);
        adapter = new ResultAdapter(mRecyclerViewItems, this);
        recyclerView.setHasFixedSize(true);
       // positionIndex starts at 0, so the first resume scrolls to the top; the -1 from an empty
       // list in onPause skips the restore.
       if(positionIndex != -1){

            linearLayoutManager.scrollToPositionWithOffset(positionIndex, topOffset);
        }
       recyclerView.setLayoutManager(linearLayoutManager);

        // Ads must be in the list before setUpAndLoadNativeExpressAds casts the ad slots, and that
        // method's posted runnable runs only after setAdapter below.
        addNativeExpressAds();

        setUpAndLoadNativeExpressAds();
        recyclerView.setAdapter(adapter);
    }
}
