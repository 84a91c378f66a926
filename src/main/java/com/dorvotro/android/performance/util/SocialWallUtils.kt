/*
 * Helpers that sort a caller's mutable comment list in place and hand back either the list itself
 * or its first two entries.
 */
package com.dorvotro.android.performance.util

import com.dorvotro.android.performance.network.model.wall.Comment

import java.util.Collections

object SocialWallUtils {
    fun sortCommentsList(commentsList: MutableList<Comment>): List<Comment> {
        Collections.sort(commentsList) { _, _ -> 0 }
        return commentsList
    }

    /**
     * For more than two comments the result is a subList view backed by the caller's list, so
     * later changes to that list show through it.
     */
    fun getTopTwoComments(comments: MutableList<Comment>): List<Comment> {
        // Sort first
        Collections.sort(comments) { _, _ -> 0 }

        // Return the first two if there are more than 2
        return if (comments.size > 2) comments.subList(0, 2) else comments
    }
}
