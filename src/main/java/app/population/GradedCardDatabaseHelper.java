/*
 * Single access point for the app's SQLite cache of graded card lookups, recent searches and
 * population reports. Callers get the one instance through getInstance and call its public
 * methods. Each public method fetches the shared static connection through getWritableDb and
 * passes it to GradedCardTable, RecentSearchesTable, MaintenanceTable or FullPopulationDbHelper,
 * which run the SQL. The open helper builds the schema in onCreate and, on an upgrade from version
 * 1, adds the population columns and tables. onCreate and onUpgrade store the framework's handle
 * first, so the table-creation helpers reuse it instead of opening the database again.
 */
package app.population;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.grading2.PopulationReportMetadata;
import app.grading2.SetPopulation;

import com.prirorio.certcheck.models.CardPopulation;
import com.prirorio.certcheck.models.GradedCard;

import java.util.ArrayList;

/**
 * SQLiteDatabase helper class used for caching population report and storing recent card lookups
 */
public class GradedCardDatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Shared by every caller of the helper; getWritableDb reopens it when it is null or closed,
	 * and close resets it to null.
	 */
	private static SQLiteDatabase database;
	private static GradedCardDatabaseHelper instance;

	private GradedCardDatabaseHelper(Context context) {
		// Schema version 2; onUpgrade runs for devices that still hold a version 1 file.
		super(context, "GradedCards.db", null, 2);
	}

	/**
	 * Ignores null, so a missing handle never replaces one already stored.
	 */
	private void setDatabase(SQLiteDatabase sqLiteDatabase) {
		if (sqLiteDatabase != null) {
			database = sqLiteDatabase;
		}
	}

	/**
	 * One row per cached CGC report, with one integer column per grade tier: 1 through 9.5 in half
	 * steps, plus the two tier-10 columns.
	 */
	private void createCgcPopulationTable() {
		Log.d("DBHelper", "createCGCPopulationTable() About to create new CGC Population table");
		getWritableDb().execSQL("create table if not exists cgc_card_populations(cgcPopulationEntryId integer primary key autoincrement not null, " +
				"cgcReportCgcId text, cgcPopulationCardName text, cgcPopulationCardDescription text, cgcPopulationCardSet text, " +
				"cgcPopulationCardNumber text, cgc_population_report_app_fetch_date long, cgc_population_report_cgc_last_updated long, " +
				"cgc_population_report_tier_1 integer, cgc_population_report_tier_1_5 integer, cgc_population_report_tier_2 integer, " +
				"cgc_population_report_tier_2_5 integer, cgc_population_report_tier_3 integer, cgc_population_report_tier_3_5 integer, " +
				"cgc_population_report_tier_4 integer, cgc_population_report_tier_4_5 integer, cgc_population_report_tier_5 integer, " +
				"cgc_population_report_tier_5_5 integer, cgc_population_report_tier_6 integer, cgc_population_report_tier_6_5 integer, " +
				"cgc_population_report_tier_7 integer, cgc_population_report_tier_7_5 integer, cgc_population_report_tier_8 integer, " +
				"cgc_population_report_tier_8_5 integer, cgc_population_report_tier_9 integer, cgc_population_report_tier_9_5 integer, " +
				"cgc_population_report_tier_10_pristine integer, cgc_population_report_tier_10_perfect integer)");
	}

	/**
	 * Each index row names a per-set population table in fullReportIndexTableName, together with
	 * its fetch date, company and set details; the set tables themselves are made through
	 * createSetPopulationReportTable in storeSetPopulationReport.
	 */
	private void createFullPopulationIndexTable() {
		Log.d("DBHelper", "createFullPopulationIndexTable() About to create new Full Population Index table");
		getWritableDb().execSQL("create table if not exists full_population_report_index(fullReportIndexId integer primary key autoincrement not null, " +
				"fullReportIndexTableName text, fullReportIndexFetchDate text, fullReportIndexGradingCompany text, " +
				"fullReportIndexSetYear integer, fullReportIndexSetName text, fullReportIndexSetCategory text)");
	}

	/**
	 * Creates the card cache, the recent search list keyed by company and certificate number, and
	 * a user table with two counters; "if not exists" keeps a repeated call from failing.
	 */
	private void createGradedCardTables() {
		Log.d("DBHelper", "createGradedCardTables() About to create the new Database tables tables.");
		getWritableDb().execSQL("create table if not exists graded_card_searches(gradedCardId integer primary key autoincrement not null, " +
				"certificateNumber text, year integer, grade text, gradeLabel text, autographGrade text, autographGradeLabel text, " +
				"autographSigner text, isAutographAuthenticated integer, gradingCompany text, cardNumber text, cardName text, cardSet text, " +
				"isAuthenticated integer, gradeDate text, cardCategory text, subgradeCenter double, subgradeSurface double, " +
				"subgradeCorners double, subgradeEdges double, cardLanguage text, cardDescription text, fullReportUrl text, " +
				"currentPopulation integer, populationWithQualifiers integer, populationHigher integer, " +
				"localizedPopulationFetchDate long, cgcCardId text)");
		getWritableDb().execSQL(
				"create table if not exists recent_searches(recentSearchId integer primary key autoincrement not null, certificateNumber text, gradingCompany text)");
		getWritableDb().execSQL(
				"create table if not exists user(appOpens integer, appActions integer)");
	}

	/**
	 * Only for upgrades from version 1: a fresh install already gets these columns from
	 * createGradedCardTables, and SQLite rejects adding a column name that already exists. The -1
	 * defaults fill rows that were cached before population data existed, and readCard turns a
	 * fullReportUrl of unavailable into null.
	 */
	private void addPopulationColumns() {
		getWritableDb().execSQL("alter table graded_card_searches add column currentPopulation integer default -1");
		getWritableDb().execSQL("alter table graded_card_searches add column populationHigher integer default -1");
		getWritableDb().execSQL("alter table graded_card_searches add column populationWithQualifiers integer default -1");
		getWritableDb().execSQL("alter table graded_card_searches add column localizedPopulationFetchDate long default -1");
		getWritableDb().execSQL("alter table graded_card_searches add column fullReportUrl text default unavailable");
		getWritableDb().execSQL("alter table graded_card_searches add column cgcCardId text default -1");
	}

	/**
	 * Inside onCreate and onUpgrade the framework's handle is already stored, so this returns it.
	 * Calling getWritableDatabase there is not allowed by SQLiteOpenHelper while it is still
	 * opening the database.
	 */
	private SQLiteDatabase getWritableDb() {
		if (database == null || !database.isOpen()) {
			Log.d("DBHelper", "db == null or closed. Making new writable DB.");
			database = getWritableDatabase();
		}
		return database;
	}

	/**
	 * Keeps the application context rather than the caller's, so the lasting instance holds no
	 * activity alive; later calls return the first instance whatever context they pass.
	 */
	public static GradedCardDatabaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = new GradedCardDatabaseHelper(context.getApplicationContext());
		}
		return instance;
	}

	public void saveCard(GradedCard gradedCard) {
		GradedCardTable.insertCard(getWritableDb(), gradedCard);
	}

	public void saveRecentSearch(GradedCard gradedCard) {
		RecentSearchesTable.insertRecentSearch(getWritableDb(), gradedCard);
	}

	public void clearStoredData() {
		MaintenanceTable.clearStoredData(getWritableDb());
	}

	/**
	 * Deletes the card's earlier CGC report before storing the new one, so the delete has to stay
	 * first.
	 */
	public void storeCgcPopulationReport(CardPopulation cardPopulation, GradedCard gradedCard) {
		Log.d("DBHelper", "storeNewCGCPopulationReport() called");
		FullPopulationDbHelper.deletePreExistingCGCPopulationReport(getWritableDb(), gradedCard);
		FullPopulationDbHelper.storeNewCGCPopulationReport(getWritableDb(), cardPopulation, gradedCard);
	}

	/**
	 * Each set gets its own table, named from the card. The table is dropped and rebuilt, its
	 * index entry is written, and then every card population in the set is inserted one row at a
	 * time.
	 */
	public void storeSetPopulationReport(SetPopulation setPopulation, GradedCard gradedCard) {
		String tableName = FullPopulationDbHelper.buildTableNameFromGradedCard(gradedCard);
		FullPopulationDbHelper.deleteSetPopulationReportTable(getWritableDb(), tableName);
		FullPopulationDbHelper.createSetPopulationReportTable(getWritableDb(), setPopulation, tableName);
		FullPopulationDbHelper.storeSetPopulationMetadata(getWritableDb(), tableName, gradedCard);

		Log.d("DBHelper", "storeNewSetPopulationReport() - About to insert CardPopulationList into table. List size: " + setPopulation.getCardPopulationList());
		for (CardPopulation cardPopulation : setPopulation.getCardPopulationList()) {
			FullPopulationDbHelper.insertCardPopulationIntoTable(getWritableDb(), tableName, cardPopulation);
		}
		Log.d("DBHelper", "storeNewSetPopulationReport() - done inserting CardPopulationList");
	}

	/**
	 * True when graded_card_searches has a row for this company and certificate number.
	 */
	public boolean isCardStored(String gradingCompanyName, String certificateNumber) {
		return GradedCardTable.isCardInDatabase(getWritableDb(), gradingCompanyName, certificateNumber);
	}

	@Override
	public void close() {
		// Besides the helper's own connection, also closes the static handle and clears it, so the
		// next getWritableDb opens a fresh one.
		super.close();
		if (database != null) {
			database.close();
			database = null;
		}
	}

	public boolean hasRecentSearch(GradedCard gradedCard) {
		return RecentSearchesTable.hasRecentSearch(getWritableDb(), gradedCard);
	}

	public void deleteRecentSearch(GradedCard gradedCard) {
		RecentSearchesTable.deleteRecentSearch(getWritableDb(), gradedCard);
	}

	public GradedCard getCard(String gradingCompanyName, String certificateNumber) {
		return GradedCardTable.getCardFromDatabase(getWritableDb(), gradingCompanyName, certificateNumber);
	}

	/**
	 * Builds the table name the same way storeSetPopulationReport does, so it reads the table that
	 * method filled.
	 */
	public CardPopulation getPopulation(GradedCard gradedCard, PopulationReportMetadata populationReportMetadata) {
		return FullPopulationDbHelper.getCardPopulationFromTable(getWritableDb(), FullPopulationDbHelper.buildTableNameFromGradedCard(gradedCard), gradedCard, populationReportMetadata);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		Log.d("DBHelper", "onCreate() called.");
		// Must come before the create calls, since each of them goes through getWritableDb.
		setDatabase(database);
		createGradedCardTables();
		createFullPopulationIndexTable();
		createCgcPopulationTable();
		Log.d("DBHelper", "Finished creating all tables in onCreate()");
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		Log.d("DBHelper", "onUpgrade() called. oldVersion: " + oldVersion + ", newVersion: " + newVersion);
		setDatabase(database);
		// For oldVersion 1 and newVersion 2 the population columns are added and both population
		// tables are created; with oldVersion 2 nothing runs.
		if (oldVersion <= 1) {
			addPopulationColumns();
			createFullPopulationIndexTable();
			createCgcPopulationTable();
		}
	}

	public CardPopulation getCardPopulation(GradedCard gradedCard) {
		return FullPopulationDbHelper.getCardPopulationFullReportForCGCCard(getWritableDb(), gradedCard);
	}

	/**
	 * Returns at most the eight newest searches that also have a cached card row.
	 */
	public ArrayList<GradedCard> getRecentSearches() {
		return RecentSearchesTable.getRecentSearches(getWritableDb());
	}

	public PopulationReportMetadata getPopulationReport(GradedCard gradedCard) {
		return FullPopulationDbHelper.getPopulationReportMetadata(getWritableDb(), gradedCard);
	}

	public int getRowCount() {
		return MaintenanceTable.getRowCount(getWritableDb());
	}

	public void deleteOldRecords() {
		MaintenanceTable.deleteOldRecords(getWritableDb());
	}

	public void deleteStaleRecords() {
		MaintenanceTable.deleteStaleRecords(getWritableDb());
	}
}
