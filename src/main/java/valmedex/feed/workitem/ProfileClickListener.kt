/*
 * Turns a tap on the user name into a UserProfileEvent, carrying the work's user id as text, which
 * is dispatched through the bottom-info model.
 */
package valmedex.feed.workitem

import event.UserProfileEvent
import android.view.View

class ProfileClickListener(val model: FeedBottomInfoPresenter.FeedBottomInfoModel) : View.OnClickListener {
    override fun onClick(v: View) {
        val workData = model.workData
        val userId = workData?.userId.toString()
        model.dispatch(UserProfileEvent(userId, v.context))
    }
}
