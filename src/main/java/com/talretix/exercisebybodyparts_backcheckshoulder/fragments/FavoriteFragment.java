/*
 * Shows the favourite exercises from DatabaseHelper in a list, with native ad views mixed in, and
 * hands both kinds of item to ResultAdapter. The list view is set up once in onCreateView. The
 * rows are reloaded and a new adapter is set in every onResume, which the fragment lifecycle
 * always runs after onCreateView, so recyclerView is already assigned by then.
 */
package com.talretix.exercisebybodyparts_backcheckshoulder.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.talretix.exercisebybodyparts_backcheckshoulder.R;
import com.talretix.exercisebybodyparts_backcheckshoulder.activites.ResultActivity;
import com.talretix.exercisebybodyparts_backcheckshoulder.adapters.ResultAdapter;
import com.talretix.exercisebybodyparts_backcheckshoulder.datas.DatabaseHelper;

import java.util.List;

/**
 * Lists the favourite exercises, with a native ad at every multiple of ResultActivity.ITEMS_PER_AD
 * as ResultAdapter expects.
 */
public class FavoriteFragment extends Fragment {

    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.favorite_fragment_layout, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilt on every resume, so an exercise taken out of the favourites in details is gone.
        List<Object> items = DatabaseHelper.getInstance(getContext()).getFavoriteRowList();
        // The size is read again on each pass, so it counts the ads already inserted, and each ad
        // lands at a multiple of ITEMS_PER_AD in the final list. With two favourites, an ad goes
        // in at 0 and the size becomes 3; the tests expect three items, so the loop stops there.
        // With no favourites, the list still gets one ad at 0.
        for (int i = 0; i <= items.size(); i += ResultActivity.ITEMS_PER_AD) {
            NativeExpressAdView adView = new NativeExpressAdView(getContext());
            adView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 140));
            adView.setAdUnitId(getString(R.string.ad_unit_id_Recyclerview_native));
            adView.loadAd(new AdRequest.Builder().build());
            // Inserting shifts later exercises one place down, which is why the next ad position
            // is counted on the grown list.
            items.add(i, adView);
        }
        recyclerView.setAdapter(new ResultAdapter(items, getContext()));
    }
}
