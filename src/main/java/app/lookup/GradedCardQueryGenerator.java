/*
 * Builds a text search query for a graded card from a fixed parenthesized list of grading company
 * abbreviations, then the card's name, set and description where each is not blank, then the
 * qualifier suffix, and logs the result before returning it.
 */
package app.lookup;

import android.util.Log;

import com.prirorio.certcheck.models.GradedCard;

import app.util.StringUtils;

import app.util.ListUtils;

import kotlin.jvm.internal.Intrinsics;

public final class GradedCardQueryGenerator {

    private static final java.util.List<String> qualifiers = ListUtils.asList("possible", "gradeable", "gradable", "ready", "potential");

    // Appends every qualifier as an excluded search term
    private static String qualifierSuffix() {
        StringBuilder suffix = new StringBuilder();
        for(String qualifier : qualifiers)
            suffix.append(" -").append(qualifier);
        return suffix.toString();
    }

    public static String getQueryForGradedCard(final GradedCard gradedCard) {
        Intrinsics.checkNotNullParameter(gradedCard, "" +
                "gradedCard");

        String query = "(PSA, CGC, BGS, SGC, GMA, DGS, MNT, PGS, KSA)";

        if(StringUtils.isNotBlank(gradedCard.getCardName()))
            query += String.format(" %s", gradedCard.getCardName());
        if(StringUtils.isNotBlank(gradedCard.getCardSet()))
            query += String.format(" %s", gradedCard.getCardSet());
        if(StringUtils.isNotBlank(gradedCard.getCardDescription()))
            query += String.format(" %s", gradedCard.getCardDescription());
        query += qualifierSuffix();
        Log.d("GradedCardQueryGenerator", "getQueryForGradedCard() called, query output: " + query);
        return query;
    }

}
