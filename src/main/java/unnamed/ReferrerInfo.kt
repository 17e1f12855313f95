package unnamed

/** Where the app was installed from, as the Play install referrer tells it. */
data class ReferrerInfo(
    val rawReferrer: String?,
    val utmSource: String?,
    val utmMedium: String?,
    val utmTerm: String?,
    val utmContent: String?,
    val utmCampaign: String?,
    val anid: String?,
    val clickTime: Long?,
    val installBeginTime: Long?,
    val isGoogleServiceUtm: Boolean?
)
