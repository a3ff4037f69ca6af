/*
 * Stores graded-card population reports in SQLite and looks them up again for one graded card. The
 * per-set path runs in order: buildTableNameFromGradedCard names a table,
 * createSetPopulationReportTable builds its columns from the first card's grade tiers,
 * insertCardPopulationIntoTable adds one row per card, and storeSetPopulationMetadata records the
 * table in the index. getPopulationReportMetadata and getCardPopulationFromTable read that data
 * back, and the second picks one row through a series of stricter-to-looser matching passes. The
 * CGC path skips per-set tables: deletePreExistingCGCPopulationReport and
 * storeNewCGCPopulationReport write fixed tier columns that getCardPopulationFullReportForCGCCard
 * reads back. tierColumnName and columnNameToGradeName must stay inverse, because the reader
 * rebuilds tier names from column names.
 */
package app.population;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.grading2.GradeConverter;
import app.grading2.PopulationReportMetadata;
import app.grading2.SetPopulation;
import app.util.StringUtils;

import com.prirorio.certcheck.models.CardPopulation;
import com.prirorio.certcheck.models.GradeTier;
import com.prirorio.certcheck.models.GradedCard;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Static helpers for two storage shapes. The first is one table per set, named by
 * buildTableNameFromGradedCard and listed in full_population_report_index. The second is the
 * shared cgc_card_populations table, keyed by CGC id. No method here closes db.
 */
public final class FullPopulationDbHelper {
    /**
     * Adds the single keyword "staff" to allKeywords. The stricter PSA check in
     * matchesPrereleaseAndStaff uses isStaff instead of this list.
     */
    private static final List<String> staffKeywords() {
        return CollectionsKt.listOf("staff");
    }

    /**
     * Turns a tier name into a column name by replacing dots with underscores, so "9.5" becomes
     * "tier_9_5", or "tier_9_5_wQual" when qualifiers are requested. The table builder and the row
     * writer both call this, so their column names always agree. columnNameToGradeName reverses
     * it, and that only works for tier names without underscores.
     */
    public static final String tierColumnName(GradeTier gradeTier, boolean withQualifiers) {
        Intrinsics.checkNotNullParameter(gradeTier, "gradeTier");
        String columnName = "tier_" + StringsKt.replace(gradeTier.getTierName(), ".", "_", false);
        return withQualifiers ? columnName + "_wQual" : columnName;
    }

    /**
     * Finds the index row for the card's grading company and set name and returns only the first
     * match. Returns null when no row matches or the read fails. Old rows are removed by table
     * name, and the table name also includes the category, so index rows that differ only in
     * category would all match this query.
     */
    public static final PopulationReportMetadata getPopulationReportMetadata(SQLiteDatabase db, GradedCard gradedCard) {
        Intrinsics.checkNotNullParameter(db, "db");
        Intrinsics.checkNotNullParameter(gradedCard, "gradedCard");
        Log.d("DBHelperFullPopulation", "getTableInfoForFullPopulationReport() called");
        try {
            String query = "select * from full_population_report_index where fullReportIndexGradingCompany = ? and fullReportIndexSetName = ?";
            Log.d("DBHelperFullPopulation", "getTableInfoForFullPopulationReport() query: " + query);
            Cursor cursor = null;
            try {
                // String.valueOf turns a null company or set into the text "null", so the query
                // still runs and normally matches nothing.
                cursor = db.rawQuery(query, new String[]{String.valueOf(gradedCard.getGradingCompany()), String.valueOf(gradedCard.getCardSet())});
                // moveToFirst on an empty result leaves the cursor after the last row, so the
                // isAfterLast check below is the empty-result test.
                cursor.moveToFirst();
                Intrinsics.checkNotNullExpressionValue(cursor, "res");
                if (!cursor.isAfterLast()) {
                    PopulationReportMetadata metadata = getPopulationReportMetadataFromCursor(cursor);
                    Log.d("DBHelperFullPopulation", "getTableInfoForFullPopulationReport() - populationReportMetadata found: " + metadata);
                    cursor.close();
                    return metadata;
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable t) {
                if (cursor != null) {
                    cursor.close();
                }
                throw t;
            }
        } catch (Exception e) {
            e.printStackTrace();
            String message = e.getMessage();
            Log.e("DBHelperFullPopulation", message == null ? "" : message);
        }
        Log.d("DBHelperFullPopulation", "getTableInfoForFullPopulationReport() returning null");
        return null;
    }

    /**
     * Pairs with parseTimestamp. A null date becomes "", and parseTimestamp turns an empty string
     * back into null.
     */
    public static final String formatTimestamp(Date date) {
        return date != null ? GradeConverter.isoDateFormat.format(date) : "";
    }

    /**
     * Writes one row per call, each in its own transaction. The table must already have both
     * columns for every tier the card carries. Tier columns come from the first card's tiers in
     * createSetPopulationReportTable, so a later card with an extra tier name has no column to go
     * to.
     */
    public static final void insertCardPopulationIntoTable(SQLiteDatabase db, String populationTableName, CardPopulation cardPopulation) {
        Intrinsics.checkNotNullParameter(db, "db");
        Intrinsics.checkNotNullParameter(populationTableName, "populationTableName");
        Intrinsics.checkNotNullParameter(cardPopulation, "cardPopulation");
        Log.d("DBHelperFullPopulation", "insertCardPopulationIntoTable() called, cardPopulation: " + cardPopulation);
        ContentValues buildFullReportValues = buildFullReportValues(cardPopulation);
        try {
            db.beginTransaction();
            // If buildFullReportValues hit an exception partway, it returns only the values set so
            // far. Those are still inserted, as long as at least one was set.
            if (buildFullReportValues.size() > 0) {
                db.insert(populationTableName, null, buildFullReportValues);
            }
            // If anything throws before this line, the transaction ends without being marked
            // successful and endTransaction rolls it back.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            String message = e.getMessage();
            Log.e("DBHelperFullPopulation", message != null ? message : "There was an issue inserting a new value into table");
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Removes every character outside ASCII letters and digits, so "Base Set (1st Ed.)" becomes
     * "BaseSet1stEd". Spaces, punctuation, underscores and accented letters all go.
     */
    private static final String stripNonAlphanumeric(String text) {
        return new Regex("[^A-Za-z0-9]").replace(text, "");
    }

    /**
     * Inserts without removing earlier rows for the same CGC id. The reader takes only the first
     * row for an id, so run deletePreExistingCGCPopulationReport first to keep one row per id.
     */
    public static final void storeNewCGCPopulationReport(SQLiteDatabase db, CardPopulation cardPopulation, GradedCard gradedCard) {
        Intrinsics.checkNotNullParameter(db, "db");
        Intrinsics.checkNotNullParameter(cardPopulation, "cardPopulation");
        Intrinsics.checkNotNullParameter(gradedCard, "gradedCard");
        Log.d("DBHelperFullPopulation", "storeNewCGCPopulationReport() called, cardPopulation: " + cardPopulation);
        // The CGC id and set come from gradedCard. The name, number, description, dates and tier
        // counts come from cardPopulation.
        ContentValues buildCGCValues = buildCgcReportValues(cardPopulation, gradedCard);
        try {
            db.beginTransaction();
            if (buildCGCValues.size() > 0) {
                db.insert("cgc_card_populations", null, buildCGCValues);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            String message = e.getMessage();
            Log.e("DBHelperFullPopulation", message != null ? message : "There was an issue inserting a new value into table");
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Keeps one index row per table name by deleting any earlier row before inserting. The delete
     * runs outside the transaction, so if the insert then fails, the earlier row is already gone.
     */
    public static final void storeSetPopulationMetadata(SQLiteDatabase db, String setPopulationTableName, GradedCard gradedCard) {
        Intrinsics.checkNotNullParameter(db, "db");
        Intrinsics.checkNotNullParameter(setPopulationTableName, "setPopulationTableName");
        Intrinsics.checkNotNullParameter(gradedCard, "gradedCard");
        Log.d("DBHelperFullPopulation", "storeSetPopulationMetadata() called");
        deleteExistingSetPopulationMetadataRecord(db, setPopulationTableName);
        ContentValues buildSetIndexValues = buildSetIndexValues(setPopulationTableName, gradedCard);
        try {
            db.beginTransaction();
            if (buildSetIndexValues.size() > 0) {
                db.insert("full_population_report_index", null, buildSetIndexValues);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            String message = e.getMessage();
            Log.e("DBHelperFullPopulation", message != null ? message : "There was an issue inserting a new value into table");
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Builds the per-set table name from company, category and set, each stripped to ASCII letters
     * and digits, and joins them with underscores. For example, "PSA", "Pokemon" and "Base Set"
     * give "PSA_Pokemon_BaseSet". Sets whose names differ only in punctuation or spacing map to
     * the same table.
     */
    public static final String buildTableNameFromGradedCard(GradedCard gradedCard) {
        Intrinsics.checkNotNullParameter(gradedCard, "gradedCard");
        Log.d("DBHelperFullPopulation", "buildTableNameFromGradedCard() called");
        String gradingCompany = gradedCard.getGradingCompany();
        Intrinsics.checkNotNullExpressionValue(gradingCompany, "gradedCard.gradingCompany");
        String companyPart = stripNonAlphanumeric(gradingCompany);
        String cardCategory = gradedCard.getCardCategory();
        Intrinsics.checkNotNullExpressionValue(cardCategory, "gradedCard.cardCategory");
        String categoryPart = stripNonAlphanumeric(cardCategory);
        String cardSet = gradedCard.getCardSet();
        Intrinsics.checkNotNullExpressionValue(cardSet, "gradedCard.cardSet");
        // The name is pasted unquoted into CREATE, SELECT and DROP statements. Stripping the parts
        // leaves only characters that SQLite accepts in a plain identifier.
        String tableName = companyPart + '_' + categoryPart + '_' + stripNonAlphanumeric(cardSet);
        Log.d("DBHelperFullPopulation", "buildTableNameFromGradedCard() tableName: " + tableName);
        return tableName;
    }

    /**
     * Requires the card name and number to match, ignoring case. The keyword must also appear,
     * ignoring case, in both the graded card's set name and the stored row's description.
     */
    private static final boolean matchesKeyword(String keyword, CardPopulation cardPopulation, GradedCard gradedCard) {
        return StringsKt.equals(cardPopulation.getCardName(), gradedCard.getCardName(), true) && StringsKt.equals(cardPopulation.getCardNumber(), gradedCard.getCardNumber(), true) && StringsKt.contains(gradedCard.getCardSet(), keyword, true) && StringsKt.contains(cardPopulation.getCardDescription(), keyword, true);
    }

    /**
     * A PSA-only test: name and number must match, and both the graded card's set and the row's
     * description must mention staff and either spelling of prerelease. The company comparison is
     * case-sensitive, so "psa" fails.
     */
    private static final boolean matchesPrereleaseAndStaff(CardPopulation cardPopulation, GradedCard gradedCard) {
        return gradedCard.getGradingCompany().equals("PSA") && StringsKt.equals(cardPopulation.getCardName(), gradedCard.getCardName(), true) && StringsKt.equals(cardPopulation.getCardNumber(), gradedCard.getCardNumber(), true) && isStaff(gradedCard.getCardSet()) && isStaff(cardPopulation.getCardDescription()) && isPrerelease(gradedCard.getCardSet()) && isPrerelease(cardPopulation.getCardDescription());
    }

    /**
     * Accepts both "prerelease" and "pre-release" in any letter case, anywhere in the text.
     */
    private static final boolean isPrerelease(String text) {
        return StringsKt.contains(text, "prerelease", true) || StringsKt.contains(text, "pre-release", true);
    }

    private static final boolean isStaff(String text) {
        return StringsKt.contains(text, "staff", true);
    }

    /**
     * Creates the per-set table. Its four fixed columns come first, then a population column and a
     * qualifier column for each tier of the first card in the list. Kotlin's first() throws on an
     * empty card list, and nothing here catches that.
     */
    public static final void createSetPopulationReportTable(SQLiteDatabase db, SetPopulation setPopulation, String populationTableName) {
        Intrinsics.checkNotNullParameter(db, "db");
        Intrinsics.checkNotNullParameter(setPopulation, "setPopulation");
        Intrinsics.checkNotNullParameter(populationTableName, "populationTableName");
        Log.d("DBHelperFullPopulation", "createTableForSetPopulationReport() called");
        // Tier columns are declared as text. SQLite stores the integer counts as text under that
        // type, and getInt in getCardPopulationFromCursor converts them back to numbers.
        String createTableSql = "create table " + populationTableName + "(fullReportCardId integer primary key autoincrement not null, fullReportCardNumber text, fullReportCardName text, fullReportCardDescription text, ";
        CardPopulation firstPopulation = CollectionsKt.first(setPopulation.getCardPopulationList());
        Iterator<GradeTier> it = firstPopulation.getGradeTierList().iterator();
        int index = 0;
        int size = firstPopulation.getGradeTierList().size();
        while (it.hasNext()) {
            GradeTier gradeTier = it.next();
            String columnName = tierColumnName(gradeTier, false);
            String qualifiersColumnName = tierColumnName(gradeTier, true);
            // The fixed part already ends with ", ", so commas only go between tier pairs. Tiers
            // "10" and "9.5" end the statement with "tier_10 text, tier_10_wQual text, tier_9_5
            // text, tier_9_5_wQual text)". With no tiers at all, the statement ends in ", )" and
            // SQLite rejects it.
            createTableSql = createTableSql + columnName + " text, " + qualifiersColumnName + " text";
            index++;
            // The reader relies on this order: id, number, name and description, then a population
            // and qualifier column for each tier. select * returns columns in table-definition
            // order.
            if (index < size) {
                createTableSql = createTableSql + ", ";
            }
        }
        db.execSQL(createTableSql + ")");
    }

    /**
     * Removes every index row that points at the given table. If none exist, this does nothing.
     */
    private static final void deleteExistingSetPopulationMetadataRecord(SQLiteDatabase db, String tableName) {
        Log.d("DBHelperFullPopulation", "deleteExistingSetPopulationMetadataRecord() called. About to delete the existing entry in the full set metadata index (if it exists)");
        db.delete("full_population_report_index", "fullReportIndexTableName=?", new String[]{tableName});
    }

    /**
     * Removes every stored CGC row for this card's CGC id. This keeps the first-row read in
     * getCardPopulationFullReportForCGCCard tied to the newest insert.
     */
    public static final void deletePreExistingCGCPopulationReport(SQLiteDatabase db, GradedCard gradedCard) {
        Intrinsics.checkNotNullParameter(db, "db");
        Intrinsics.checkNotNullParameter(gradedCard, "gradedCard");
        Log.d("DBHelperFullPopulation", "deletePreExistingCGCPopulationReport() called");
        db.delete("cgc_card_populations", "cgcReportCgcId=?", new String[]{gradedCard.getCgcGradedCardId()});
    }

    /**
     * IF EXISTS makes dropping a missing table a no-op. The table's index row is left alone;
     * storeSetPopulationMetadata replaces that separately.
     */
    public static final void deleteSetPopulationReportTable(SQLiteDatabase db, String populationTableName) {
        Intrinsics.checkNotNullParameter(db, "db");
        Intrinsics.checkNotNullParameter(populationTableName, "populationTableName");
        Log.d("DBHelperFullPopulation", "deleteSetPopulationReportTable() called");
        db.execSQL("DROP TABLE IF EXISTS " + populationTableName);
    }

    /**
     * Maps the 20 CGC tier names (1 to 9, 1.5 to 9.5, "10" and "10P") to fixed columns. "10" maps
     * to the pristine column and "10P" to the perfect column. Any other name returns null, and
     * buildCgcReportValues then drops that tier.
     */
    private static final String tierToCgcColumnName(GradeTier gradeTier) {
        String tierName = gradeTier.getTierName();
        // Each case label is the String.hashCode of the name its branch then checks with equals. A
        // new tier needs both a matching label and an equals test.
        switch (tierName.hashCode()) {
            case 49:
                if (tierName.equals("1")) {
                    return "cgc_population_report_tier_1";
                }
                break;
            case 50:
                if (tierName.equals("2")) {
                    return "cgc_population_report_tier_2";
                }
                break;
            case 51:
                if (tierName.equals("3")) {
                    return "cgc_population_report_tier_3";
                }
                break;
            case 52:
                if (tierName.equals("4")) {
                    return "cgc_population_report_tier_4";
                }
                break;
            case 53:
                if (tierName.equals("5")) {
                    return "cgc_population_report_tier_5";
                }
                break;
            case 54:
                if (tierName.equals("6")) {
                    return "cgc_population_report_tier_6";
                }
                break;
            case 55:
                if (tierName.equals("7")) {
                    return "cgc_population_report_tier_7";
                }
                break;
            case 56:
                if (tierName.equals("8")) {
                    return "cgc_population_report_tier_8";
                }
                break;
            case 57:
                if (tierName.equals("9")) {
                    return "cgc_population_report_tier_9";
                }
                break;
            case 1567:
                if (tierName.equals("10")) {
                    return "cgc_population_report_tier_10_pristine";
                }
                break;
            case 48568:
                if (tierName.equals("1.5")) {
                    return "cgc_population_report_tier_1_5";
                }
                break;
            case 48657:
                if (tierName.equals("10P")) {
                    return "cgc_population_report_tier_10_perfect";
                }
                break;
            case 49529:
                if (tierName.equals("2.5")) {
                    return "cgc_population_report_tier_2_5";
                }
                break;
            case 50490:
                if (tierName.equals("3.5")) {
                    return "cgc_population_report_tier_3_5";
                }
                break;
            case 51451:
                if (tierName.equals("4.5")) {
                    return "cgc_population_report_tier_4_5";
                }
                break;
            case 52412:
                if (tierName.equals("5.5")) {
                    return "cgc_population_report_tier_5_5";
                }
                break;
            case 53373:
                if (tierName.equals("6.5")) {
                    return "cgc_population_report_tier_6_5";
                }
                break;
            case 54334:
                if (tierName.equals("7.5")) {
                    return "cgc_population_report_tier_7_5";
                }
                break;
            case 55295:
                if (tierName.equals("8.5")) {
                    return "cgc_population_report_tier_8_5";
                }
                break;
            case 56256:
                if (tierName.equals("9.5")) {
                    return "cgc_population_report_tier_9_5";
                }
                break;
        }
        return null;
    }

    /**
     * Builds a CardPopulation from the current CGC row with all 20 tiers in ascending order, each
     * with a qualifier count of 0. If an expected column is missing, getColumnIndex gives -1 and
     * the read fails. A null name, number or description makes the null check throw. In either
     * case the catch returns null.
     */
    private static final CardPopulation getCardPopulationFromCGCTableCursor(Cursor cursor) {
        Log.d("DBHelperFullPopulation", "getCardPopulationFromCGCTableCursor() called");
        try {
            if (cursor.getCount() <= 0) {
                return null;
            }
            ArrayList arrayList = new ArrayList();
            cursor.getInt(cursor.getColumnIndex("cgcPopulationEntryId"));
            cursor.getString(cursor.getColumnIndex("cgcReportCgcId"));
            String cardName = cursor.getString(cursor.getColumnIndex("cgcPopulationCardName"));
            String cardDescription = cursor.getString(cursor.getColumnIndex("cgcPopulationCardDescription"));
            cursor.getString(cursor.getColumnIndex("cgcPopulationCardSet"));
            String cardNumber = cursor.getString(cursor.getColumnIndex("cgcPopulationCardNumber"));
            // Both dates are stored as epoch milliseconds by buildCgcReportValues and become Date
            // objects here.
            long fetchDateMillis = cursor.getLong(cursor.getColumnIndex("cgc_population_report_app_fetch_date"));
            Date fetchDate = new Date(fetchDateMillis);
            long lastUpdatedMillis = cursor.getLong(cursor.getColumnIndex("cgc_population_report_cgc_last_updated"));
            Date lastUpdated = new Date(lastUpdatedMillis);
            int tier1 = cursor.getInt(cursor.getColumnIndex("cgc_population_report_tier_1"));
            arrayList.add(new GradeTier("1", tier1, 0));
            int tier1_5 = cursor.getInt(cursor.getColumnIndex("cgc_population_report_tier_1_5"));
            arrayList.add(new GradeTier("1.5", tier1_5, 0));
            int tier2 = cursor.getInt(cursor.getColumnIndex("cgc_population_report_tier_2"));
            arrayList.add(new GradeTier("2", tier2, 0));
            int tier2_5 = cursor.getInt(cursor.getColumnIndex("cgc_population_report_tier_2_5"));
            arrayList.add(new GradeTier("2.5", tier2_5, 0));
            int tier3 = cursor.getInt(cursor.getColumnIndex("cgc_population_report_tier_3"));
            arrayList.add(new GradeTier("3", tier3, 0));
            int tier3_5 = cursor.getInt(cursor.getColumnIndex("cgc_population_report_tier_3_5"));
            arrayList.add(new GradeTier("3.5", tier3_5, 0));
            int tier4 = cursor.getInt(cursor.getColumnIndex("cgc_population_report_tier_4"));
            arrayList.add(new GradeTier("4", tier4, 0));
            int tier4_5 = cursor.getInt(cursor.getColumnIndex("cgc_population_report_tier_4_5"));
            arrayList.add(new GradeTier("4.5", tier4_5, 0));
            int tier5 = cursor.getInt(cursor.getColumnIndex("cgc_population_report_tier_5"));
            arrayList.add(new GradeTier("5", tier5, 0));
            int tier5_5 = cursor.getInt(cursor.getColumnIndex("cgc_population_report_tier_5_5"));
            arrayList.add(new GradeTier("5.5", tier5_5, 0));
            int tier6 = cursor.getInt(cursor.getColumnIndex("cgc_population_report_tier_6"));
            arrayList.add(new GradeTier("6", tier6, 0));
            int tier6_5 = cursor.getInt(cursor.getColumnIndex("cgc_population_report_tier_6_5"));
            arrayList.add(new GradeTier("6.5", tier6_5, 0));
            int tier7 = cursor.getInt(cursor.getColumnIndex("cgc_population_report_tier_7"));
            arrayList.add(new GradeTier("7", tier7, 0));
            int tier7_5 = cursor.getInt(cursor.getColumnIndex("cgc_population_report_tier_7_5"));
            arrayList.add(new GradeTier("7.5", tier7_5, 0));
            int tier8 = cursor.getInt(cursor.getColumnIndex("cgc_population_report_tier_8"));
            arrayList.add(new GradeTier("8", tier8, 0));
            int tier8_5 = cursor.getInt(cursor.getColumnIndex("cgc_population_report_tier_8_5"));
            arrayList.add(new GradeTier("8.5", tier8_5, 0));
            int tier9 = cursor.getInt(cursor.getColumnIndex("cgc_population_report_tier_9"));
            arrayList.add(new GradeTier("9", tier9, 0));
            int tier9_5 = cursor.getInt(cursor.getColumnIndex("cgc_population_report_tier_9_5"));
            arrayList.add(new GradeTier("9.5", tier9_5, 0));
            int tier10Pristine = cursor.getInt(cursor.getColumnIndex("cgc_population_report_tier_10_pristine"));
            // "10" and "10P" are read from the pristine and perfect columns, the reverse of
            // tierToCgcColumnName, so both top grades round-trip.
            arrayList.add(new GradeTier("10", tier10Pristine, 0));
            int tier10Perfect = cursor.getInt(cursor.getColumnIndex("cgc_population_report_tier_10_perfect"));
            arrayList.add(new GradeTier("10P", tier10Perfect, 0));
            Intrinsics.checkNotNullExpressionValue(cardNumber, "cardNumber");
            Intrinsics.checkNotNullExpressionValue(cardName, "cardName");
            Intrinsics.checkNotNullExpressionValue(cardDescription, "cardDescription");
            CardPopulation cardPopulation = new CardPopulation(cardNumber, cardName, cardDescription, arrayList, fetchDate, lastUpdated);
            Log.d("DBHelperFullPopulation", "getCardPopulationFromCursor() returned: " + cardPopulation);
            return cardPopulation;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a CardPopulation from the current row of a per-set table. The fetch date comes from
     * the index metadata (null if there is none), and lastUpdated is always null. A null name,
     * number or description, or a failed read, makes it return null.
     */
    private static final CardPopulation getCardPopulationFromCursor(Cursor cursor, PopulationReportMetadata populationReportMetadata) {
        Date fetchDate;
        try {
            if (cursor.getCount() <= 0) {
                return null;
            }
            cursor.getInt(cursor.getColumnIndex("fullReportCardId"));
            String cardNumber = cursor.getString(cursor.getColumnIndex("fullReportCardNumber"));
            String cardName = cursor.getString(cursor.getColumnIndex("fullReportCardName"));
            String cardDescription = cursor.getString(cursor.getColumnIndex("fullReportCardDescription"));
            ArrayList<GradeTier> gradeTiers = new ArrayList<>();
            String[] columnNames = cursor.getColumnNames();
            // Tier columns come in pairs after the four fixed columns: population, then population with qualifiers
            for (int index = 4; index <= columnNames.length - 2; index += 2) {
                String columnName = columnNames[index];
                // With columns id, number, name, description, tier_10, tier_10_wQual, tier_9_5 and
                // tier_9_5_wQual (8 in all), the loop visits 4 and 6 and yields tiers "10" and
                // "9.5". An unpaired trailing column is skipped by the length-2 bound.
                int population = cursor.getInt(index);
                int populationWithQualifiers = cursor.getInt(index + 1);
                Intrinsics.checkNotNullExpressionValue(columnName, "columnNameCurrentPopulation");
                gradeTiers.add(new GradeTier(columnNameToGradeName(columnName), population, populationWithQualifiers));
            }
            Intrinsics.checkNotNullExpressionValue(cardNumber, "cardNumber");
            Intrinsics.checkNotNullExpressionValue(cardName, "cardName");
            Intrinsics.checkNotNullExpressionValue(cardDescription, "cardDescription");
            if (populationReportMetadata == null) {
                fetchDate = null;
            } else {
                fetchDate = populationReportMetadata.getFetchDate();
            }
            CardPopulation cardPopulation = new CardPopulation(cardNumber, cardName, cardDescription, gradeTiers, fetchDate, null);
            Log.d("DBHelperFullPopulation", "getCardPopulationFromCursor() returned: " + cardPopulation);
            return cardPopulation;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Picks one stored row for the graded card through passes tried in order, with the first hit
     * winning. Each pass is checked over every candidate before the next begins. Candidates are
     * rows whose number exactly equals the card's. The last pass widens to the whole table and
     * matches on name alone. Returns null when nothing matches or any pass throws.
     */
    public static final CardPopulation getCardPopulationFromTable(SQLiteDatabase db, String populationTableName, GradedCard gradedCard, PopulationReportMetadata populationReportMetadata) {
        Intrinsics.checkNotNullParameter(db, "db");
        Intrinsics.checkNotNullParameter(populationTableName, "populationTableName");
        Intrinsics.checkNotNullParameter(gradedCard, "gradedCard");
        Log.d("DBHelperFullPopulation", "getCardPopulationFromTable() called. Trying to match this graded card: " + gradedCard);
        try {
            // Loads the full table and keeps only rows whose number matches exactly and
            // case-sensitively. So the case-insensitive number checks in later passes only ever
            // see exact matches.
            ArrayList<CardPopulation> cardPopulations = getCardPopulationsWithCardNumber(db, populationTableName, gradedCard, populationReportMetadata);
            Iterator it = cardPopulations.iterator();
            while (it.hasNext()) {
                CardPopulation cardPopulation = (CardPopulation) it.next();
                Intrinsics.checkNotNullExpressionValue(cardPopulation, "cardPopulation");
                // The first pass checks each row for the PSA staff-plus-prerelease match and then
                // the finalist-round keywords. The first row that satisfies either is returned, so
                // row order can beat keyword priority.
                if (matchesPrereleaseAndStaff(cardPopulation, gradedCard)) {
                    Log.d("DBHelperFullPopulation", "getCardPopulationFromTable() - cardPopulation found with PRERELEASE AND STAFF: " + cardPopulation);
                    return cardPopulation;
                }
                // These run before allKeywords because "finalist" is part of "quarter finalist"
                // and "semi finalist". For a "Quarter Finalist" set, a row saying just "Finalist"
                // would otherwise win whenever it comes first.
                Iterator<String> it2 = highPriorityKeywords().iterator();
                while (it2.hasNext()) {
                    String highPriorityKeyword = it2.next();
                    Intrinsics.checkNotNullExpressionValue(highPriorityKeyword, "highPriorityKeyword");
                    if (matchesKeyword(highPriorityKeyword, cardPopulation, gradedCard)) {
                        Log.d("DBHelperFullPopulation", "cardPopulationFromTable() - matched a higher priority keyword: " + highPriorityKeyword);
                        return cardPopulation;
                    }
                }
            }
            Iterator it3 = cardPopulations.iterator();
            while (it3.hasNext()) {
                CardPopulation cardPopulation = (CardPopulation) it3.next();
                // Any keyword hit returns the same row, so keyword order only changes the log.
                // Which row is returned depends on table order.
                Iterator<String> it4 = allKeywords().iterator();
                while (it4.hasNext()) {
                    String keyword = it4.next();
                    Intrinsics.checkNotNullExpressionValue(keyword, "keyword");
                    Intrinsics.checkNotNullExpressionValue(cardPopulation, "cardPopulation");
                    if (matchesKeyword(keyword, cardPopulation, gradedCard)) {
                        Log.d("DBHelperFullPopulation", "cardPopulationFromTable() - matched a keyword: " + keyword);
                        return cardPopulation;
                    }
                }
            }
            Iterator it5 = cardPopulations.iterator();
            while (it5.hasNext()) {
                CardPopulation cardPopulation = (CardPopulation) it5.next();
                // The company-specific pass differs by company. PSA rows must have a description
                // equal to the graded card's set name. SGC rows must have a description equal to
                // the graded card's own description. Name and number must also match.
                if (gradedCard.getGradingCompany().equals("PSA") && StringsKt.equals(cardPopulation.getCardName(), gradedCard.getCardName(), true) && StringsKt.equals(cardPopulation.getCardNumber(), gradedCard.getCardNumber(), true) && StringsKt.equals(cardPopulation.getCardDescription(), gradedCard.getCardSet(), true)) {
                    Log.d("DBHelperFullPopulation", "getCardPopulationFromTable() - PSA cardPopulation found: " + cardPopulation);
                    return cardPopulation;
                } else if (gradedCard.getGradingCompany().equals("SGC") && StringsKt.equals(cardPopulation.getCardName(), gradedCard.getCardName(), true) && StringsKt.equals(cardPopulation.getCardNumber(), gradedCard.getCardNumber(), true) && StringsKt.equals(cardPopulation.getCardDescription(), gradedCard.getCardDescription(), true)) {
                    Log.d("DBHelperFullPopulation", "getCardPopulationFromTable() - SGC cardPopulation found: " + cardPopulation);
                    return cardPopulation;
                }
            }
            Iterator it6 = cardPopulations.iterator();
            while (it6.hasNext()) {
                CardPopulation cardPopulation = (CardPopulation) it6.next();
                // The fallback match on name and number ignores the description, so it returns the
                // first variant of the card in table order.
                if (StringsKt.equals(cardPopulation.getCardName(), gradedCard.getCardName(), true) && StringsKt.equals(cardPopulation.getCardNumber(), gradedCard.getCardNumber(), true)) {
                    Log.d("DBHelperFullPopulation", "getCardPopulationFromTable() - cardPopulation POTENTIAL BACKUP found: " + cardPopulation);
                    return cardPopulation;
                }
            }
            Iterator it7 = cardPopulations.iterator();
            while (it7.hasNext()) {
                CardPopulation cardPopulation = (CardPopulation) it7.next();
                // The number alone is enough here, so a row with a different card name can be
                // returned.
                if (StringsKt.equals(cardPopulation.getCardNumber(), gradedCard.getCardNumber(), true)) {
                    return cardPopulation;
                }
            }
            // The last pass re-reads the whole table with no number filter and takes the first row
            // whose name matches, ignoring case. The result may carry a different number from the
            // graded card.
            Iterator it8 = getAllCardPopulations(db, populationTableName, populationReportMetadata).iterator();
            while (it8.hasNext()) {
                CardPopulation cardPopulation = (CardPopulation) it8.next();
                if (StringsKt.equals(cardPopulation.getCardName(), gradedCard.getCardName(), true)) {
                    return cardPopulation;
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
                String message = e1.getMessage();
                Log.e("DBHelperFullPopulation", message == null ? "" : message);
            }
        }
        Log.d("DBHelperFullPopulation", "getCardPopulationFromTable() but nothing found, so returning null");
        return null;
    }

    /**
     * Returns the first stored CGC row for the card's CGC id, or null when there is none or
     * conversion fails. The query runs outside the try, so an error from rawQuery itself (such as
     * a missing table) reaches the caller.
     */
    public static final CardPopulation getCardPopulationFullReportForCGCCard(SQLiteDatabase db, GradedCard gradedCard) {
        Intrinsics.checkNotNullParameter(db, "db");
        Intrinsics.checkNotNullParameter(gradedCard, "gradedCard");
        Log.d("DBHelperFullPopulation", "getCardPopulationFullReportForCGCCard() called. Trying to match this graded card: " + gradedCard);
        String query = "select * from cgc_card_populations where cgcReportCgcId=?";
        Log.d("DBHelperFullPopulation", "getCardPopulationFullReportForCGCCard() query: " + query);
        Cursor rawQuery = db.rawQuery(query, new String[]{String.valueOf(gradedCard.getCgcGradedCardId())});
        try {
            rawQuery.moveToFirst();
            Intrinsics.checkNotNullExpressionValue(rawQuery, "res");
            if (!rawQuery.isAfterLast()) {
                CardPopulation cardPopulation = getCardPopulationFromCGCTableCursor(rawQuery);
                rawQuery.close();
                return cardPopulation;
            }
            rawQuery.close();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            if (rawQuery != null) {
                rawQuery.close();
            }
            return null;
        } catch (Throwable th) {
            if (rawQuery != null) {
                rawQuery.close();
            }
            throw th;
        }
    }

    /**
     * Collects one CGC row. Tier names that tierToCgcColumnName does not know are dropped, and
     * qualifier counts are not stored. If an exception occurs, the values gathered so far are
     * returned and still inserted.
     */
    private static final ContentValues buildCgcReportValues(CardPopulation cardPopulation, GradedCard gradedCard) {
        ContentValues contentValues = new ContentValues();
        try {
            contentValues.put("cgcReportCgcId", gradedCard.getCgcGradedCardId());
            contentValues.put("cgcPopulationCardName", cardPopulation.getCardName());
            contentValues.put("cgcPopulationCardDescription", cardPopulation.getCardDescription());
            contentValues.put("cgcPopulationCardSet", gradedCard.getCardSet());
            contentValues.put("cgcPopulationCardNumber", cardPopulation.getCardNumber());
            Date lastUpdated = cardPopulation.getLastUpdated();
            // lastUpdated fills the app fetch-date column and cgcLastUpdated fills the CGC column.
            // Either is stored as null when the Date is absent.
            Long fetchDate = null;
            if (lastUpdated != null) {
                fetchDate = Long.valueOf(lastUpdated.getTime());
            }
            // The app's fetch time and CGC's own last-updated time go to their two columns in
            // milliseconds, each null when absent.
            contentValues.put("cgc_population_report_app_fetch_date", fetchDate);
            Date cgcLastUpdated = cardPopulation.getCgcLastUpdated();
            contentValues.put("cgc_population_report_cgc_last_updated", cgcLastUpdated == null ? null : Long.valueOf(cgcLastUpdated.getTime()));
            // A tier is written only when it maps to a CGC column. A card with no known tiers
            // still gets a row with every tier column unset.
            for (GradeTier gradeTier : cardPopulation.getGradeTierList()) {
                Intrinsics.checkNotNullExpressionValue(gradeTier, "gradeTier");
                String columnName = tierToCgcColumnName(gradeTier);
                if (columnName != null) {
                    contentValues.put(columnName, Integer.valueOf(gradeTier.getPopulation()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            String message = e.getMessage();
            if (message == null) {
                message = "";
            }
            Log.e("DBHelperFullPopulation", message);
        }
        return contentValues;
    }

    /**
     * Writes two values per tier, population and population with qualifiers, under the same names
     * createSetPopulationReportTable built. An exception returns the partial set.
     */
    private static final ContentValues buildFullReportValues(CardPopulation cardPopulation) {
        ContentValues contentValues = new ContentValues();
        try {
            contentValues.put("fullReportCardNumber", cardPopulation.getCardNumber());
            contentValues.put("fullReportCardName", cardPopulation.getCardName());
            contentValues.put("fullReportCardDescription", cardPopulation.getCardDescription());
            for (GradeTier gradeTier : cardPopulation.getGradeTierList()) {
                Intrinsics.checkNotNullExpressionValue(gradeTier, "gradeTier");
                contentValues.put(tierColumnName(gradeTier, false), Integer.valueOf(gradeTier.getPopulation()));
                contentValues.put(tierColumnName(gradeTier, true), Integer.valueOf(gradeTier.getPopulationWithQualifiers()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            String message = e.getMessage();
            if (message == null) {
                message = "";
            }
            Log.e("DBHelperFullPopulation", message);
        }
        return contentValues;
    }

    private static final ContentValues buildSetIndexValues(String tableName, GradedCard gradedCard) {
        ContentValues contentValues = new ContentValues();
        try {
            // Records the current time as the set's fetch date. It is stored as text in
            // isoDateFormat, and parseTimestamp must read the same format.
            String fetchDate = formatTimestamp(Calendar.getInstance().getTime());
            contentValues.put("fullReportIndexGradingCompany", gradedCard.getGradingCompany());
            contentValues.put("fullReportIndexFetchDate", fetchDate);
            contentValues.put("fullReportIndexSetCategory", gradedCard.getCardCategory());
            contentValues.put("fullReportIndexSetName", gradedCard.getCardSet());
            contentValues.put("fullReportIndexTableName", tableName);
            // Company and set name here are the keys getPopulationReportMetadata later searches
            // by, and the table name is the key the delete uses.
            contentValues.put("fullReportIndexSetYear", gradedCard.getYear());
        } catch (Exception e) {
            e.printStackTrace();
            String message = e.getMessage();
            // checkNotNull throws NullPointerException when the caught exception has no message.
            // That exception leaves this method and storeSetPopulationMetadata, since the call is
            // outside its try.
            Intrinsics.checkNotNull(message);
            Log.e("DBHelperFullPopulation", message);
        }
        return contentValues;
    }

    /**
     * Returns null for text that StringUtils.isNotEmpty rejects, and for text isoDateFormat cannot
     * parse, which it logs. formatTimestamp output round-trips through it.
     */
    public static final Date parseTimestamp(String timestampString) {
        Intrinsics.checkNotNullParameter(timestampString, "timestampString");
        if (StringUtils.isNotEmpty(timestampString)) {
            try {
                return GradeConverter.isoDateFormat.parse(timestampString);
            } catch (Exception e) {
                Log.e("DBHelperFullPopulation", "There was an error converting the incoming timestampString to a valid Date object: " + timestampString);
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Converts every row of the table. Rows that convert to null are skipped, and an exception
     * during the loop returns the rows gathered so far. The query itself runs outside the try.
     */
    private static final ArrayList<CardPopulation> getAllCardPopulations(SQLiteDatabase db, String tableName, PopulationReportMetadata populationReportMetadata) {
        String query = "select * from " + tableName;
        ArrayList<CardPopulation> arrayList = new ArrayList<>();
        Log.d("DBHelperFullPopulation", "getCardPopulationFromTable() query: " + query);
        Cursor rawQuery = db.rawQuery(query, null);
        try {
            rawQuery.moveToFirst();
            while (true) {
                Intrinsics.checkNotNullExpressionValue(rawQuery, "res");
                if (!rawQuery.isAfterLast()) {
                    CardPopulation population = getCardPopulationFromCursor(rawQuery, populationReportMetadata);
                    if (population != null) {
                        arrayList.add(population);
                    }
                    rawQuery.moveToNext();
                } else {
                    rawQuery.close();
                    return arrayList;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (rawQuery != null) {
                rawQuery.close();
            }
            return arrayList;
        } catch (Throwable th) {
            if (rawQuery != null) {
                rawQuery.close();
            }
            throw th;
        }
    }

    /**
     * Reverses tierColumnName for population columns: "tier_9_5" loses "tier_" to give "9_5", then
     * "9.5". getCardPopulationFromCursor only passes the even-position population columns, never
     * the _wQual ones.
     */
    public static final String columnNameToGradeName(String columnName) {
        Intrinsics.checkNotNullParameter(columnName, "columnName");
        return StringsKt.replace(StringsKt.replace(columnName, "tier_", "", false), "_", ".", false);
    }

    /**
     * Both hyphenated and spaced spellings are listed because matchesKeyword does a plain
     * substring test.
     */
    private static final ArrayList<String> highPriorityKeywords() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(CollectionsKt.listOf("quarter finalist", "quarter-finalist", "semi finalist", "semi-finalist"));
        return arrayList;
    }

    /**
     * Same scan as getAllCardPopulations, but keeps only rows whose number equals the card's
     * exactly. areEqual is case-sensitive and treats two nulls as equal.
     */
    private static final ArrayList<CardPopulation> getCardPopulationsWithCardNumber(SQLiteDatabase db, String tableName, GradedCard gradedCard, PopulationReportMetadata populationReportMetadata) {
        String query = "select * from " + tableName;
        ArrayList<CardPopulation> arrayList = new ArrayList<>();
        Log.d("DBHelperFullPopulation", "getCardPopulationFromTable() query: " + query);
        Cursor rawQuery = db.rawQuery(query, null);
        try {
            rawQuery.moveToFirst();
            while (true) {
                Intrinsics.checkNotNullExpressionValue(rawQuery, "res");
                if (!rawQuery.isAfterLast()) {
                    CardPopulation population = getCardPopulationFromCursor(rawQuery, populationReportMetadata);
                    if (population != null && Intrinsics.areEqual(population.getCardNumber(), gradedCard.getCardNumber())) {
                        arrayList.add(population);
                    }
                    rawQuery.moveToNext();
                } else {
                    rawQuery.close();
                    return arrayList;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (rawQuery != null) {
                rawQuery.close();
            }
            return arrayList;
        } catch (Throwable th) {
            if (rawQuery != null) {
                rawQuery.close();
            }
            throw th;
        }
    }

    /**
     * Used only in the general keyword pass. "finalist" also matches the quarter and semi
     * spellings, which have already been checked in the first pass.
     */
    private static final List<String> jumboAndFinalistKeywords() {
        return CollectionsKt.listOf("jumbo", "top 32", "top 16", "finalist");
    }

    /**
     * Reads the current index row into metadata. A null fetch-date text makes the check throw and
     * the method return null. Date text that does not parse leaves the date null but still returns
     * metadata.
     */
    private static final PopulationReportMetadata getPopulationReportMetadataFromCursor(Cursor cursor) {
        Log.d("DBHelperFullPopulation", "getPopulationReportMetadataFromCursor() called");
        try {
            if (cursor.getCount() <= 0) {
                return null;
            }
            int id = cursor.getInt(cursor.getColumnIndex("fullReportIndexId"));
            String setTableName = cursor.getString(cursor.getColumnIndex("fullReportIndexTableName"));
            String lastFetchDateString = cursor.getString(cursor.getColumnIndex("fullReportIndexFetchDate"));
            Intrinsics.checkNotNullExpressionValue(lastFetchDateString, "lastFetchDateString");
            Date date = parseTimestamp(lastFetchDateString);
            String gradingCompany = cursor.getString(cursor.getColumnIndex("fullReportIndexGradingCompany"));
            int setYear = cursor.getInt(cursor.getColumnIndex("fullReportIndexSetYear"));
            String setName = cursor.getString(cursor.getColumnIndex("fullReportIndexSetName"));
            String setCategory = cursor.getString(cursor.getColumnIndex("fullReportIndexSetCategory"));
            Intrinsics.checkNotNullExpressionValue(setTableName, "setTableName");
            Intrinsics.checkNotNullExpressionValue(gradingCompany, "gradingCompany");
            Intrinsics.checkNotNullExpressionValue(setName, "setName");
            Intrinsics.checkNotNullExpressionValue(setCategory, "setCategory");
            PopulationReportMetadata populationReportMetadata = new PopulationReportMetadata(id, setTableName, date, gradingCompany, setYear, setName, setCategory);
            Log.d("DBHelperFullPopulation", "populationReportMetadata() returned: " + populationReportMetadata);
            return populationReportMetadata;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static final List<String> prereleaseKeywords() {
        return CollectionsKt.listOf("prerelease", "pre-release");
    }

    /**
     * Order is prerelease, pre-release, staff, jumbo, top 32, top 16, finalist. Each list is a
     * fresh copy, so callers cannot affect later calls.
     */
    private static final ArrayList<String> allKeywords() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(prereleaseKeywords());
        arrayList.addAll(staffKeywords());
        arrayList.addAll(jumboAndFinalistKeywords());
        return arrayList;
    }
}
