package mock;

import com.prirorio.certcheck.models.GradedCard;
import com.prirorio.certcheck.models.SubGrade;

/**
 * A fixed sample card for working on the card panel without a network search. The caller sets
 * the certificate number and grading company it searched for.
 */
public class MockGradedCardFactory {

    public static GradedCard createMockCard() {
        GradedCard gradedCard = new GradedCard();
        gradedCard.setCardName("Sample Card");
        gradedCard.setCardSet("Sample Set");
        gradedCard.setCardNumber("1");
        gradedCard.setYear("2000");
        gradedCard.setCardCategory("Trading Card");
        gradedCard.setCardDescription("Sample description");
        gradedCard.setLanguage("English");
        gradedCard.setGrade("9.5");
        gradedCard.setGradeLabel("GEM MINT");
        gradedCard.setSubGrade(new SubGrade(9.5, 9.5, 10.0, 9.0));
        return gradedCard;
    }
}
