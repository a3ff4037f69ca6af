package recents;

import com.prirorio.certcheck.models.GradedCard;

/**
 * Told which card was picked in the recent searches sheet.
 */
public interface CardSelectionListener {
    void onCardSelected(GradedCard card);
}
