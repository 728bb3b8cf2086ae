/*
 * Handles an RxJava reply by casting it to WorkHomeResponse and, only when its status is 200,
 * copying the comment count into the model's comment-count holder.
 */
package valmedex.feed.workitem;

import io.reactivex.functions.Consumer;

import app.valmedex.model.WorkHomeResponse;

public final class CommentCountConsumer<T> implements Consumer {
    public final FeedRightComponent.Model model;

    @Override
    public void accept(Object reply) {
        // A value of any other type makes the cast throw ClassCastException.
        WorkHomeResponse response = (WorkHomeResponse) reply;
        if (response.getStatus() == 200) {
            this.model.getCommentCount().setValue(response.getData().getCommentCount());
        }
    }

    public CommentCountConsumer(FeedRightComponent.Model model) {
        this.model = model;
    }
}
