/*
 * Callback of an affiliate lookup: the banner's three URLs, or a failure message.
 */
package com.prirovio.alquran.interfaces;

public interface AffiliateInterface {
    void onAffiliateLoaded(String imageUrl, String targetUrl, String hitUrl);

    void onAffiliateFailed(String message);
}
