/*
 * Shows the about screen by inflating one fixed layout; it holds no state and reads no data.
 */
package com.talretix.exercisebybodyparts_backcheckshoulder.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talretix.exercisebybodyparts_backcheckshoulder.R;

/**
 * A plain text about the app.
 */
public class AboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; passing container still lets the layout's own parameters apply.
        return inflater.inflate(R.layout.about_fragment_layout, container, false);
    }
}
