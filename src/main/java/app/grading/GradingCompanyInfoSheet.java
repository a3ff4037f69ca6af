/*
 * Reads the company code from its arguments, so a sheet the system recreates shows the same
 * company again. onCreateView looks up the company's GradingInfo, shows or hides the logo, sets
 * the full name, and routes phone, e-mail, homepage and grading scale through bindAction, which
 * hides a detail with no value and otherwise makes a tap start an intent.
 */
package app.grading;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.StringUtils;
import app.util.ViewUtils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.prirorio.certcheck.verification.R;

/**
 * Bottom sheet with one grading company's details from GradingInfoFactory. A detail the company
 * lacks is hidden; tapping the phone, e-mail or a link opens the dialer, the mail app or the
 * browser.
 */
public class GradingCompanyInfoSheet extends BottomSheetDialogFragment {

    /**
     * Used by the system on recreation; the restored arguments still carry the company code.
     */
    public GradingCompanyInfoSheet() {
    }

    public GradingCompanyInfoSheet(String gradingCompanyCode) {
        Bundle args = new Bundle();
        // The same key is read back in onCreateView, so both strings must match.
        args.putString("grading_company", gradingCompanyCode);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.grading_company_info_sheet, container, false);
        GradingInfo info = GradingInfoFactory.forCompany(requireArguments().getString("grading_company"), requireContext());
        ImageView logo = view.findViewById(R.id.grading_info_logo);
        // A logo resource of 0 means the company has no logo.
        if (info.getLogoRes() != 0) {
            logo.setImageResource(info.getLogoRes());
        } else {
            ViewUtils.hide(logo);
        }
        ((TextView) view.findViewById(R.id.grading_info_full_name)).setText(info.getFullName());
        // Phone and e-mail show the value itself, while the two links show a fixed label instead.
        bindAction(view.findViewById(R.id.grading_info_phone), info.getPhone(), info.getPhone(), Intent.ACTION_DIAL, "tel:" + info.getPhone());
        bindAction(view.findViewById(R.id.grading_info_email), info.getEmail(), info.getEmail(), Intent.ACTION_SENDTO, "mailto:" + info.getEmail());
        bindAction(view.findViewById(R.id.grading_info_homepage), info.getHomepageLink(), getString(R.string.grading_info_homepage), Intent.ACTION_VIEW, info.getHomepageLink());
        bindAction(view.findViewById(R.id.grading_info_grading_scale), info.getGradingScaleLink(), getString(R.string.grading_info_grading_scale), Intent.ACTION_VIEW, info.getGradingScaleLink());
        return view;
    }

    /**
     * value decides whether the row shows, text is what it displays and uri is what the intent
     * opens, e.g. a phone of 555 displays 555 and dials tel:555.
     */
    private void bindAction(TextView view, String value, String text, String action, String uri) {
        if (!StringUtils.hasValue(value)) {
            ViewUtils.hide(view);
            return;
        }
        view.setText(text);
        view.setOnClickListener(v -> {
            try {
                startActivity(new Intent(action, Uri.parse(uri)));
            } catch (ActivityNotFoundException e) {
                Log.e("GradingCompanyInfoSheet", "No app opens " + uri);
            }
        });
    }
}
