// Stand-in for the vendor post SDK's vote model.
package com.kwai.gifshow.post.api.feature.vote.model;

public class VoteModel {
}
