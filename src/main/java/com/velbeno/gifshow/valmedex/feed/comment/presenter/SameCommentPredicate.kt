package com.velbeno.gifshow.valmedex.feed.comment.presenter

import android.text.TextUtils
import app.valmedex.model.CommentItem
import java.util.function.Predicate

class SameCommentPredicate<T>(val reference: CommentItem) : Predicate<T> {

    override fun test(candidate: T): Boolean {
        // Throws ClassCastException if candidate is not a CommentItem; two items match when their ids are
        // equal, whatever their other fields.
        val item: CommentItem = candidate as CommentItem
        return TextUtils.equals(item.getCommentId(), reference.getCommentId())
    }
}
