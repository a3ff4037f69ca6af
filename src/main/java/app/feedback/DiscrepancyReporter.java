/*
 * Fills the recipient, subject and body from string resources with the card's fields and starts a
 * mailto intent; when no app can take it, the user sees a short toast instead of a crash.
 */
package app.feedback;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.prirorio.certcheck.models.GradedCard;
import com.prirorio.certcheck.verification.R;

/**
 * Opens an e-mail to support about a population report that does not match the card, with the
 * card's details filled in.
 */
public final class DiscrepancyReporter {

    private DiscrepancyReporter() {
    }

    public static void report(GradedCard card, Context context) {
        String body = context.getString(R.string.discrepancy_email_body, card.getGradingCompany(), card.getCertificateNumber(),
                card.getCardName(), card.getCardSet(), card.getCardNumber(), card.getGrade());
        // SENDTO with a bare mailto: URI offers only e-mail apps; the address goes in EXTRA_EMAIL
        // as a one-element array.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.discrepancy_email_address)});
        // The subject holds only company and certificate number; the body adds name, set, card
        // number and grade.
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.discrepancy_email_subject, card.getGradingCompany(), card.getCertificateNumber()));
        intent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.discrepancy_no_email_app, Toast.LENGTH_SHORT).show();
        }
    }
}
