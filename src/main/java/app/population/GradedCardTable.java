/*
 * Reads and writes rows of the graded_card_searches cache for GradedCardDatabaseHelper. insertCard
 * flattens a GradedCard into column values through createCardValues. getCardFromDatabase and the
 * recent-search join rebuild cards through readCard, which reads the row the cursor is on. Grade
 * dates are stored as ISO text: formatTimestamp writes them, parseDate reads them back, and an
 * empty string stands for no date. Queries bind company and certificate number as arguments, and
 * lookup failures are printed and returned as false or null rather than thrown.
 */
package app.population;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.grading2.GradeConverter;

import com.prirorio.certcheck.models.GradedCard;
import com.prirorio.certcheck.models.SubGrade;

import java.util.Date;

import app.util.StringUtils;

public class GradedCardTable {
	private static String logTag = "DBHelperTableGradedCards";

	/**
	 * Any matching row counts; the result stays false when the query throws.
	 */
	public static boolean isCardInDatabase(SQLiteDatabase database, String gradingCompanyName, String certificateNumber) {
		Log.d(logTag, "checkDatabaseForCard() called");
		boolean isCardStored = false;
		String query = "select * from graded_card_searches where gradingCompany = ? and certificateNumber = ?";
		Log.d(logTag, "checkDatabaseForCard() - query: " + query);
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(query, new String[]{gradingCompanyName, certificateNumber});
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
	 * Moves to the first matching row, so when several rows share a company and certificate
	 * number, only the first one the cursor lists is returned. With no match, readCard sees a
	 * count of zero and the result is null.
	 */
	public static GradedCard getCardFromDatabase(SQLiteDatabase database, String gradingCompanyName, String certificateNumber) {
		Log.d(logTag, "getCard() called");
		GradedCard gradedCard = null;
		String query = "select * from graded_card_searches where gradingCompany = ? and certificateNumber = ?";
		Log.d(logTag, "getCard() - query: " + query);
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(query, new String[]{gradingCompanyName, certificateNumber});
			cursor.moveToFirst();
			gradedCard = readCard(cursor);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return gradedCard;
	}

	/**
	 * Subgrade columns are set only when the card has a SubGrade; otherwise they are left out of
	 * the insert and stay null. If a getter throws partway, the values gathered so far are still
	 * returned and inserted.
	 */
	private static ContentValues createCardValues(GradedCard gradedCard) {
		Log.d(logTag, "getContentValuesForGradedCard() called. GradedCard: " + gradedCard.toString());
		ContentValues cv = new ContentValues();
		try {
			SubGrade subGrade = gradedCard.getSubGrade();
			if (subGrade != null) {
				cv.put("subgradeCenter", subGrade.getCenterGrade());
				cv.put("subgradeEdges", subGrade.getEdgesGrade());
				cv.put("subgradeCorners", subGrade.getCornersGrade());
				cv.put("subgradeSurface", subGrade.getSurfaceGrade());
			}
			cv.put("certificateNumber", gradedCard.getCertificateNumber());
			cv.put("cardCategory", gradedCard.getCardCategory());
			cv.put("cardDescription", gradedCard.getCardDescription());
			cv.put("year", gradedCard.getYear());
			cv.put("grade", gradedCard.getGrade());
			cv.put("cardNumber", gradedCard.getCardNumber());
			cv.put("cardSet", gradedCard.getCardSet());
			cv.put("cardName", gradedCard.getCardName());
			cv.put("cardLanguage", gradedCard.getLanguage());
			// SQLite binds the Boolean as 1 or 0, which readCard compares with 1.
			cv.put("isAuthenticated", gradedCard.isAuthenticated());
			cv.put("gradingCompany", gradedCard.getGradingCompany());
			// A null grade date is stored as an empty string, which parseDate later turns back
			// into null.
			cv.put("gradeDate", formatTimestamp(gradedCard.getGradeDate()));
			cv.put("gradeLabel", gradedCard.getGradeLabel());
			cv.put("autographGrade", gradedCard.getAutographGrade());
			cv.put("autographGradeLabel", gradedCard.getAutographLabel());
			cv.put("autographSigner", gradedCard.getAutographSigner());
			cv.put("isAutographAuthenticated", gradedCard.isAutographAuthenticated());
			cv.put("currentPopulation", gradedCard.getCurrentPopulation());
			cv.put("populationHigher", gradedCard.getPopulationHigher());
			cv.put("populationWithQualifiers", gradedCard.getPopulationWithQualifiers());
			// Stored as epoch milliseconds, or null when the card has no fetch date.
			cv.put("localizedPopulationFetchDate", gradedCard.getLocalizedPopulationReportFetchDate() != null ? Long.valueOf(gradedCard.getLocalizedPopulationReportFetchDate().getTime()) : null);
			cv.put("fullReportUrl", gradedCard.getPopulationReportUrl());
			cv.put("cgcCardId", gradedCard.getCgcGradedCardId());
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(logTag, e.getMessage());
		}
		return cv;
	}

	/**
	 * Formats with GradeConverter's US pattern, unlike formatTimestamp, which writes the ISO text
	 * that parseDate reads; null gives an empty string.
	 */
	public static String formatDateTime(Date date) {
		return date != null ? GradeConverter.usDateFormat.format(date) : "";
	}

	/**
	 * Null or empty text returns null at once; text the ISO pattern cannot parse is logged and
	 * also returns null.
	 */
	public static Date parseDate(String timestampString) {
		if (StringUtils.hasText(timestampString)) {
			try {
				return GradeConverter.isoDateFormat.parse(timestampString);
			} catch (Exception e) {
				Log.e(logTag, "There was an error converting the incoming timestampString to a valid Date object: " + timestampString);
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Reads the row the cursor currently points at and does not move the cursor, so callers
	 * position it with moveToFirst or moveToNext and close it themselves. Returns null for an
	 * empty cursor or when any column read throws.
	 */
	public static GradedCard readCard(Cursor cursor) {
		Log.d(logTag, "getGradedCardFromCursor() called");
		try {
			if (cursor.getCount() > 0) {
				GradedCard gradedCard = null;

				String certificationNumber = cursor.getString(cursor.getColumnIndex("certificateNumber"));
				String category = cursor.getString(cursor.getColumnIndex("cardCategory"));
				String description = cursor.getString(cursor.getColumnIndex("cardDescription"));
				// The year column is an integer but is read as text, because setYear takes a
				// String.
				String year = cursor.getString(cursor.getColumnIndex("year"));
				String grade = cursor.getString(cursor.getColumnIndex("grade"));
				String cardNumber = cursor.getString(cursor.getColumnIndex("cardNumber"));
				double centeringGrade = cursor.getDouble(cursor.getColumnIndex("subgradeCenter"));
				double cornerGrade = cursor.getDouble(cursor.getColumnIndex("subgradeCorners"));
				double surfaceGrade = cursor.getDouble(cursor.getColumnIndex("subgradeSurface"));
				double edgeGrade = cursor.getDouble(cursor.getColumnIndex("subgradeEdges"));
				SubGrade subGrade = new SubGrade(centeringGrade, surfaceGrade, cornerGrade, edgeGrade);
				String cardSet = cursor.getString(cursor.getColumnIndex("cardSet"));
				String cardName = cursor.getString(cursor.getColumnIndex("cardName"));
				String cardLanguage = cursor.getString(cursor.getColumnIndex("cardLanguage"));
				boolean isAuthenticated = cursor.getInt(cursor.getColumnIndex("isAuthenticated")) == 1;
				String gradingCompanyName = cursor.getString(cursor.getColumnIndex("gradingCompany"));
				String gradeDateTimestamp = cursor.getString(cursor.getColumnIndex("gradeDate"));
				String gradeLabel = cursor.getString(cursor.getColumnIndex("gradeLabel"));
				String autographGrade = cursor.getString(cursor.getColumnIndex("autographGrade"));
				String autographGradeLabel = cursor.getString(cursor.getColumnIndex("autographGradeLabel"));
				boolean isAutographAuthenticated = cursor.getInt(cursor.getColumnIndex("isAutographAuthenticated")) == 1;
				String autographSigner = cursor.getString(cursor.getColumnIndex("autographSigner"));
				String fullReportUrl = cursor.getString(cursor.getColumnIndex("fullReportUrl"));
				int currentPopulation = cursor.getInt(cursor.getColumnIndex("currentPopulation"));
				int populationWithQualifiers = cursor.getInt(cursor.getColumnIndex("populationWithQualifiers"));
				int populationHigher = cursor.getInt(cursor.getColumnIndex("populationHigher"));
				// A stored -1 default comes back as a Date one millisecond before the epoch, not
				// as null.
				Date localizedPopulationFetchDate = new Date(cursor.getLong(cursor.getColumnIndex("localizedPopulationFetchDate")));
				String cgcCardId = cursor.getString(cursor.getColumnIndex("cgcCardId"));

				gradedCard = new GradedCard();
				gradedCard.setCertificateNumber(certificationNumber);
				gradedCard.setCardCategory(category);
				gradedCard.setCardDescription(description);
				gradedCard.setYear(year);
				gradedCard.setGrade(grade);
				gradedCard.setCardNumber(cardNumber);
				gradedCard.setCardSet(cardSet);
				gradedCard.setCardName(cardName);
				gradedCard.setLanguage(cardLanguage);
				gradedCard.setAuthenticated(isAuthenticated);
				gradedCard.setGradingCompany(gradingCompanyName);
				gradedCard.setGradeDate(parseDate(gradeDateTimestamp));
				gradedCard.setGradeLabel(gradeLabel);
				gradedCard.setAutographGrade(autographGrade);
				gradedCard.setAutographLabel(autographGradeLabel);
				gradedCard.setAutographAuthenticated(isAutographAuthenticated);
				gradedCard.setAutographSigner(autographSigner);
				// The text unavailable, the column default added on upgrade, becomes null, so
				// callers see no report URL.
				gradedCard.setPopulationReportUrl("unavailable".equalsIgnoreCase(fullReportUrl) ? null : fullReportUrl);
				gradedCard.setCurrentPopulation(currentPopulation);
				gradedCard.setPopulationHigher(populationHigher);
				gradedCard.setPopulationWithQualifiers(populationWithQualifiers);
				gradedCard.setLocalizedPopulationReportFetchDate(localizedPopulationFetchDate);
				gradedCard.setCgcGradedCardId(cgcCardId);
				// the sub grade is only attached when all four values are set
				if (!(subGrade.getCenterGrade() <= 0.0d || subGrade.getEdgesGrade() <= 0.0d || subGrade.getCornersGrade() <= 0.0d || subGrade.getSurfaceGrade() <= 0.0d)) {
					gradedCard.setSubGrade(subGrade);
				}
				return gradedCard;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Writes the ISO text stored in the gradeDate column; null gives an empty string, so this path
	 * never stores null.
	 */
	public static String formatTimestamp(Date date) {
		return date != null ? GradeConverter.isoDateFormat.format(date) : "";
	}

	/**
	 * Always adds a new row; it neither checks for nor replaces an earlier row with the same
	 * company and certificate number.
	 */
	public static void insertCard(SQLiteDatabase database, GradedCard gradedCard) {
		Log.d(logTag, "insertNewCard() called");
		database.insert("graded_card_searches", null, createCardValues(gradedCard));
	}
}
