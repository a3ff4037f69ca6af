/*
 * Builds a GradingInfo for a grading company code by reading that company's name, email, phone and
 * links from Android string resources. For six of the eight codes it also sets a logo drawable.
 * The single static method matches the code exactly and fills a fresh object on each call. An
 * unknown code falls back to the last listed company.
 */
package app.grading;

import android.content.Context;
import android.content.res.Resources;

import com.prirorio.certcheck.verification.R;

public class GradingInfoFactory {

    /**
     * Each call allocates a new GradingInfo, so a caller can change the result without affecting
     * any other caller's copy.
     */
    public static GradingInfo forCompany(String code, final Context context) {
        Resources res = context.getResources();
        final GradingInfo i = new GradingInfo();

        // A switch on a String compares with equals, so matching is case-sensitive, and a null
        // code throws NullPointerException before any case runs.
        switch (code) {
            // This case sets neither a grading-scale link nor a logo, so getGradingScaleLink
            // returns null and getLogoRes returns 0.
            case "BGS":
                i.setFullName(res.getString(R.string.grading_company_bgs_full));
                i.setEmail(res.getString(R.string.grading_company_bgs_email));
                i.setPhone(res.getString(R.string.grading_company_bgs_phone));
                i.setHomepageLink(res.getString(R.string.grading_company_bgs_homepage_link));
                // The code comes from the literal rather than the argument, so it always matches
                // the branch taken.
                i.setCode("BGS");
                break;
            // No logo is set for this code, so getLogoRes stays 0.
            case "GMA":
                i.setFullName(res.getString(R.string.grading_company_gma_full));
                i.setEmail(res.getString(R.string.grading_company_gma_email));
                i.setPhone(res.getString(R.string.grading_company_gma_phone));
                i.setHomepageLink(res.getString(R.string.grading_company_gma_homepage_link));
                i.setGradingScaleLink(res.getString(R.string.grading_company_gma_grading_scale_link));
                i.setCode("GMA");
                break;
            case "KSA":
                i.setFullName(res.getString(R.string.grading_company_ksa_full));
                i.setEmail(res.getString(R.string.grading_company_ksa_email));
                i.setPhone(res.getString(R.string.grading_company_ksa_phone));
                i.setHomepageLink(res.getString(R.string.grading_company_ksa_homepage_link));
                i.setGradingScaleLink(res.getString(R.string.grading_company_ksa_grading_scale_link));
                i.setLogoRes(R.drawable.logo_ksa);
                i.setCode("KSA");
                break;
            case "CGC":
                i.setFullName(res.getString(R.string.grading_company_cgc_full));
                i.setEmail(res.getString(R.string.grading_company_cgc_email));
                i.setPhone(res.getString(R.string.grading_company_cgc_phone));
                i.setHomepageLink(res.getString(R.string.grading_company_cgc_homepage_link));
                i.setGradingScaleLink(res.getString(R.string.grading_company_cgc_grading_scale_link));
                i.setLogoRes(R.drawable.logo_cgc);
                i.setCode("CGC");
                break;
            case "PGS":
                i.setFullName(res.getString(R.string.grading_company_pgs_full));
                i.setEmail(res.getString(R.string.grading_company_pgs_email));
                i.setPhone(res.getString(R.string.grading_company_pgs_phone));
                i.setHomepageLink(res.getString(R.string.grading_company_pgs_homepage_link));
                i.setGradingScaleLink(res.getString(R.string.grading_company_pgs_grading_scale_link));
                i.setLogoRes(R.drawable.logo_pgs);
                i.setCode("PGS");
                break;
            case "SGC":
                i.setFullName(res.getString(R.string.grading_company_sgc_full));
                i.setEmail(res.getString(R.string.grading_company_sgc_email));
                i.setPhone(res.getString(R.string.grading_company_sgc_phone));
                i.setHomepageLink(res.getString(R.string.grading_company_sgc_homepage_link));
                i.setGradingScaleLink(res.getString(R.string.grading_company_sgc_grading_scale_link));
                i.setLogoRes(R.drawable.logo_sgc);
                i.setCode("SGC");
                break;
            case "MNT":
                i.setFullName(res.getString(R.string.grading_company_mnt_full));
                i.setEmail(res.getString(R.string.grading_company_mnt_email));
                i.setPhone(res.getString(R.string.grading_company_mnt_phone));
                i.setHomepageLink(res.getString(R.string.grading_company_mnt_homepage_link));
                i.setGradingScaleLink(res.getString(R.string.grading_company_mnt_grading_scale_link));
                i.setLogoRes(R.drawable.logo_mnt);
                i.setCode("MNT");
                break;
            case "PSA":
                i.setFullName(res.getString(R.string.grading_company_psa_full));
                i.setEmail(res.getString(R.string.grading_company_psa_email));
                i.setPhone(res.getString(R.string.grading_company_psa_phone));
                i.setHomepageLink(res.getString(R.string.grading_company_psa_homepage_link));
                i.setGradingScaleLink(res.getString(R.string.grading_company_psa_grading_scale_link));
                i.setLogoRes(R.drawable.logo_psa);
                i.setCode("PSA");
                break;
            default:
                // Any unmatched code, including a lowercase form such as "ksa", recurses once into
                // the last case. That case matches, so the recursion ends there, and getCode() on
                // the result then differs from the argument.
                return forCompany("PSA", context);
        }

        return i;
    }
}
