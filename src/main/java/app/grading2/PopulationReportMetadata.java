/*
 * Immutable record of one population report fetch: which stored table and record it belongs to,
 * when it was fetched, and the company, year, set and category it covers. Only the fetch date has
 * a getter; toString prints every field.
 */
package app.grading2;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class PopulationReportMetadata {

    /**
     * Each argument is assigned once to a final field, so the values cannot change after
     * construction; a null for any of the four checked String arguments makes construction throw
     * before any field is set.
     */
    public PopulationReportMetadata(int recordId, String tableName, Date fetchDate,
            String gradingCompany, int year, String setName, String setCategory) {
        // Only the four String arguments are checked. fetchDate is not passed through Intrinsics.checkNotNullParameter.
        Intrinsics.checkNotNullParameter(tableName, "tableName");
        Intrinsics.checkNotNullParameter(gradingCompany, "gradingCompany");
        Intrinsics.checkNotNullParameter(setName, "setName");
        Intrinsics.checkNotNullParameter(setCategory, "setCategory");
        this.recordId = recordId;
        this.tableName = tableName;
        this.fetchDate = fetchDate;
        this.gradingCompany = gradingCompany;
        this.year = year;
        this.setName = setName;
        this.setCategory = setCategory;
    }

    /**
     * Prints the record id under the key "id" and quotes the four String fields.
     */
    @Override public String toString() {
        return "PopulationReportMetadata(id=" + this.recordId + ", tableName='" + this.tableName + "', fetchDate=" + this.fetchDate + ", gradingCompany='" + this.gradingCompany + "', year=" + this.year + ", setName='" + this.setName + "', setCategory='" + this.setCategory + "')";
    }

    private final int recordId;
    private final String tableName;
    private final Date fetchDate;
    private final String gradingCompany;
    private final int year;
    private final String setName;
    private final String setCategory;

    /**
     * The only accessor: returns the stored fetch date as it was passed in, which may be null.
     */
    public final Date getFetchDate() {
        return fetchDate;
    }

}
