package appopen;

import android.content.ContentValues;

import com.prirorio.certcheck.ui.MainActivity;

import app.population.GradedCardDatabaseHelper;

/**
 * Records each app open as a new row of the user table: one open, no search actions yet.
 */
public class AppOpenHelper {

    public static void setup(MainActivity activity) {
        ContentValues cv = new ContentValues();
        cv.put("appOpens", 1);
        cv.put("appActions", 0);
        GradedCardDatabaseHelper.getInstance(activity).getWritableDatabase().insert("user", null, cv);
    }
}
