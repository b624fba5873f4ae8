/*
 * Shows each MainItem title as a card in a RecyclerView and, on a tap, opens ResultActivity for
 * that title. The first three positions get fixed card and text colors. The tapped card's
 * background color is sent along with the title, so the next screen receives the color the row was
 * shown in.
 */
package com.talretix.exercisebybodyparts_backcheckshoulder.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talretix.exercisebybodyparts_backcheckshoulder.R;
import com.talretix.exercisebybodyparts_backcheckshoulder.activites.ResultActivity;
import com.talretix.exercisebybodyparts_backcheckshoulder.models.MainItem;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The empty list here is always replaced by the constructor's argument, which is kept by
     * reference, not copied.
     */
    private List<MainItem> mainItemList = new ArrayList<>();


    public HomeFragmentAdapter(Context context, List<MainItem> mainItemList){

        this.context = context;
        this.mainItemList = mainItemList;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still applies the layout's params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_fragment_custom_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only ever builds this adapter's ViewHolder.
        final ViewHolder viewHolder = (ViewHolder)holder;
        viewHolder.mainTitle.setText(mainItemList.get(position).getMainTitle());

        // Colors depend on position, not on the item: index 0 gets bgColorPrimary with white text,
        // 1 gets inColorPrimary with black, and 2 gets advColorPrimary with white; rows past index
        // 2 set no color and keep what the card already shows.
        if (position == 0){
            viewHolder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.bgColorPrimary));
            viewHolder.mainTitle.setTextColor(Color.WHITE);

        }else if (position == 1){
            viewHolder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.inColorPrimary));
            viewHolder.mainTitle.setTextColor(Color.BLACK);

        }else if (position == 2){
            viewHolder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.advColorPrimary));
            viewHolder.mainTitle.setTextColor(Color.WHITE);

        }

        // The listener captures the position passed to this bind, so a tap on row 1 sends
        // mainItemList.get(1)'s title.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The title goes under key "Title" and the card's current background color under
                // "Color"; the color is read back from the card, so it matches what was set above.
                Intent intent = gotoResultActivity("Title", mainItemList.get(position).getMainTitle(), ResultActivity.class);

                intent.putExtra("Color", viewHolder.cardView.getCardBackgroundColor());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mainItemList.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mainTitle;
        private CardView cardView;

        private ViewHolder(View itemView) {
            super(itemView);

            mainTitle = itemView.findViewById(R.id.main_title);
            cardView = itemView.findViewById(R.id.card_layout);
        }

    }

    /**
     * Builds an explicit Intent to the given class with one string extra; the caller adds more
     * extras before starting it.
     */
    private Intent gotoResultActivity(String key, String value, Class resultActivity){
        Intent intent = new Intent(context, resultActivity);
        intent.putExtra(key, value);
        return intent;
    }
}
