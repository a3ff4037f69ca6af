/*
 * Keeps the list of recent certificate lookups as gradingCompany and certificateNumber pairs and
 * returns them as full GradedCard objects. getRecentSearches joins each pair with
 * graded_card_searches and builds each card through GradedCardTable.readCard, so a search appears
 * only while its card is cached. Results are ordered by the autoincrement recentSearchId, so a
 * pair that is deleted and then inserted again moves to the top.
 */
package app.population;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.prirorio.certcheck.models.GradedCard;

import java.util.ArrayList;

public class RecentSearchesTable {

	private static String logTag = "DBHelperTableRecentSearches";

	/**
	 * True when at least one row holds this company and certificate number; also false when the
	 * query throws.
	 */
	public static boolean hasRecentSearch(SQLiteDatabase database, GradedCard gradedCard) {
		Log.d(logTag, "checkForRecentSearch() called");
		boolean isCardStored = false;
		String query = "select * from recent_searches where gradingCompany = ? and certificateNumber = ?";
		Log.d(logTag, "checkForRecentSearch() - query: " + query);
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(query, new String[]{gradedCard.getGradingCompany(), gradedCard.getCertificateNumber()});
			cursor.moveToFirst();
			if (cursor.getCount() > 0) {
				isCardStored = true;
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return isCardStored;
	}

	/**
	 * Removes every row for the pair, duplicates included; errors are logged and swallowed.
	 */
	public static void deleteRecentSearch(SQLiteDatabase database, GradedCard gradedCard) {
		Log.d(logTag, "deleteRecentSearchIfPresent() called");
		try {
			database.execSQL("delete from recent_searches where gradingCompany=? and certificateNumber=?",
				new Object[]{gradedCard.getGradingCompany(), gradedCard.getCertificateNumber()});
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(logTag, e.getMessage());
		}
	}

	private static ContentValues createRecentSearchValues(GradedCard gradedCard) {
		Log.d(logTag, "getContentValuesForNewRecentSearch() called. GradedCard: " + gradedCard.toString());
		ContentValues cv = new ContentValues();
		try {
			cv.put("gradingCompany", gradedCard.getGradingCompany());
			cv.put("certificateNumber", gradedCard.getCertificateNumber());
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(logTag, e.getMessage());
		}
		return cv;
	}

	/**
	 * The inner join drops searches with no cached card, and the order and limit keep the eight
	 * newest. For example, with twelve stored searches only the eight with the largest ids are
	 * read. Rows that readCard cannot build are skipped, so the list can be shorter. On error, the
	 * list is returned as built so far, possibly empty.
	 */
	public static ArrayList<GradedCard> getRecentSearches(SQLiteDatabase database) {
		Log.d(logTag, "getRecentSearchesLimited() called");
		ArrayList<GradedCard> recentSearchedCards = new ArrayList<>();
		try {
			Log.d(logTag, "getRecentSearchesLimited() query: " + "SELECT recent_search.*, graded_card.* FROM recent_searches " +
				"recent_search INNER JOIN graded_card_searches graded_card ON graded_card.gradingCompany = " +
				"recent_search.gradingCompany and graded_card.certificateNumber= recent_search.certificateNumber " +
				"order by recent_search.recentSearchId DESC limit 8");
			Cursor cursor = null;
			try {
				cursor = database.rawQuery("SELECT recent_search.*, graded_card.* FROM recent_searches " +
					"recent_search INNER JOIN graded_card_searches graded_card ON graded_card.gradingCompany = " +
					"recent_search.gradingCompany and graded_card.certificateNumber= recent_search.certificateNumber " +
					"order by recent_search.recentSearchId DESC limit 8", null);
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					GradedCard gradedCard = GradedCardTable.readCard(cursor);
					if (gradedCard != null) {
						recentSearchedCards.add(gradedCard);
					}
					cursor.moveToNext();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(logTag, e.getMessage());
		}
		return recentSearchedCards;
	}

	public static void insertRecentSearch(SQLiteDatabase database, GradedCard gradedCard) {
		Log.d(logTag, "insertNewRecentSearch() called");
		try {
			ContentValues cv = createRecentSearchValues(gradedCard);
			database.beginTransaction();
			// An empty value set, left when both getters throw, skips the insert rather than
			// adding a row of nulls; the transaction is ended in finally either way.
			if (cv.size() > 0) {
				database.insert("recent_searches", null, cv);
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(logTag, e.getMessage());
		} finally {
			database.endTransaction();
		}
	}
}
