/*
 * Builds round initials avatars and decodes downsampled resource bitmaps. Names pass through
 * TextUtil.replaceSpecial, shrink to at most two uppercase initials, and are drawn by TextDrawable
 * in a fixed color. Bitmaps decode in two passes: bounds first, then pixels at a power-of-two
 * sample size.
 */
package com.dorvotro.android.performance.util.drawable

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.amulyakhare.textdrawable.TextDrawable
import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.util.text.TextUtil
import java.util.Locale

/**
 * This class generate the drawables
 */
object DrawableHelper {
	fun getDrawableForName(name: String?): Drawable {
		return getDrawableForText(splitName(name))
	}

	fun getDrawableForText(text: String): Drawable {
		return TextDrawable.builder()
			.buildRound(text,
				PerformanceApplication.context?.let { ContextCompat.getColor(it, R.color.default_color_for_profile_icon) }!!)
	}

	fun getDrawableForName(firstName: String, lastName: String): Drawable {
		return getDrawableForText(splitNames(firstName, lastName))
	}

	private fun splitName(name: String?): String {
		var name = name
		var shortName = ""
		name = TextUtil.replaceSpecial(name)
		// A null or empty cleaned name yields "", so the drawable carries no text.
		if (TextUtils.isEmpty(name)) {
			return shortName
		}
		// For "ada  lovelace king" the double space leaves an empty chunk, which is skipped. The
		// loop stops at two letters, giving "AL".
		val chunks = name!!.trim().split(" ").toTypedArray()
		for (i in chunks.indices) {
			if (shortName.length == 2) {
				break
			}
			if (chunks[i].isNotEmpty()) {
				shortName += chunks[i].substring(0, 1)
			}
		}
		return shortName.uppercase(Locale.getDefault())
	}

	private fun splitNames(firstName: String?, lastName: String?): String {
		var firstName = firstName
		var lastName = lastName
		firstName = TextUtil.replaceSpecial(firstName)
		lastName = TextUtil.replaceSpecial(lastName)
		// Each non-empty name adds its first character, so "john" with an empty last name gives
		// "J".
		val shortName =
			(if (TextUtils.isEmpty(firstName)) "" else firstName!!.substring(0,
				1)) + if (TextUtils.isEmpty(lastName)) "" else lastName!!.substring(0, 1)
		return shortName.uppercase(Locale.getDefault())
	}

	fun decodeSampledBitmapFromResource(res: Resources, resId: Int, reqWidth: Int, reqHeight: Int): Bitmap {
		val options = BitmapFactory.Options().apply {
			inJustDecodeBounds = true
		}
		// This first pass only fills outWidth and outHeight, and it returns no bitmap.
		BitmapFactory.decodeResource(res, resId, options)
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
		// This must be reset, or the second decode also returns only bounds.
		options.inJustDecodeBounds = false
		return BitmapFactory.decodeResource(res, resId, options)
	}

	fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
		val height = options.outHeight
		val width = options.outWidth
		var inSampleSize = 1
		if (height > reqHeight || width > reqWidth) {
			val halfHeight = height / 2
			val halfWidth = width / 2

			// For 4000x3000 and a 500x500 request, the halves are 2000x1500. The size grows 1→2→4
			// and stops when 2000/4 is no longer above 500. The result, 4, decodes to 1000x750,
			// which is still no smaller than requested.
			while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
				inSampleSize *= 2
			}
		}
		return inSampleSize

	}
}
