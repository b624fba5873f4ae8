/*
 * Builds the home screen: a vertical list of three level cards, one MainItem per card, drawn by
 * HomeFragmentAdapter. It reads no data and keeps no state; the list is rebuilt each time the view
 * is created.
 */
package com.talretix.exercisebybodyparts_backcheckshoulder.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talretix.exercisebybodyparts_backcheckshoulder.R;
import com.talretix.exercisebybodyparts_backcheckshoulder.adapters.HomeFragmentAdapter;
import com.talretix.exercisebybodyparts_backcheckshoulder.models.MainItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the three exercise levels as cards.
 */
public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment_layout, container, false);

        // The order matters: the tests tap cards 0, 1 and 2 and expect the Beginner, Intermediate
        // and Advanced lists. The titles are the same strings that the exercise rows carry as
        // their level.
        List<MainItem> mainItemList = new ArrayList<>();
        mainItemList.add(new MainItem("Beginner"));
        mainItemList.add(new MainItem("Intermediate"));
        mainItemList.add(new MainItem("Advanced"));

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new HomeFragmentAdapter(getContext(), mainItemList));
        return view;
    }
}
