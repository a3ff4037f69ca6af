/*
 * Serves a MainActivity by reading the certificate number and the checked grading company from its
 * views, checking the number's length for that company, hiding the soft keyboard and showing an
 * exit confirmation. The constructor runs AppOpenHelper.setup and then deletes stale records
 * through the shared GradedCardDatabaseHelper instance, so each new controller triggers that
 * cleanup. Every view lookup goes through the activity passed in, so its layout must hold the ids
 * used here.
 */
package app.lookup;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import app.population.GradedCardDatabaseHelper;

import com.google.android.material.textfield.TextInputEditText;
import com.prirorio.certcheck.ui.GradingCompanyChoice;
import com.prirorio.certcheck.ui.MainActivity;
import com.prirorio.certcheck.verification.R;

import appopen.AppOpenHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainActivityController {

    private MainActivity activity;

    public MainActivityController(MainActivity activity) {
        this.activity = activity;
        AppOpenHelper.setup(activity);
        setUpAppOpens();
    }

    public void setHideKeyboardOnClick(View textInputEditText) {
        textInputEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });
    }

    /**
     * Uses matches(), so the whole target must fit the pattern: "123" against "\\d+" is true,
     * "12a" is false. The pattern is compiled on every call, and a malformed pattern or a null
     * argument throws a RuntimeException that turns into false.
     */
    public boolean matchesPattern(String target, String pattern) {
        try {
            Pattern patternObject = Pattern.compile(pattern);
            Matcher matcher = patternObject.matcher(target);
            return matcher.matches();
        } catch (RuntimeException e) {
            return false;
        }
    }

    public void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus() can return null when no view has focus, and the resulting
            // exception is swallowed, so the call then does nothing.
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    0);
        } catch (Exception e) {
            //nothing to do here
        }
    }

    public String getCertificateNumber() {
        TextInputEditText editText = activity.findViewById(R.id.search_certificate_number_edit_text);
        return editText.getText().toString();
    }

    /**
     * Returns the first checked choice in the order PSA, CGC, SGC, MNT, PGS; when none is checked
     * the result is "PSA".
     */
    public String getSelectedGradingCompany() {
        final GradingCompanyChoice psa = activity.findViewById(R.id.grading_choice_psa);
        if(psa.isChecked()) return "PSA";
        GradingCompanyChoice cgc = activity.findViewById(R.id.grading_choice_cgc);
        if(cgc.isChecked()) return "CGC";
        GradingCompanyChoice sgc = activity.findViewById(R.id.grading_choice_sgc);
        if(sgc.isChecked()) return "SGC";
        GradingCompanyChoice mnt = activity.findViewById(R.id.grading_choice_mnt);
        if(mnt.isChecked()) return "MNT";
        GradingCompanyChoice pgs = activity.findViewById(R.id.grading_choice_pgs);
        if(pgs.isChecked()) return "PGS";

        // failstate, should never reach here.
        // select the PSA button so that it is one definite one
        psa.setSelected(true);
        return "PSA";
    }

    public boolean isValidCertNumber(String certNumber, String gradingCompany) {
        if(certNumber == null || certNumber.trim().length() <= 0)
            return false;
        // Length is taken from the untrimmed string, so a leading or trailing space counts toward
        // the required length.
        int certNumberLength = certNumber.length();
        // A null company throws here. MNT, PGS and any other company accept a non-blank number of
        // any length, while "1234567" passes only SGC's seven-character check.
        switch (gradingCompany) {
            case "PSA":
                return certNumberLength == 8;
            case "CGC":
                return certNumberLength == 10;
            case "SGC":
                return  certNumberLength == 7;
        }
        return true;
    }

    public void setUpAppOpens() {
        Log.d("MainActivityController", "setUpAppOpens() called.");
        GradedCardDatabaseHelper.getInstance(activity).deleteStaleRecords();
    }

    public void showExitDialog() {
        Resources resources = activity.getResources();
        String appExitTitle = resources.getString(R.string.app_exit_title);
        String appExitPrompt = resources.getString(R.string.app_exit_prompt);
        String popupOk = resources.getString(R.string.popup_ok);
        String popupCancel = resources.getString(R.string.popup_cancel);

        AlertDialog.Builder exitAppDialogBuilder = new AlertDialog.Builder(activity);
        exitAppDialogBuilder.setTitle(appExitTitle);
        exitAppDialogBuilder.setMessage(appExitPrompt);
        // Cancelable, so back or a touch outside closes the dialog like the cancel button.
        exitAppDialogBuilder.setCancelable(true);
        exitAppDialogBuilder.setNegativeButton(popupCancel, null);
        exitAppDialogBuilder.setPositiveButton(popupOk, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // Ends the whole process, not just this activity.
                System.exit(0);
            }
        });
        AlertDialog exitAppDialog = exitAppDialogBuilder.create();
        exitAppDialog.show();
    }

}
