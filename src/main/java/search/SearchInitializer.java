package search;

import com.prirorio.certcheck.ui.MainActivity;

import app.population.GradedCardDatabaseHelper;

/**
 * Counts a search as one more action of the current app open, the newest row of the user table.
 */
public class SearchInitializer {

    public static void start(MainActivity activity) {
        GradedCardDatabaseHelper.getInstance(activity).getWritableDatabase()
                .execSQL("update user set appActions = appActions + 1 where rowid = (select max(rowid) from user)");
    }
}
