package app.valmedex.model;

/**
 * A row of the comment list: a comment, a work header or a "more replies" footer. The comment
 * and parent ids are read from the row's comment unless the row says otherwise.
 */
public interface CommentItem {
    SkitComment getComment();

    int getViewType();

    default String getCommentId() {
        SkitComment comment = getComment();
        return comment == null ? "" : comment.getId();
    }

    default String getParentId() {
        SkitComment comment = getComment();
        return comment == null ? "" : comment.getParentId();
    }
}
