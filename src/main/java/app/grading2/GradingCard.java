package app.grading2;

import androidx.annotation.Keep;

/**
 * Common base of the grading companies' own card models (CGC, MNT, PGS, PSA, SGC), each mapped onto
 * a GradedCard by GradeConverter. It declares no fields, so the JSON converter sees only the
 * subclass's own.
 */
@Keep
public abstract class GradingCard {
}
