/*
 * Contract for the feed detail feature, extending DetailBase: it builds a detail view for a feed,
 * builds an action bar for a related item, loads related items as an Observable, and resolves a
 * state object from a source view and its related items.
 */
package feeddetail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.kwai.framework.model.feed.BaseFeed;

import common.DetailBase;

import java.util.List;
import java.util.concurrent.Callable;

import feedui.ActionBar;
import feedui.RelatedItem;

import detailview.DetailView;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

public interface FeedDetailBridge extends DetailBase {
    /**
     * The window safe area is passed as a Callable so callers can supply it when it is needed;
     * voteCallback is marked deprecated.
     */
    DetailView createDetailView(Activity context, BaseFeed feed, FrameLayout content, Callable<Rect> windowSafeAreaFactory, Observable<Object> previewPlayer, View previewView, @Deprecated VoteCallback voteCallback, int position);

    ActionBar createActionBar(Context context, int uiOption, RelatedItem item);

    Observable<List<RelatedItem>> loadRelatedItems(int index, BaseFeed feed, int maxCount);

    Object resolveState(View sourceView, FragmentActivity parentDialogHost, Object oldState, List<RelatedItem> relatedItems);
}
