/*
 * Builds the sheet's rows once, in onCreateView, by inflating one row layout per card into a
 * LinearLayout. There is no adapter or recycling, so every card gets a view at once. Rows show the
 * list's contents as they stood when the view was created.
 */
package recents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.prirorio.certcheck.models.GradedCard;
import com.prirorio.certcheck.verification.R;

import java.util.ArrayList;

/**
 * Bottom sheet listing the recent searches, one row a card (company and certificate number, name
 * and grade); tapping a row hands its card to the listener.
 */
public class RecentSearchesSheet extends BottomSheetDialogFragment {

    private final ArrayList<GradedCard> recentSearches;
    private final CardSelectionListener listener;

    /**
     * Both are kept by reference; the list is read only when the view is created.
     */
    public RecentSearchesSheet(ArrayList<GradedCard> recentSearches, CardSelectionListener listener) {
        this.recentSearches = recentSearches;
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recent_searches_sheet, container, false);
        LinearLayout list = view.findViewById(R.id.recent_searches_list);
        // The card is final so each click lambda captures its own row's card, and the click does
        // not dismiss the sheet.
        for (final GradedCard card : recentSearches) {
            // Inflated with the list as parent for its layout params but not attached; addView
            // below attaches it.
            View row = inflater.inflate(R.layout.recent_search_item, list, false);
            ((TextView) row.findViewById(R.id.recent_search_title)).setText(card.getGradingCompany() + " " + card.getCertificateNumber());
            ((TextView) row.findViewById(R.id.recent_search_detail)).setText(card.getCardName() + " · " + card.getGrade());
            row.setOnClickListener(v -> listener.onCardSelected(card));
            list.addView(row);
        }
        return view;
    }
}
