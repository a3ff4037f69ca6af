/*
 * Single-method callback passing a search query string to its implementer.
 */
package com.prirorio.certcheck.network.ebay;

import androidx.annotation.Keep;

@Keep
public interface EbaySimilarItemClickListener {
    public void onEbaySearchClicked(String searchQuery);
}
