/*
 * Holds an uploaded image's id and its three size URLs, which Gson parses from JSON, and chooses
 * which URL to show. ImageUrls has two derived getters. thumbNail picks the smallest non-empty
 * URL, and imageUrl picks a GIF first and otherwise the largest URL. thumbNail returns null when
 * all three URLs are null or empty.
 */
package com.dorvotro.android.performance.network.model.eproduct

import android.text.TextUtils

import com.google.gson.annotations.SerializedName
import com.dorvotro.android.performance.util.ViewUtils

data class UploadedEProductDetailsResponse(
        @SerializedName("imageId")
        var imageId: Long = 0,

        @SerializedName("urls")
        var urls: ImageUrls? = null

) {
    data class ImageUrls(
            @SerializedName("thumbNailUrl")
            var thumbNailUrl: String? = null,

            @SerializedName("normalUrl")
            var normalUrl: String? = null,

            @SerializedName("largeUrl")
            var largeUrl: String? = null
    ) {

        val thumbNail: String?
            get() {
                var thumbNail: String? = null
                // The checks go from small to large, and TextUtils.isEmpty treats null and "" the
                // same. For example, thumbNailUrl "" and normalUrl "n.jpg" gives "n.jpg".
                when {
                    !TextUtils.isEmpty(thumbNailUrl) -> thumbNail = thumbNailUrl
                    !TextUtils.isEmpty(normalUrl) -> thumbNail = normalUrl
                    !TextUtils.isEmpty(largeUrl) -> thumbNail = largeUrl
                }
                return thumbNail
            }

        // Prefers a GIF of any size, then the largest non-empty URL.
        val imageUrl: String?
            get() {
                var imageUrl: String? = null
                // The GIF checks run before the size checks, so a GIF thumbnail wins over a large
                // URL that is not a GIF. For example, largeUrl "l.jpg" with thumbNailUrl "t.gif"
                // gives "t.gif".
                when {
                    ViewUtils.checkIfUrlTypeIsGif(largeUrl) -> imageUrl = largeUrl
                    ViewUtils.checkIfUrlTypeIsGif(normalUrl) -> imageUrl = normalUrl
                    ViewUtils.checkIfUrlTypeIsGif(thumbNailUrl) -> imageUrl = thumbNailUrl
                    !TextUtils.isEmpty(largeUrl) -> imageUrl = largeUrl
                    !TextUtils.isEmpty(normalUrl) -> imageUrl = normalUrl
                    !TextUtils.isEmpty(thumbNailUrl) -> imageUrl = thumbNailUrl
                }
                return imageUrl
            }
    }

    companion object {
        /**
         * All three URLs are filled, so thumbNail returns the thumbnail URL, and imageUrl returns
         * the large URL unless one of them counts as a GIF.
         */
        fun mock(): UploadedEProductDetailsResponse {
            return UploadedEProductDetailsResponse().apply {
                imageId = 1
                urls = ImageUrls().apply {
                    largeUrl = "https://images.example/test/ecards/large.jpg"
                    normalUrl="https://images.example/test/ecards/normal.jpg"
                    thumbNailUrl="https://images.example/test/ecards/thumbnail.jpg"
                }
            }
        }
    }
}
