package app.population;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Upkeep of the database: the user table's app-open rows, which count app use between ads, and the
 * pruning of old recent searches and stale population reports.
 */
public class MaintenanceTable {

	private static String logTag = "DBHelperMaintenance";
	private static final int RECENT_SEARCHES_KEPT = 8;
	private static final long STALE_AFTER_MILLIS = TimeUnit.DAYS.toMillis(7);

	/**
	 * The number of app opens recorded since the stored data was last cleared.
	 */
	public static int getRowCount(SQLiteDatabase database) {
		return (int) DatabaseUtils.queryNumEntries(database, "user");
	}

	/**
	 * Deletes the app-open rows only; cards and recent searches stay.
	 */
	public static void clearStoredData(SQLiteDatabase database) {
		Log.d(logTag, "clearStoredData() called");
		database.delete("user", null, null);
	}

	/**
	 * Keeps the newest recent searches and deletes the older ones, then every cached card that no
	 * remaining recent search refers to.
	 */
	public static void deleteOldRecords(SQLiteDatabase database) {
		Log.d(logTag, "deleteOldRecords() called");
		database.delete("recent_searches", "recentSearchId not in (select recentSearchId from recent_searches " +
				"order by recentSearchId desc limit ?)", new String[]{String.valueOf(RECENT_SEARCHES_KEPT)});
		database.delete("graded_card_searches", "not exists (select 1 from recent_searches r where " +
				"r.gradingCompany = graded_card_searches.gradingCompany and r.certificateNumber = graded_card_searches.certificateNumber)", null);
	}

	/**
	 * Drops population data fetched more than seven days ago: each set table with its index row
	 * (an index row whose date cannot be read counts as stale), and the CGC reports by their
	 * stored fetch time.
	 */
	public static void deleteStaleRecords(SQLiteDatabase database) {
		Log.d(logTag, "deleteStaleRecords() called");
		Date cutoff = new Date(System.currentTimeMillis() - STALE_AFTER_MILLIS);
		Cursor cursor = database.rawQuery("select fullReportIndexId, fullReportIndexTableName, fullReportIndexFetchDate from full_population_report_index", null);
		try {
			while (cursor.moveToNext()) {
				String storedDate = cursor.getString(2);
				Date fetchDate = storedDate == null ? null : FullPopulationDbHelper.parseTimestamp(storedDate);
				if (fetchDate == null || fetchDate.before(cutoff)) {
					FullPopulationDbHelper.deleteSetPopulationReportTable(database, cursor.getString(1));
					database.delete("full_population_report_index", "fullReportIndexId=?", new String[]{cursor.getString(0)});
				}
			}
		} finally {
			cursor.close();
		}
		database.delete("cgc_card_populations", "cgc_population_report_app_fetch_date < ?", new String[]{String.valueOf(cutoff.getTime())});
	}
}
