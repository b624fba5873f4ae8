/*
 * Checks DatabaseHelper lookups against the bundled exercise table: the level by id, favourite
 * flags with the favourites cursor, and the placeholder answers for an id that has no row.
 */
package com.talretix.exercisebybodyparts_backcheckshoulder;

import android.database.Cursor;

import com.talretix.exercisebybodyparts_backcheckshoulder.datas.DatabaseHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DatabaseHelperTest extends AppTestBase {

    @Test
    public void otherCallsAnswerFromTheSameTable() {
        // startMain runs the first-start copy of the bundled data, so the 18 exercise rows exist
        // before any lookup.
        DatabaseHelper helper = DatabaseHelper.getInstance(startMain());
        assertEquals("Beginner", helper.getLevelById(1));
        assertEquals("Advanced", helper.getLevelById(18));

        helper.setFavoriteById(2, true);
        helper.setFavoriteById(14, true);
        // The cursor holds only the two rows flagged just above.
        Cursor favorites = helper.searchByFavorites();
        assertEquals(2, favorites.getCount());
        favorites.moveToLast();
        assertEquals("Pull-Up", favorites.getString(favorites.getColumnIndex(DatabaseHelper.COL_NAME)));
        favorites.close();
    }

    @Test
    public void anUnknownIdGetsThePlaceholdersAndNoFavourite() {
        DatabaseHelper helper = DatabaseHelper.getInstance(startMain());
        assertEquals("No Name Found", helper.getNameById(99));
        assertEquals("No EXERCISE LEVEL Found", helper.getLevelById(99));
        // An unknown id is treated as not a favourite, 0, rather than as an error.
        assertEquals(0, helper.getFavoriteById(99));
    }
}
