package app.formatting;

import app.population.GradedCardTable;

import java.text.NumberFormat;
import java.util.Date;

/**
 * Text for population figures and their report dates.
 */
public final class PopulationFormatter {

    private PopulationFormatter() {
    }

    /** A date as "MM-dd-yyyy"; no date gives "". */
    public static String formatDate(Date date) {
        return GradedCardTable.formatDateTime(date);
    }

    /** A count with the locale's grouping, e.g. 12345 reads "12,345". */
    public static String formatPopulation(int population) {
        return NumberFormat.getIntegerInstance().format(population);
    }
}
