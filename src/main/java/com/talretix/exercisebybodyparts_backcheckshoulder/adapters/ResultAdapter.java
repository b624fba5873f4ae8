/*
 * Fills a RecyclerView from one List<Object> that mixes exercise rows (ListItem) with native ads
 * (NativeExpressAdView). getItemViewType picks the view type from the position alone, and
 * onCreateViewHolder and onBindViewHolder cast the holder and the list element to match. The
 * caller must therefore put an ad view at every index divisible by ResultActivity.ITEMS_PER_AD and
 * a ListItem everywhere else, or a ClassCastException follows. Exercise rows are colored by level,
 * show their favorite flag read from DatabaseHelper, and open DetailsActivity with the row id. Ad
 * slots are shown only while a network connection is available.
 */
package com.talretix.exercisebybodyparts_backcheckshoulder.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.NativeExpressAdView;
import com.talretix.exercisebybodyparts_backcheckshoulder.R;
import com.talretix.exercisebybodyparts_backcheckshoulder.activites.DetailsActivity;
import com.talretix.exercisebybodyparts_backcheckshoulder.activites.ResultActivity;
import com.talretix.exercisebybodyparts_backcheckshoulder.datas.DatabaseHelper;
import com.talretix.exercisebybodyparts_backcheckshoulder.models.ListItem;
import com.talretix.exercisebybodyparts_backcheckshoulder.utils.CheckInternetConnection;
import com.talretix.exercisebybodyparts_backcheckshoulder.utils.PicassoClients;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * These are the view type codes returned by getItemViewType; in both create and bind, any
     * value other than MENU_ITEM_VIEW_TYPE is handled as an ad.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;

    private List<Object> listItems = new ArrayList<>();
    private Context context;
    /**
     * This is the shared DatabaseHelper instance, queried on every bind of an exercise row for its
     * favorite state.
     */
    private DatabaseHelper helper;

    //constructor
    public  ResultAdapter(List<Object> listItems, Context context){

        // The list is kept by reference, so the caller's later edits show up on the next refresh.
        this.listItems = listItems;
        this.context = context;
        helper = DatabaseHelper.getInstance(context);

    }

    //create view holder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder holder;

        // Exercise rows inflate result_activity_custom_layout. Every other type falls to default
        // and gets the ad container layout, whose root later serves as the ViewGroup the ad is
        // added to.
        switch (viewType){
            case MENU_ITEM_VIEW_TYPE:
                View menuItemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.result_activity_custom_layout, viewGroup, false);
                holder = new ViewHolder(menuItemLayoutView);
                break;

            default:
                View nativeExpressLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.native_express_ad_container, viewGroup, false);
                holder = new NativeExpressAdViewHolder(nativeExpressLayoutView);
                break;
        }
        return holder;
    }

    //bind view holder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        int viewType = getItemViewType(position);

        switch (viewType) {
            case MENU_ITEM_VIEW_TYPE:

             final ViewHolder menuItemHolder = (ViewHolder)holder;
             final ListItem rowItem = (ListItem) listItems.get(position);

             // Text and image border take the level's dark color. A level string other than these
             // three exact, case-sensitive values sets no color and leaves the row's current
             // colors.
             switch (rowItem.getExerciseLevel()){
                 case "Beginner" :
                     menuItemHolder.bodyParts.setTextColor(ContextCompat.getColor(context, R.color.bgColorPrimaryDark));
                     menuItemHolder.exerciseImage.setBorderColor(ContextCompat.getColor(context, R.color.bgColorPrimaryDark));
                     break;
                 case "Intermediate" :
                     menuItemHolder.bodyParts.setTextColor(ContextCompat.getColor(context, R.color.inColorPrimaryDark));
                     menuItemHolder.exerciseImage.setBorderColor(ContextCompat.getColor(context, R.color.inColorPrimaryDark));

                     break;
                 case "Advanced" :
                     menuItemHolder.bodyParts.setTextColor(ContextCompat.getColor(context, R.color.advColorPrimaryDark));
                     menuItemHolder.exerciseImage.setBorderColor(ContextCompat.getColor(context, R.color.advColorPrimaryDark));
                     break;
             }

             menuItemHolder.exerciseName.setText(rowItem.getName());
             menuItemHolder.bodyParts.setText(rowItem.getBodyParts());
             menuItemHolder.equipment.setText(rowItem.getEquipment());

             // Image loading is handed to PicassoClients with the row's URL and the target view.
             PicassoClients.downloadImage(context, rowItem.getImageUrl(), menuItemHolder.exerciseImage);


             // A tap opens DetailsActivity with rowItem.getId() as an int extra under key "ID".
             holder.itemView.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {

                     Intent intent = new Intent(context, DetailsActivity.class);
                     intent.putExtra("ID", rowItem.getId());
                     context.startActivity(intent);
                 }
             });

             //check favorite state and set favorite image
             if (helper.getFavoriteById(rowItem.getId()) == 0){
                 // getFavoriteById returns 0 both for a cleared flag and for an id with no row, so
                 // both show the empty icon; any non-zero value shows the filled icon.
                 menuItemHolder.favImage.setImageResource(R.drawable.not_fav_icon);
             }else {
                 menuItemHolder.favImage.setImageResource(R.drawable.fav_icon);
             }
                 break;

            default:

                // At an ad position, the list element must itself be the ad view, which is then
                // inserted into the holder's root.
                NativeExpressAdViewHolder nativeExpressHolder = (NativeExpressAdViewHolder) holder;
                NativeExpressAdView adView = (NativeExpressAdView) listItems.get(position);
                ViewGroup adCardView = (ViewGroup)nativeExpressHolder.itemView;

                // The root is emptied first because a recycled holder may still contain the ad
                // from another position.
                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }

                // A View can have only one parent, and addView throws IllegalStateException if the
                // ad is still attached elsewhere, so the ad is detached first.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }

                // When offline, both the inner card and the root are set GONE so the slot takes no
                // space, and the ad view stays detached.
                if (CheckInternetConnection.isInternetConnectionAvailable(holder.itemView.getContext())){
                    nativeExpressHolder.cardView.setVisibility(View.VISIBLE);
                    adCardView.setVisibility(View.VISIBLE);
                    adCardView.addView(adView);

                } else {

                    nativeExpressHolder.cardView.setVisibility(View.GONE);
                    adCardView.setVisibility(View.GONE);
                }
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always an ad, since 0 % n is 0. For example, if ITEMS_PER_AD is 4,
        // positions 0, 4 and 8 are ads, while 1 to 3 and 5 to 7 are exercise rows.
        return (position % ResultActivity.ITEMS_PER_AD == 0) ? NATIVE_EXPRESS_AD_VIEW_TYPE : MENU_ITEM_VIEW_TYPE;
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    /**
     * Holds the row's name, body parts and equipment text, the circular exercise image and the
     * favorite icon.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView exerciseName;
        private TextView bodyParts;
        private TextView equipment;
        private CircleImageView exerciseImage;
        private ImageView favImage;

        public ViewHolder(View itemView) {
            super(itemView);

            exerciseName = itemView.findViewById(R.id.recipe_title);
            bodyParts = itemView.findViewById(R.id.recipe_info);
            equipment = itemView.findViewById(R.id.recipe_time);
            exerciseImage = itemView.findViewById(R.id.main_image);
            favImage = itemView.findViewById(R.id.fav_image);
        }


    }

    /**
     * Keeps only the inner card so that bind can hide it; the ad itself goes into itemView.
     */
    public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {

        private CardView cardView;

        NativeExpressAdViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.ad_card_view);
        }
    }

    /**
     * Builds an explicit Intent to the given class carrying one string extra.
     */
    private Intent gotoResultActivity(String key, String value, Class resultActivity){
        Intent intent = new Intent(context, resultActivity);
        intent.putExtra(key, value);
        return intent;
    }


}
