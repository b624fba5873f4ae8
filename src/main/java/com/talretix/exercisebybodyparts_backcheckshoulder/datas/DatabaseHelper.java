/*
 * Keeps exercise records in one SQLite table, exerciseTable, through a shared SQLiteOpenHelper
 * returned by getInstance. addItem adds rows one at a time with the favorite flag cleared. Rows
 * are read back as lists of ListItem, filtered by level or by favorite flag, or one field at a
 * time by _id, and setFavoriteById toggles the flag. The favorite column is written from a Java
 * boolean, which Android stores as 1 or 0. That is why the favorite queries compare against the
 * string "1" and getFavoriteById returns that integer.
 */
package com.talretix.exercisebybodyparts_backcheckshoulder.datas;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talretix.exercisebybodyparts_backcheckshoulder.models.ListItem;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * These column names are used both in queries and when reading cursors, so they must match the
     * names written in CREATE_TABLE.
     */
    public static final String COL_ID = "_id";
    public static final String COL_NAME = "name";
    public static final String COL_IMAGE_URL = "imageUrl";
    public static final String COL_BODY_PARTS = "bodyParts";
    public static final String COL_EQUIPMENTS= "equipments";
    public static final String COL_EXERCISE_LEVEL = "exerciseLevel";
    public static final String COL_DETAILS = "details";
    public static final String COL_FAVORITE = "favorite";

    private static final String DB_NAME = "exercise.db";
    /**
     * Raising this value makes onUpgrade run, which drops the table and loses every stored row,
     * favorites included.
     */
    private static final int DB_VERSION = 1;
    private static final String TABLE_NAME = "exerciseTable";
    /**
     * This is the full projection for list and favorite queries; the favorite column is fetched
     * but never copied into a ListItem.
     */
    private static final String[] COLUMN = {COL_ID, COL_NAME, COL_IMAGE_URL, COL_BODY_PARTS, COL_EQUIPMENTS,
            COL_EXERCISE_LEVEL, COL_DETAILS, COL_FAVORITE};

    private Context context;
    /**
     * One instance per process; the first Context passed to getInstance is the one kept, and later
     * calls ignore their argument.
     */
    private static DatabaseHelper instance;

    public static DatabaseHelper getInstance(Context context){
        if (instance == null){
            instance = new DatabaseHelper(context);

        }return instance;
    }

    public DatabaseHelper(Context context){
        // The null CursorFactory selects the default cursor. The database file is created on the
        // first getReadableDatabase or getWritableDatabase call, which runs onCreate.
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    /**
     * _id is AUTOINCREMENT, so ids start at 1 in an empty table and are not reused; favorite is
     * declared BOOLEAN, which SQLite stores as an integer.
     */
    private static final String CREATE_TABLE = " CREATE TABLE exerciseTable ( _id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, " +
            "imageUrl TEXT, bodyParts TEXT, equipments TEXT, exerciseLevel TEXT, details TEXT, favorite BOOLEAN )";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // onCreate is then called on the same database to rebuild the empty schema.
        db.execSQL(" DROP TABLE IF EXISTS " +TABLE_NAME);
        onCreate(db);
    }

    /**
     * Returns the new row id, or 0 when the insert fails. SQLiteDatabase.insert reports failure as
     * -1, which the result > 0 test turns into 0.
     */
    public long addItem(String name, String imageUrl, String bodyParts, String equipments, String exerciseLevel,
                        String details){

        SQLiteDatabase database = getReadableDatabase();
        ContentValues values = new ContentValues();

        values.put(COL_NAME, name);
        values.put(COL_IMAGE_URL, imageUrl);
        values.put(COL_BODY_PARTS, bodyParts);
        values.put(COL_EQUIPMENTS, equipments);
        values.put(COL_EXERCISE_LEVEL, exerciseLevel);
        values.put(COL_DETAILS, details);
        // Every new row starts as not favorite, stored as 0.
        values.put(COL_FAVORITE, false);

        long result = database.insert(TABLE_NAME, null, values);
        if (result > 0){
            database.close();
            return result;
        } else return 0;

    }

    /**
     * Returns every row whose exerciseLevel equals type exactly, as ListItem objects in a
     * List<Object> so the result can be mixed with ad views. If no row matches, the list is empty.
     */
    public List<Object> getRowByLevel(String type){

        List<Object> listItems = new ArrayList<>();

        SQLiteDatabase db = getWritableDatabase();
        // The level is bound as a ? argument rather than concatenated into the SQL, so any text is
        // matched literally.
        Cursor cursor = db.query(TABLE_NAME, COLUMN, "exerciseLevel = ? ", new String[]{type}, null, null, null, null);
        // moveToFirst is false on an empty result, which skips the do-while; otherwise the loop
        // advances until moveToNext returns false.
        if (cursor != null && cursor.moveToFirst()){
            do {
                ListItem listItem = new ListItem();
                listItem.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COL_ID)));
                listItem.setName(cursor.getString(cursor.getColumnIndexOrThrow(COL_NAME)));
                listItem.setImageUrl(cursor.getString(cursor.getColumnIndexOrThrow(COL_IMAGE_URL)));
                listItem.setBodyParts(cursor.getString(cursor.getColumnIndexOrThrow(COL_BODY_PARTS)));
                listItem.setEquipment(cursor.getString(cursor.getColumnIndexOrThrow(COL_EQUIPMENTS)));
                listItem.setExerciseLevel(cursor.getString(cursor.getColumnIndexOrThrow(COL_EXERCISE_LEVEL)));
                listItem.setDetails(cursor.getString(cursor.getColumnIndexOrThrow(COL_DETAILS)));

                listItems.add(listItem);

            }while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        return listItems;

    }

    /**
     * Each ...ById getter queries a single column for the given _id and returns its value, or a
     * fixed "No ... Found" text when no row matches. getColumnIndex succeeds because that column
     * is the only one in the projection.
     */
    public String getNameById(int id){

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[]{COL_NAME}, COL_ID+ " = ?", new String[]{String.valueOf(id)}, null,
                null, null, null);
        if (cursor.moveToFirst()){
            String value = cursor.getString(cursor.getColumnIndex(COL_NAME));
            cursor.close();
            return value;
        }cursor.close();
        return "No Name Found";
    }

    public String getImageUrlById(int id){

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[]{COL_IMAGE_URL}, COL_ID + " = ?", new String[]{String.valueOf(id)}, null,
                null, null, null);
        if (cursor.moveToFirst()){
            String value = cursor.getString(cursor.getColumnIndex(COL_IMAGE_URL));
            cursor.close();
            return value;
        }cursor.close();
        return "No IMAGE URL Found";
    }

    public String getLevelById(int id){

        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.query(TABLE_NAME, new String[]{COL_EXERCISE_LEVEL}, COL_ID + " = ?", new String[]{String.valueOf(id)}, null,
                null, null, null);
        if (cursor.moveToFirst()){
            String value = cursor.getString(cursor.getColumnIndex(COL_EXERCISE_LEVEL));
            cursor.close();
            return value;
        }cursor.close();
        return "No EXERCISE LEVEL Found";
    }

    public String getBodyPartsById(int id){

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[]{COL_BODY_PARTS}, COL_ID + " = ?", new String[]{String.valueOf(id)}, null,
                null, null, null);
        if (cursor.moveToFirst()){
            String value = cursor.getString(cursor.getColumnIndex(COL_BODY_PARTS));
            cursor.close();
            return value;
        }cursor.close();
        return "No BODY PARTS Found";
    }

    public String getEquipmentsById(int id){

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[]{COL_EQUIPMENTS}, COL_ID + " = ?", new String[]{String.valueOf(id)}, null,
                null, null, null);
        if (cursor.moveToFirst()){
            String value = cursor.getString(cursor.getColumnIndex(COL_EQUIPMENTS));
            cursor.close();
            return value;
        }cursor.close();
        return "No EQUIPMENTS Found";
    }

    public String getDetailsById(int id){

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[]{COL_DETAILS}, COL_ID + " = ?", new String[]{String.valueOf(id)}, null,
                null, null, null);
        if (cursor.moveToFirst()){
            String value = cursor.getString(cursor.getColumnIndex(COL_DETAILS));
            cursor.close();
            return value;
        }cursor.close();
        return "No DETAILS Found";
    }

    //Update Query
    public void setFavoriteById(int id, boolean favorite){
        // Stores the boolean as 1 or 0 on the row with this _id; an id with no row updates nothing
        // and raises no error.
        ContentValues values = new ContentValues();

        values.put(COL_FAVORITE, favorite);
        SQLiteDatabase db = getWritableDatabase();
        db.update(TABLE_NAME, values, COL_ID + " = ?", new String[]{String.valueOf(id)});
    }

    //get favorite state by id
    public int getFavoriteById(int id){

        // Returns the stored integer: 1 after setFavoriteById(id, true), and 0 after false, for a
        // new row, or when no row has this id.
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[]{COL_FAVORITE}, COL_ID + " = ?", new String[]{String.valueOf(id)}, null,
                null, null, null);
        if (cursor.moveToFirst()){
            int favorite = cursor.getInt(cursor.getColumnIndex(COL_FAVORITE));
            cursor.close();
            return favorite;
        }else {
            cursor.close();
            return 0;
        }
    }

    //search by favorite
    public Cursor searchByFavorites(){
        // Returns an open cursor over every favorite row with the full projection, which the
        // caller must close.
        SQLiteDatabase db = getReadableDatabase();
        return db.query(TABLE_NAME, COLUMN, COL_FAVORITE + " = ?", new String[]{"1"}, null, null, null, null);
    }

    //get favorite rows
    public List<Object> getFavoriteRowList(){

        // Uses the same row-to-ListItem mapping as getRowByLevel, filtered on favorite = 1; an
        // empty list means no row is marked favorite.
        List<Object> listItems = new ArrayList<>();

        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.query(TABLE_NAME, COLUMN, COL_FAVORITE + " = ?", new String[]{"1"}, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()){
            do {
                ListItem listItem = new ListItem();
                listItem.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COL_ID)));
                listItem.setName(cursor.getString(cursor.getColumnIndexOrThrow(COL_NAME)));
                listItem.setImageUrl(cursor.getString(cursor.getColumnIndexOrThrow(COL_IMAGE_URL)));
                listItem.setBodyParts(cursor.getString(cursor.getColumnIndexOrThrow(COL_BODY_PARTS)));
                listItem.setEquipment(cursor.getString(cursor.getColumnIndexOrThrow(COL_EQUIPMENTS)));
                listItem.setExerciseLevel(cursor.getString(cursor.getColumnIndexOrThrow(COL_EXERCISE_LEVEL)));
                listItem.setDetails(cursor.getString(cursor.getColumnIndexOrThrow(COL_DETAILS)));

                listItems.add(listItem);

            }while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        return listItems;

    }



}
