/*
 * Binds eBay listing results into RecyclerView pages: onCreateViewHolder inflates a page and
 * PageHolder looks its views up once, then onBindViewHolder fills them from the result at that
 * position. Optional lines go through showText, which sets the text and hides the view when the
 * text is null, so a recycled page never keeps a line from an earlier listing. The adapter keeps
 * the caller's list itself rather than a copy, so changes to that list show only after the caller
 * notifies the adapter.
 */
package app.carddisplay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prirorio.certcheck.network.ebay.EbaySimilarCardResult;
import com.prirorio.certcheck.network.ebay.EbaySimilarItemClickListener;
import com.prirorio.certcheck.verification.R;

import app.util.StringUtils;
import app.util.ViewUtils;

import java.util.ArrayList;

/**
 * The card panel's eBay pager: one page per listing with its image, title, price, shipping, grade,
 * badges and time left. Tapping a page hands the listing's URL to the click listener. The list is
 * the panel's own, refilled in place when the sort or filter changes.
 */
public class EbaySimilarResultsAdapter extends RecyclerView.Adapter<EbaySimilarResultsAdapter.PageHolder> {

    /**
     * Glide ties each image load to this fragment's lifecycle.
     */
    private final Fragment fragment;
    private final EbaySimilarItemClickListener listener;
    /**
     * Read by position on every bind and for the item count; the adapter itself never changes it.
     */
    private final ArrayList<EbaySimilarCardResult> results;

    public EbaySimilarResultsAdapter(Fragment fragment, EbaySimilarItemClickListener listener, ArrayList<EbaySimilarCardResult> results) {
        this.fragment = fragment;
        this.listener = listener;
        this.results = results;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ebay_similar_result_page, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        EbaySimilarCardResult result = results.get(position);
        View page = holder.itemView;
        Glide.with(fragment).load(result.getImageUrl()).into(holder.image);
        holder.title.setText(result.getTitle());
        // The price string resource takes the current price first, then the currency code.
        holder.price.setText(page.getContext().getString(R.string.ebay_result_price, result.getCurrentPrice(), result.getCurrencyCode()));
        bindShipping(holder.shipping, result);
        String company = result.getAssignedGradingCompany();
        // A listing with no grading company hides the grade line even if it has a grade; otherwise
        // the company and the grade from CardDisplayFragment.formatGrade are formatted together.
        showText(holder.grade, company == null ? null
                : String.format(EbaySimilarCardResult.GRADING_COMPANY_GRADE_FORMAT, company, CardDisplayFragment.formatGrade(result.getAssignedGrade())));
        showText(holder.buyNow, result.isBuyItNowEnabled() ? EbaySimilarCardResult.BADGE_BUY_NOW : null);
        showText(holder.makeOffer, result.isBestOfferEnabled() ? EbaySimilarCardResult.BADGE_MAKE_OFFER : null);
        String timeRemaining = result.getTimeRemaining();
        showText(holder.timeRemaining, timeRemaining == null ? null : String.format(EbaySimilarCardResult.EBAY_TIME_REMAINING_FORMAT, timeRemaining));
        // The lambda captures this bind's result, and rebinding a recycled page replaces the
        // listener, so a tap always opens the listing that page currently shows.
        page.setOnClickListener(v -> listener.onEbaySearchClicked(result.getListingUrl()));
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    /**
     * No shipping cost hides the line; a cost of zero reads "Free shipping".
     */
    private static void bindShipping(TextView view, EbaySimilarCardResult result) {
        // A cost that does not parse as a number is shown with its currency rather than as free,
        // e.g. "0.00" parses to 0 and reads free, while "3.50" reads with the currency code.
        String cost = result.getShippingCost();
        if (!StringUtils.isNotEmpty(cost)) {
            showText(view, null);
            return;
        }
        boolean free;
        try {
            free = Double.parseDouble(cost) == 0;
        } catch (NumberFormatException e) {
            free = false;
        }
        showText(view, free ? view.getContext().getString(R.string.ebay_result_free_shipping)
                : view.getContext().getString(R.string.ebay_result_shipping, cost, result.getCurrencyCode()));
    }

    /**
     * Every optional line passes through here so its visibility matches its content: null clears
     * the text and hides the view, any other text shows it.
     */
    private static void showText(TextView view, String text) {
        view.setText(text);
        if (text == null) {
            ViewUtils.hide(view);
        } else {
            ViewUtils.show(view);
        }
    }

    /**
     * Finds each view once when the page is created, so binding does no view lookups.
     */
    static class PageHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title, price, shipping, grade, buyNow, makeOffer, timeRemaining;

        PageHolder(View page) {
            super(page);
            image = page.findViewById(R.id.ebay_result_image);
            title = page.findViewById(R.id.ebay_result_title);
            price = page.findViewById(R.id.ebay_result_price);
            shipping = page.findViewById(R.id.ebay_result_shipping);
            grade = page.findViewById(R.id.ebay_result_grade);
            buyNow = page.findViewById(R.id.ebay_result_badge_buy_now);
            makeOffer = page.findViewById(R.id.ebay_result_badge_make_offer);
            timeRemaining = page.findViewById(R.id.ebay_result_time_remaining);
        }
    }
}
