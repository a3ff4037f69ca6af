/*
 * Holds one set's population record: its link, name, fetch date, year and a list of CardPopulation
 * entries, all required non-null when constructed.
 */
package app.grading2;

import com.prirorio.certcheck.models.CardPopulation;

import java.util.ArrayList;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class SetPopulation {
    private final String link;
    private final String setName;
    private final Date fetchDate;
    private final String year;
    /**
     * Stored as the caller's list object, not a copy, and getCardPopulationList returns that same
     * reference, so changes made through either side are visible to both.
     */
    private final ArrayList<CardPopulation> cardPopulationList;

    /**
     * Each argument goes through Intrinsics.checkNotNullParameter with its own name before any
     * field is assigned.
     */
    public SetPopulation(String link, String setName, Date fetchDate, String year, ArrayList<CardPopulation> cardPopulationList) {
        Intrinsics.checkNotNullParameter(link, "link");
        Intrinsics.checkNotNullParameter(setName, "setName");
        Intrinsics.checkNotNullParameter(fetchDate, "fetchDate");
        Intrinsics.checkNotNullParameter(year, "year");
        Intrinsics.checkNotNullParameter(cardPopulationList, "cardPopulationList");
        this.link = link;
        this.setName = setName;
        this.fetchDate = fetchDate;
        this.year = year;
        this.cardPopulationList = cardPopulationList;
    }


    public final ArrayList<CardPopulation> getCardPopulationList() {
        return this.cardPopulationList;
    }

    @Override
    public String toString() {
        // The date and list are printed through their own toString methods, so each CardPopulation
        // element appears in whatever form its class gives.
        return "SetPopulation(link='" + this.link + "', setName='" + this.setName + "', fetchDate=" + this.fetchDate + ", year='" + this.year + "', cardPopulationList=" + this.cardPopulationList + ")";
    }
}
