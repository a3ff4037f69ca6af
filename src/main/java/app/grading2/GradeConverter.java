/*
 * Turns card records fetched from several grading companies into the shared GradedCard model, and
 * picks a readable label for each numeric grade. Each convert method copies fields from one
 * company's card type, and all but convertKsa ask getGradeLabel for a label, convertPgs and
 * convertPsa only when the source lacks one. getGradeLabel reads five unmodifiable lookup tables
 * that the static initializer builds once. Its switch falls through from one company's scale to
 * the later ones when a grade is missing. convertSgc parses grading dates with the shared static
 * ISO date format.
 */
package app.grading2;

import android.util.Log;

import com.prirorio.certcheck.models.GradedCard;
import com.prirorio.certcheck.models.SubGrade;
import com.prirorio.certcheck.models.gradingcompanies.CGCCard;
import com.prirorio.certcheck.models.gradingcompanies.KSACard;
import com.prirorio.certcheck.models.gradingcompanies.PGSCard;
import com.prirorio.certcheck.models.gradingcompanies.PSACard;
import com.prirorio.certcheck.models.gradingcompanies.SGCCard;
import com.prirorio.certcheck.models.gradingcompanies.mnt.CardNo;
import com.prirorio.certcheck.models.gradingcompanies.mnt.FinalGrade;
import com.prirorio.certcheck.models.gradingcompanies.mnt.GradeCenter;
import com.prirorio.certcheck.models.gradingcompanies.mnt.GradeCorners;
import com.prirorio.certcheck.models.gradingcompanies.mnt.GradeEdges;
import com.prirorio.certcheck.models.gradingcompanies.mnt.GradeSurface;
import com.prirorio.certcheck.models.gradingcompanies.mnt.MNTCard;
import com.prirorio.certcheck.models.gradingcompanies.mnt.Player;
import com.prirorio.certcheck.models.gradingcompanies.mnt.SetName;
import com.prirorio.certcheck.models.gradingcompanies.mnt.SubsetName;
import com.prirorio.certcheck.models.gradingcompanies.mnt.Year;
import app.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static members, so callers never create an instance and no state is kept between
 * conversions.
 */
public class GradeConverter {

    /**
     * Keys are grade strings compared exactly, so "9" and "9.0" are distinct keys; four of the
     * five tables list both spellings of whole grades so a lookup succeeds in either form.
     */
    private static final Map<String, String> psaGradeLabels;
    private static final Map<String, String> sgcGradeLabels;
    private static final Map<String, String> cgcGradeLabels;
    private static final Map<String, String> mntGradeLabels;
    private static final Map<String, String> pgsGradeLabels;

    static {

        Map<String, String> psaGradeLabelsMap = new HashMap<>();

        // PSA's table has whole grades plus 1.5 only, so a half grade such as "8.5" misses here
        // and getGradeLabel falls through to the SGC table, which yields "NM/MT+".
        psaGradeLabelsMap.put("10", "GEM MINT");
        psaGradeLabelsMap.put("9", "MINT");
        psaGradeLabelsMap.put("8", "NM-MT");
        psaGradeLabelsMap.put("7", "NM");
        psaGradeLabelsMap.put("6", "EX-MT");
        psaGradeLabelsMap.put("5", "EX");
        psaGradeLabelsMap.put("4", "VG-EX");
        psaGradeLabelsMap.put("3", "VG");
        psaGradeLabelsMap.put("2", "GOOD");
        psaGradeLabelsMap.put("1.5", "FR");
        psaGradeLabelsMap.put("1", "PR");

        // Wrapped read-only, so the shared table cannot be changed after class initialisation.
        psaGradeLabels = Collections.unmodifiableMap(psaGradeLabelsMap);

        Map<String, String> sgcGradeLabelsMap = new HashMap<>();

        // "10 PRI" and "10 GM" match only when a caller passes those exact strings;
        // getSgcGradeString produces plain "10", which maps to "GEM" unless the Pristine flag
        // returns first in getGradeLabel.
        sgcGradeLabelsMap.put("10 PRI", "Pristine");
        sgcGradeLabelsMap.put("10 GM", "GEM");
        sgcGradeLabelsMap.put("10", "GEM");
        sgcGradeLabelsMap.put("10.0", "GEM");
        sgcGradeLabelsMap.put("9.5", "MINT+");
        sgcGradeLabelsMap.put("9", "MINT");
        sgcGradeLabelsMap.put("9.0", "MINT");
        sgcGradeLabelsMap.put("8.5", "NM/MT+");
        sgcGradeLabelsMap.put("8", "NM/MT");
        sgcGradeLabelsMap.put("8.0", "NM/MT");
        sgcGradeLabelsMap.put("7.5", "NM+");
        sgcGradeLabelsMap.put("7", "NRMT");
        sgcGradeLabelsMap.put("7.0", "NRMT");
        sgcGradeLabelsMap.put("6.5", "EX/NM+");
        sgcGradeLabelsMap.put("6", "EX/NM");
        sgcGradeLabelsMap.put("6.0", "EX/NM");
        sgcGradeLabelsMap.put("5.5", "EX+");
        sgcGradeLabelsMap.put("5", "EX");
        sgcGradeLabelsMap.put("5.0", "EX");
        sgcGradeLabelsMap.put("4.5", "VG/EX+");
        sgcGradeLabelsMap.put("4", "VG/EX");
        sgcGradeLabelsMap.put("4.0", "VG/EX");
        sgcGradeLabelsMap.put("3.5", "VG+");
        sgcGradeLabelsMap.put("3", "VG");
        sgcGradeLabelsMap.put("3.0", "VG");
        sgcGradeLabelsMap.put("2.5", "GOOD+");
        sgcGradeLabelsMap.put("2", "GOOD");
        sgcGradeLabelsMap.put("2.0", "GOOD");
        sgcGradeLabelsMap.put("1.5", "FAIR");
        sgcGradeLabelsMap.put("1", "POOR");
        sgcGradeLabelsMap.put("1.0", "POOR");

        sgcGradeLabels = Collections.unmodifiableMap(sgcGradeLabelsMap);

        Map<String, String> cgcGradeLabelsMap = new HashMap<>();

        // The CGC case in getGradeLabel returns for "10" and "10.0" before it consults this table,
        // choosing "Perfect" or "Pristine" from the subgrades.
        cgcGradeLabelsMap.put("10", "Pristine");
        cgcGradeLabelsMap.put("10.0", "Pristine");

        cgcGradeLabelsMap.put("9.5", "Gem Mint");

        cgcGradeLabelsMap.put("9", "Mint");
        cgcGradeLabelsMap.put("9.0", "Mint");

        cgcGradeLabelsMap.put("8.5", "NM/Mint+");

        cgcGradeLabelsMap.put("8", "NM/Mint");
        cgcGradeLabelsMap.put("8.0", "NM/Mint");

        cgcGradeLabelsMap.put("7.5", "Near Mint+");

        cgcGradeLabelsMap.put("7", "Near Mint");
        cgcGradeLabelsMap.put("7.0", "Near Mint");

        cgcGradeLabelsMap.put("6.5", "Ex/NM+");

        cgcGradeLabelsMap.put("6", "Ex/NM");
        cgcGradeLabelsMap.put("6.0", "Ex/NM");

        cgcGradeLabelsMap.put("5.5", "Excellent+");

        cgcGradeLabelsMap.put("5", "Excellent");
        cgcGradeLabelsMap.put("5.0", "Excellent");

        cgcGradeLabelsMap.put("4.5", "VG/Ex+");

        cgcGradeLabelsMap.put("4", "VG/Ex");
        cgcGradeLabelsMap.put("4.0", "VG/Ex");

        cgcGradeLabelsMap.put("3.5", "Very Good+");

        cgcGradeLabelsMap.put("3", "Very Good");
        cgcGradeLabelsMap.put("3.0", "Very Good");

        cgcGradeLabelsMap.put("2.5", "Good+");

        cgcGradeLabelsMap.put("2", "Good");
        cgcGradeLabelsMap.put("2.0", "Good");

        cgcGradeLabelsMap.put("1.5", "Fair");

        cgcGradeLabelsMap.put("1.0", "Poor");
        cgcGradeLabelsMap.put("1", "Poor");

        // A grade of "0.5" gets a label only when the lookup starts at the CGC case, because none
        // of the later tables holds it.
        cgcGradeLabelsMap.put("0.5", "Poor");

        cgcGradeLabels = Collections.unmodifiableMap(cgcGradeLabelsMap);

        Map<String, String> mntGradeLabelsMap = new HashMap<>();

        // MNT lists "10" but not "10.0"; the MNT case in getGradeLabel handles both before it
        // reaches this table.
        mntGradeLabelsMap.put("10", "Pristine");

        mntGradeLabelsMap.put("9.5", "GEM MNT");

        mntGradeLabelsMap.put("9", "MNT");
        mntGradeLabelsMap.put("9.0", "MNT");

        // On this scale 8.5 shares the label of 8 instead of having a plus grade of its own.
        mntGradeLabelsMap.put("8.5", "NMNT-MNT");
        mntGradeLabelsMap.put("8", "NMNT-MNT");
        mntGradeLabelsMap.put("8.0", "NMNT-MNT");

        mntGradeLabelsMap.put("7.5", "NR MNT+");
        mntGradeLabelsMap.put("7", "NR MNT");
        mntGradeLabelsMap.put("7.0", "NR MNT");
        mntGradeLabelsMap.put("6.5", "EX-MNT+");
        mntGradeLabelsMap.put("6", "EX-MNT");
        mntGradeLabelsMap.put("6.0", "EX-MNT");
        mntGradeLabelsMap.put("5.5", "EX+");
        mntGradeLabelsMap.put("5", "EX");
        mntGradeLabelsMap.put("5.0", "EX");
        mntGradeLabelsMap.put("4.5", "VG-EX+");
        mntGradeLabelsMap.put("4", "VG-EX");
        mntGradeLabelsMap.put("4.0", "VG-EX");
        mntGradeLabelsMap.put("3.5", "VG+");
        mntGradeLabelsMap.put("3", "VG");
        mntGradeLabelsMap.put("3.0", "VG");
        mntGradeLabelsMap.put("2.5", "GOOD+");
        mntGradeLabelsMap.put("2", "GOOD");
        mntGradeLabelsMap.put("2.0", "GOOD");
        mntGradeLabelsMap.put("1.5", "FAIR");
        mntGradeLabelsMap.put("1", "POOR");
        mntGradeLabelsMap.put("1.0", "POOR");

        mntGradeLabels = Collections.unmodifiableMap(mntGradeLabelsMap);

        Map<String, String> pgsGradeLabelsMap = new HashMap<>();

        pgsGradeLabelsMap.put("10", "GEM MT");
        pgsGradeLabelsMap.put("10.0", "GEM MT");

        pgsGradeLabelsMap.put("9.5", "MINT+");

        pgsGradeLabelsMap.put("9", "MINT");
        pgsGradeLabelsMap.put("9.0", "MINT");

        pgsGradeLabelsMap.put("8.5", "NM-MINT");
        pgsGradeLabelsMap.put("8", "NM-MINT");
        pgsGradeLabelsMap.put("8.0", "NM-MINT");

        pgsGradeLabelsMap.put("7.5", "NM");
        pgsGradeLabelsMap.put("7", "NM");
        pgsGradeLabelsMap.put("7.0", "NM");

        pgsGradeLabelsMap.put("6.5", "EX-M+");
        pgsGradeLabelsMap.put("6", "EX-M");
        pgsGradeLabelsMap.put("6.0", "EX-M");

        pgsGradeLabelsMap.put("5.5", "EX+");
        pgsGradeLabelsMap.put("5", "EX");
        pgsGradeLabelsMap.put("5.0", "EX");

        pgsGradeLabelsMap.put("4.5", "VG-EX+");
        pgsGradeLabelsMap.put("4", "VG-EX");
        pgsGradeLabelsMap.put("4.0", "VG-EX");

        pgsGradeLabelsMap.put("3.5", "VG+");
        pgsGradeLabelsMap.put("3", "VG");
        pgsGradeLabelsMap.put("3.0", "VG");

        pgsGradeLabelsMap.put("2.5", "GOOD+");
        pgsGradeLabelsMap.put("2", "GOOD");
        pgsGradeLabelsMap.put("2.0", "GOOD");

        // PGS has no FAIR label, so 1.5 reads as POOR here.
        pgsGradeLabelsMap.put("1.5", "POOR");
        pgsGradeLabelsMap.put("1", "POOR");
        pgsGradeLabelsMap.put("1.0", "POOR");

        pgsGradeLabels = Collections.unmodifiableMap(pgsGradeLabelsMap);
    }


    /**
     * Parses using the JVM's default time zone and locale; convertSgc relies on this pattern for
     * grade dates.
     */
    public static final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    public static final SimpleDateFormat usDateFormat = new SimpleDateFormat("MM-dd-yyyy");

    /**
     * Copies CGC fields one to one, uses the game as the card category and builds the description
     * by appending the variant and then the rarity. The label takes the card's subgrades into
     * account, so a 10 with all four subgrades at 10.0 becomes "Perfect".
     */
    public static GradedCard convertCgc(CGCCard card) {
        GradedCard gradedCard = new GradedCard();
        gradedCard.setGradingCompany("CGC");
        gradedCard.setCertificateNumber(card.getCertificateNumber());
        gradedCard.setCardName(card.getCardName());
        gradedCard.setYear(card.getYear());
        gradedCard.setLanguage(card.getLanguage());
        gradedCard.setCardSet(card.getCardSet());
        gradedCard.setCardNumber(card.getCardNumber());
        gradedCard.setGrade(card.getGrade());
        String gradeLabel = getGradeLabel(card.getGrade(), "CGC", card.getSubGrade(), false);
        gradedCard.setGradeLabel(gradeLabel);
        gradedCard.setSubGrade(card.getSubGrade());
        gradedCard.setCardCategory(card.getGame());
        gradedCard.appendCardDescription(card.getVariant());
        gradedCard.appendCardDescription(card.getRarity());

        // The trading-card id is copied only when present, so a null id leaves the GradedCard's
        // own value in place.
        String id = card.getTradingCardId();
        if (id != null) {
            gradedCard.setCgcGradedCardId(id);
        }

        return gradedCard;
    }

    /**
     * KSA cards get no grade label, subgrade or language. The serial number becomes the
     * certificate number and the manufacturer becomes the category; getGradeLabel has no KSA case
     * and would return null anyway.
     */
    public static GradedCard convertKsa(KSACard card) {

        // Logs the whole incoming card through its toString.
        Log.d("GradedCardConverter", "convertKSA() called - incomingCard: " + card);

        GradedCard gradedCard = new GradedCard();
        gradedCard.setGradingCompany("KSA");
        gradedCard.setCardName(card.getCardName());
        gradedCard.setCardNumber(card.getCardNumber());
        gradedCard.setGrade(card.getGrade());
        gradedCard.setYear(card.getYear());
        gradedCard.setCertificateNumber(card.getSerialNumber());
        gradedCard.setCardDescription(card.getDetails());
        gradedCard.setCardCategory(card.getManufacturer());

        return gradedCard;
    }

    /**
     * The certificate number comes from the caller, so it is set even when card is null; in that
     * case every field except the company and certificate number stays unset.
     */
    public static GradedCard convertMnt(MNTCard card, String certificateNumber) {
        GradedCard gradedCard = new GradedCard();
        gradedCard.setGradingCompany("MNT");
        gradedCard.setCertificateNumber(certificateNumber);

        if (card != null) {
            GradeCenter gradeCenter = card.getGradeCenter();
            GradeCorners gradeCorners = card.getGradeCorners();
            GradeEdges gradeEdges = card.getGradeEdges();
            GradeSurface gradeSurface = card.getGradeSurface();

            SubGrade subGrade = null;

            // Subgrades are built only when all four parts are present; if any is missing,
            // subGrade stays null and a final grade of 10 is labelled "Pristine" rather than
            // "Flawless".
            if (gradeCenter != null && gradeCorners != null && gradeEdges != null && gradeSurface != null) {
                double gradeCenterValue = gradeCenter.getValue();
                double gradeCornersValue = gradeCorners.getValue();
                double gradeSurfaceValue = gradeSurface.getValue();
                double gradeEdgesValue = gradeEdges.getValue();

                // Arguments go in the order center, surface, corners, edges, which differs from
                // the order the locals are read in above.
                subGrade = new SubGrade(gradeCenterValue, gradeSurfaceValue, gradeCornersValue, gradeEdgesValue);
                gradedCard.setSubGrade(subGrade);
            }

            FinalGrade finalGrade = card.getFinalGrade();

            if (finalGrade != null) {
                // Concatenating with an empty string gives the value's text in whatever form its
                // type prints; the tables hold both "9" and "9.0" spellings, so either form is
                // found.
                String grade = finalGrade.getValue() + "";
                gradedCard.setGrade(grade);
                // Passing the subGrade built above lets a 10 with four subgrades of 10.0 read
                // "Flawless".
                String gradeLabel = getGradeLabel(grade, "MNT", subGrade, false);
                gradedCard.setGradeLabel(gradeLabel);
            }

            Player player = card.getPlayer();

            if (player != null) {
                // The player value becomes the card name, and further down the subset name becomes
                // the description; each is copied only when its wrapper is present.
                gradedCard.setCardName(player.getValue());
            }

            CardNo cardNo = card.getCardNo();

            if (cardNo != null) {
                gradedCard.setCardNumber(cardNo.getValue());
            }

            SetName setName = card.getSetName();

            if (setName != null) {
                gradedCard.setCardSet(setName.getValue());
            }

            Year year = card.getYear();

            if (year != null) {
                gradedCard.setYear(year.getValue());
            }

            SubsetName subsetName = card.getSubsetName();

            if (subsetName != null) {
                gradedCard.setCardDescription(subsetName.getValue());
            }
        }

        return gradedCard;
    }

    /**
     * Copies PGS fields directly and keeps the card's own grade label when it has one.
     */
    public static GradedCard convertPgs(PGSCard card) {
        GradedCard gradedCard = new GradedCard();
        gradedCard.setGradingCompany("PGS");
        gradedCard.setCertificateNumber(card.getCertificateNumber());
        gradedCard.setCardName(card.getCardName());
        gradedCard.setCardNumber(card.getCardNumber());
        gradedCard.setGrade(card.getGrade());
        gradedCard.setLanguage(card.getLanguage());
        gradedCard.setCardSet(card.getSet());
        gradedCard.setSubGrade(card.getSubGrade());
        gradedCard.setYear(card.getYear());

        String gradeLabel = card.getGradeLabel();
        // Falls back to the PGS scale only when StringUtils.isNotEmpty rejects the card's own
        // label; the card's subgrades are passed so the fall-through can reach the CGC and MNT
        // perfect-ten checks only if the lookup began there, which it does not for PGS.
        if (!StringUtils.isNotEmpty(gradeLabel)) {
            gradeLabel = getGradeLabel(card.getGrade(), "PGS", card.getSubGrade(), false);
        }
        gradedCard.setGradeLabel(gradeLabel);

        return gradedCard;
    }

    public static GradedCard convertPsa(PSACard card) {
        GradedCard gradedCard = new GradedCard();
        gradedCard.setGradingCompany("PSA");
        gradedCard.setCertificateNumber(card.getCertificateNumber());
        // Concatenation turns the year into text before it is stored.
        gradedCard.setYear(card.getYear() + "");
        gradedCard.setCardSet(card.getVarietyPedigree());
        gradedCard.setCardCategory(card.getBrand());
        gradedCard.setCardNumber(card.getCardNumber());
        gradedCard.setCardName(card.getPlayer());
        gradedCard.setGrade(card.getGrade());
        gradedCard.setAuthenticated(card.isAuthentic());
        gradedCard.setCardDescription(card.getGradeDescription());
        gradedCard.setAutographGrade(card.getAutographGrade());
        gradedCard.setAutographSigner(card.getAutographSigner());
        gradedCard.setAutographAuthenticated(card.isAutographAuthentic());

        String gradeLabel = card.getGradeLabel();
        String grade = card.getGrade();
        // A label is derived only when the card lacks one and has a grade. No subgrades and no
        // Pristine flag are passed, so a grade missing from the PSA table is labelled from the
        // SGC, MNT or PGS tables in that order; for example, "9.5" misses PSA and gets "MINT+"
        // from SGC.
        if (!StringUtils.isNotEmpty(gradeLabel) && StringUtils.isNotEmpty(grade)) {
            gradeLabel = getGradeLabel(grade, "PSA", null, false);
        }
        gradedCard.setGradeLabel(gradeLabel);

        String autographLabel = card.getAutographLabel();
        String autographGrade = card.getAutographGrade();
        // The autograph grade is labelled on the same PSA scale and fall-through path as the card
        // grade.
        if (!StringUtils.isNotEmpty(autographLabel) && StringUtils.isNotEmpty(autographGrade)) {
            autographLabel = getGradeLabel(autographGrade, "PSA", null, false);
        }
        gradedCard.setAutographLabel(autographLabel);

        // population report stuff ...

        gradedCard.setLocalizedPopulationReportFetchDate(Calendar.getInstance().getTime());
        // The fetch date set just above is the time of this conversion, not a date taken from the
        // source record; the population figures are copied unchanged.
        gradedCard.setPopulationReportUrl(card.getPopulationReportUrl());
        gradedCard.setPopulationHigher(card.getPopulationHigher());
        gradedCard.setPopulationWithQualifiers(card.getPopulationWithQualifiers());
        gradedCard.setCurrentPopulation(card.getCurrentPopulation());

        // Logs the current population figure so a fetch can be checked in the log.
        Log.d("GradedCardConverter", "Graded Card Current Population Report: " + card.getCurrentPopulation());

        return gradedCard;
    }

    /**
     * SGC reports its grade as a set of numeric fields rather than a string, so the grade string
     * is derived first and then used for both the grade and its label.
     */
    public static GradedCard convertSgc(SGCCard card) {

        Log.d("GradedCardConverter", "convertSGC() called - incomingCard: " + card);

        String grade = getSgcGradeString(card);
        // Any positive 10P value makes getGradeLabel return "Pristine", even though the derived
        // grade string is plain "10".
        boolean grade10P = card.getGrade10P() > 0;

        GradedCard gradedCard = new GradedCard();
        gradedCard.setGradingCompany("SGC");
        // SGC's auth code serves as the certificate number.
        gradedCard.setCertificateNumber(card.getAuthCode());
        gradedCard.setCardDescription(card.getCardDescription());
        gradedCard.setCardSet(card.getCardSet());
        gradedCard.setGrade(grade);
        String gradeLabel = getGradeLabel(grade, "SGC", null, grade10P);
        gradedCard.setGradeLabel(gradeLabel);
        // The card counts as authenticated only when gradeA is exactly 1.
        gradedCard.setAuthenticated(card.getGradeA() == 1);
        gradedCard.setCardName(card.getCardSubject());
        gradedCard.setCardNumber(card.getCardNumber());
        gradedCard.setCardCategory(card.getSport());

        // If the date does not match the ISO pattern, the stack trace is printed, the grade date
        // stays unset and the card is still returned.
        try {
            Date gradeDate = isoDateFormat.parse(card.getGradeDate());
            gradedCard.setGradeDate(gradeDate);
            Log.d("GradedCardConverter", "SGC Card Date: " + gradeDate.toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return gradedCard;
    }

    /**
     * Checks the grade fields from highest to lowest and returns the first nonzero one, so a card
     * with both its 9 and 8.5 fields set gives "9". The 10P and 10 fields both give "10". If every
     * field is zero it returns null, which convertSgc stores as the grade.
     */
    public static String getSgcGradeString(SGCCard sgcCard) {
        if (sgcCard.getGrade10P() != 0) return "10";
        if (sgcCard.getGrade10() != 0) return "10";
        if (sgcCard.getGrade9pt5() != 0) return "9.5";
        if (sgcCard.getGrade9() != 0) return "9";
        if (sgcCard.getGrade8pt5() != 0) return "8.5";
        if (sgcCard.getGrade8() != 0) return "8";
        if (sgcCard.getGrade7pt5() != 0) return "7.5";
        if (sgcCard.getGrade7() != 0) return "7";
        if (sgcCard.getGrade6pt5() != 0) return "6.5";
        if (sgcCard.getGrade6() != 0) return "6";
        if (sgcCard.getGrade5pt5() != 0) return "5.5";
        if (sgcCard.getGrade5() != 0) return "5";
        if (sgcCard.getGrade4pt5() != 0) return "4.5";
        if (sgcCard.getGrade4() != 0) return "4";
        if (sgcCard.getGrade3pt5() != 0) return "3.5";
        if (sgcCard.getGrade3() != 0) return "3";
        if (sgcCard.getGrade2pt5() != 0) return "2.5";
        if (sgcCard.getGrade2() != 0) return "2";
        if (sgcCard.getGrade1pt5() != 0) return "1.5";
        if (sgcCard.getGrade1() != 0) return "1";
        return null;
    }

    /**
     * Returns null when StringUtils.isNotEmpty rejects the grade, when the company has no case, or
     * when no table on the fall-through path holds the grade. gradingCompany must not be null,
     * because a switch on a null String throws NullPointerException; every caller here passes a
     * literal.
     */
    public static String getGradeLabel(String grade, String gradingCompany, SubGrade subGrade, boolean grade10P) {

        if (StringUtils.isNotEmpty(grade)) {
            // A grade missing from one company's scale falls through to the scales of the following cases.
            switch (gradingCompany) {
                case "CGC":
                    // A CGC 10 is "Perfect" only when subgrades exist and center, corners, edges
                    // and surface each equal 10.0; otherwise it is "Pristine".
                    if (grade.equals("10") || grade.equals("10.0")) {
                        if (subGrade != null &&
                                subGrade.getCenterGrade() == 10.0 && subGrade.getCornersGrade() == 10.0 &&
                                subGrade.getEdgesGrade() == 10.0 && subGrade.getSurfaceGrade() == 10.0) {
                            return "Perfect";
                        }
                        return "Pristine";
                    }
                    if (cgcGradeLabels.containsKey(grade)) {
                        return cgcGradeLabels.get(grade);
                    }
                case "PSA":
                    if (psaGradeLabels.containsKey(grade)) {
                        return psaGradeLabels.get(grade);
                    }
                case "SGC":

                    // This flag is checked before the table and regardless of the grade, so it
                    // also applies when a CGC or PSA lookup falls through to here.
                    if (grade10P) {
                        return "Pristine";
                    }
                    if (sgcGradeLabels.containsKey(grade)) {
                        return sgcGradeLabels.get(grade);
                    }
                case "MNT":
                    // An MNT 10 with all four subgrades at 10.0 is "Flawless", and any other 10 or
                    // 10.0 is "Pristine"; a CGC, PSA or SGC lookup that falls through to here gets
                    // the same treatment.
                    if (grade.equals("10") || grade.equals("10.0")) {
                        if (subGrade != null &&
                                subGrade.getCenterGrade() == 10.0 && subGrade.getCornersGrade() == 10.0 &&
                                subGrade.getEdgesGrade() == 10.0 && subGrade.getSurfaceGrade() == 10.0) {
                            return "Flawless";
                        }
                        return "Pristine";
                    }
                    if (mntGradeLabels.containsKey(grade)) {
                        return mntGradeLabels.get(grade);
                    }
                case "PGS":
                    if (pgsGradeLabels.containsKey(grade)) {
                        return pgsGradeLabels.get(grade);
                    }
                    // Reached when no table on the path knows the grade; the method then returns
                    // null below.
                    break;
                // Any company without a case, such as "KSA", gets null at once with no table
                // lookup.
                default:
                    return null;
            }
        }

        return null;
    }
}
