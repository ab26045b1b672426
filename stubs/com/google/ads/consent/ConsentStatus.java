// Stand-in for the Google consent SDK's status, which no registry here serves.
package com.google.ads.consent;

public enum ConsentStatus {
    /**
     * Only UNKNOWN; the SDK also has PERSONALIZED and NON_PERSONALIZED.
     */
    UNKNOWN
}
