/*
 * Receives handleEbaySearch's outcome: scored results after any HTTP response, or a no-argument
 * failure call.
 */
package com.prirorio.certcheck.network.ebay;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public interface EbaySearchListener {
    public void onEbaySearchComplete(ArrayList<EbaySimilarCardResult> ebaySimilarCardResultList);
    public void onEbaySearchFailure();
}
