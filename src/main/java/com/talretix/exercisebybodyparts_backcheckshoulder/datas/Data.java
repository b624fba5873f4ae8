/*
 * Builds the exercise list from a bundled JSON asset. loadJsonFromAssets reads
 * back_chest_shoulder.json into a string, getExerciseItems parses the array stored under a given
 * key, and allData returns the entries under "Back chest shoulder Exercises". Each array element
 * becomes one ListItem built from six string fields.
 */
package com.talretix.exercisebybodyparts_backcheckshoulder.datas;

import android.content.Context;

import com.talretix.exercisebybodyparts_backcheckshoulder.models.ListItem;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Data {

    public static ArrayList<ListItem> allData(Context context){

        ArrayList<ListItem>  allData = new ArrayList<>();
        allData.addAll(getExerciseItems(context, "Back chest shoulder Exercises"));
        return allData;

    }

    /**
     * A JSONException, such as a key missing from one element, ends parsing, and the items built
     * before it are returned, so the result may be partial or empty.
     */
    private static ArrayList<ListItem> getExerciseItems(Context context, String arrayName) {
        ArrayList<ListItem> exerciseItems = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(loadJsonFromAssets(context));
            JSONArray jsonArray = jsonObject.getJSONArray(arrayName);
            for (int i=0; i<jsonArray.length(); i++){
                JSONObject jObject = jsonArray.getJSONObject(i);

                String name = jObject.getString("name");
                String imageUrl = jObject.getString("image_url");
                String bodyParts = jObject.getString("body_parts");
                String equipments = jObject.getString("equipments");
                String exerciseLevel = jObject.getString("exercise_level");
                String details = jObject.getString("details");

                ListItem exerciseItem = new ListItem(name, imageUrl, bodyParts, equipments, exerciseLevel, details);
                exerciseItems.add(exerciseItem);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return exerciseItems;
    }

    private static String loadJsonFromAssets(Context context){
        String json = null;
        try {
            InputStream inputStream = context.getAssets().open("back_chest_shoulder.json");
            // The buffer is sized from available() and filled by one read call, then decoded as
            // UTF-8.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            json = new String(buffer, "UTF-8");

        }catch (Exception e){
            // Any failure to open or read the asset is printed and leaves json null.
            e.printStackTrace();
        }
        return json;
    }
}
