/*
 * Callback called with a vote model and the index of the clicked option.
 */
package feeddetail;

import com.kwai.gifshow.post.api.feature.vote.model.VoteModel;

public interface VoteCallback {
    void onVote(VoteModel voteModel, int clickIndex);
}
