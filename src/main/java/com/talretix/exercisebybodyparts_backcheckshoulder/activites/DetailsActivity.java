/*
 * Shows one exercise chosen by the "ID" intent extra, filling the views from the DatabaseHelper
 * singleton, and lets the user toggle it as a favorite or share it as plain text. The favorite
 * button flips a local 0/1 flag and writes the same choice through setFavoriteById, so the icon
 * and the stored row stay in step. Alongside the content it loads a banner ad, a native ad that is
 * placed only when a connection is detected, and an interstitial that a Handler reloads on a timer
 * and that is shown as soon as it loads.
 */
package com.talretix.exercisebybodyparts_backcheckshoulder.activites;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.talretix.exercisebybodyparts_backcheckshoulder.R;
import com.talretix.exercisebybodyparts_backcheckshoulder.datas.DatabaseHelper;
import com.talretix.exercisebybodyparts_backcheckshoulder.utils.CheckInternetConnection;
import com.talretix.exercisebybodyparts_backcheckshoulder.utils.PicassoClients;

public class DetailsActivity extends AppCompatActivity {

    TextView exName, exBodyParts, exEquipments, exDetails;
    ImageView exImage, exFavBtn, exShareBtn;
    /**
     * Filled by details() and read again by shareIntent(); they stay null when no valid ID was
     * passed.
     */
    String name ,bodyParts, equipments, details, imageUrl;
    private int id;
    DatabaseHelper helper;
    /**
     * Mirrors the stored flag: 0 means not a favorite, and any other value is treated as a
     * favorite.
     */
    private int favorite = 0;
    private InterstitialAd interstitialAd;
    private Handler handler = new Handler();
    private Runnable runnable;
    AdView bannerAds;

    private void showInterstitial() {
        // show() runs only after loading has finished, so a request still in flight or one that
        // failed is skipped.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_activity_layout);

        helper = DatabaseHelper.getInstance(this);

        bannerAds = findViewById(R.id.bannerAds);
        AdRequest bannerAdRequest = new AdRequest.Builder().build();
        bannerAds.loadAd(bannerAdRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_unit_id_Interstitial));

        final AdRequest interstitialAdRequest = new AdRequest.Builder().build();

        // Showing from onAdLoaded makes each interstitial appear the moment its request completes,
        // for as long as this listener stays attached.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });
        // The first run comes 20000 ms after creation, and each run re-posts itself 100000 ms
        // later before loading, so requests go out at about 20 s, 120 s, 220 s and so on until
        // removeCallbacks ends the chain.
        handler.postDelayed(runnable = new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(runnable, 100000);
                interstitialAd.loadAd(interstitialAdRequest);
            }
        }, 20000);

        exName = findViewById(R.id.ex_name);
        exBodyParts = findViewById(R.id.ex_body_parts);
        exEquipments = findViewById(R.id.ex_equipments);
        exDetails = findViewById(R.id.ex_details);
        exImage = findViewById(R.id.ex_image);
        exFavBtn = findViewById(R.id.ex_fav_button);
        exShareBtn = findViewById(R.id.ex_share_button);

        // Must follow the findViewById calls above, because details() writes straight into those
        // views.
        details();

        exFavBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The local flag and the stored row change together, so two taps return both to
                // where they started.
                if(favorite == 0) {
                    favorite = 1;
                    helper.setFavoriteById(id, true);
                    exFavBtn.setImageResource(R.drawable.fav_icon);
                    Snackbar.make(v, "Added to favorite", Snackbar.LENGTH_SHORT).show();
                }
                else {
                    favorite = 0;
                    helper.setFavoriteById(id, false);
                    exFavBtn.setImageResource(R.drawable.not_fav_icon);
                    Snackbar.make(v, "Delete from favorite", Snackbar.LENGTH_SHORT).show();
                }
            }
        });

            // Depends on the id that details() has just read, so it has to stay after that call.
            PicassoClients.downloadImage(this, helper.getImageUrlById(id), exImage);

            RelativeLayout detailsNativeAdLayout = findViewById(R.id.details_native_ad);

            final NativeExpressAdView nativeExpressAdView = new NativeExpressAdView(this);
            nativeExpressAdView.setAdUnitId(getString(R.string.ad_unit_id_Details_native));
            nativeExpressAdView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 350));
            final AdRequest adRequest = new AdRequest.Builder().build();
            // The ad is requested before the connection check, but it is added to the layout only
            // when a connection is found; otherwise the container is hidden.
            nativeExpressAdView.loadAd(adRequest);


             if(CheckInternetConnection.isInternetConnectionAvailable(this)) {
                 detailsNativeAdLayout.addView(nativeExpressAdView);
            } else {
                 detailsNativeAdLayout.setVisibility(View.GONE);
             }

        exShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareIntent();
            }
        });
    }

    private void details(){
        // -1 is the fallback when the extra is absent, and the check below then leaves every view
        // at its layout default.
        id = getIntent().getIntExtra("ID", -1);

        if(id >= 0) {
            name = helper.getNameById(id);
            exName.setText(name);

            bodyParts = helper.getBodyPartsById(id);
            exBodyParts.setText(bodyParts);

            equipments = helper.getEquipmentsById(id);
            exEquipments.setText(equipments);

            details = helper.getDetailsById(id);
            exDetails.setText(details);
            favorite = helper.getFavoriteById(id);

            if (favorite == 0){
                exFavBtn.setImageResource(R.drawable.not_fav_icon);
            } else {
                exFavBtn.setImageResource(R.drawable.fav_icon);
            }
        }
    }

    private void shareIntent(){
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);

        // Joins the name and details read in details() with a fixed store link; for example, name
        // "Row" and details "Pull back" give "Exercise Name: Row Pull back" followed by the link
        // lines.
        String shareText = "Exercise Name: "+name + " " + details + "\n Download Now For More...\n\n"+
                "https://play.google.com/store/apps/details?id=com.talretix.backcheckshoulderworkout";

        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, "Share Now"));
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Drops the show-on-load callback, so an interstitial that finishes loading while paused
        // is not shown from here.
        interstitialAd.setAdListener(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels any pending run of the reload timer, which ends the repeating chain.
        handler.removeCallbacks(runnable);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending runs keeps the Handler's queue from holding this activity after it is
        // destroyed.
        handler.removeCallbacks(runnable);
    }
}
