/*
 * Finishes a download on the UI side once the saved flag arrives. It always dismisses the progress
 * dialog, tells the user the outcome, and logs the outcome with the work id and file type. Gallery
 * types get a toast and a rating prompt, while other types get a dialog that can open the download
 * folder. It ends by removing the work id from ValmeDexWorkActions.downloadingIds, which allows
 * the same work to be downloaded again.
 */
package app.download

import androidx.fragment.app.FragmentActivity
import app.dialog.DialogBuilder
import app.dialog.plugin.DialogAnimPlugin
import app.dialog.plugin.DialogCornerPlugin
import feature.RatingGuide
import toast.ToastUtil
import util.DisplayUtil
import com.kwai.kling.track.GeneralTracker
import com.kwai.library.widget.popup.common.PopupInterface
import com.velbeno.gifshow.activity.GifshowActivity
import com.velbeno.gifshow.fragment.ProgressFragment
import valmedex.ai.video.chat.R

/**
 * Handles the result of saving a downloaded work.
 */
class SaveResultConsumer(
    private val progressFragment: ProgressFragment,
    private val fileType: String,
    private val context: FragmentActivity,
    private val workId: String
) : io.reactivex.functions.Consumer<Boolean> {
    override fun accept(isSaved: Boolean) {
        // Dismissed first and with state loss allowed, so the dialog also closes if the activity
        // has already saved its state.
        progressFragment.dismissAllowingStateLoss()
        if (isSaved) {
            // Only non-gallery files need this dialog, because FileSaver puts them in the
            // Downloads folder rather than the album.
            if (fileType != "MP4" && fileType != "PNG") {
                // Tell the user where to find the saved file
                DialogBuilder(context).apply {
                    addPlugin(DialogCornerPlugin())
                    addPlugin(DialogAnimPlugin())
                    setViewAdapter(
                        PopupInterface.LayoutAdapter(R.layout.valmedex_dialog_layout_simple)
                    )
                    setCancelable(true)
                    setCanceledOnTouchOutside(true)
                    setTitle(DisplayUtil.getString(R.string.kl_save_audio_title))
                    setContent(DisplayUtil.getString(R.string.kl_save_audio_message_for_android))
                    setPositiveText(DisplayUtil.getString(R.string.ok))
                    setNegativeText(DisplayUtil.getString(R.string.cancel))
                    // Only the positive button opens the folder; cancel or an outside touch just
                    // closes the dialog.
                    setPositiveListener(OpenDownloadFolderListener(context))
                }.show()
            } else {
                ToastUtil.show(
                    DisplayUtil.getString(R.string.valmedex_downloaded_to_album)
                )

                // The rating guide is shown only if an activity is currently available.
                GifshowActivity.getCurrentActivity()?.let {
                    RatingGuide.showSaveGuide(it)
                }
            }
            GeneralTracker.logDownloadResult(workId, true, fileType)
        } else {
            GeneralTracker.logDownloadResult(workId, false, fileType)
            ToastUtil.show(
                R.style.valmedex_toast_warning,
                DisplayUtil.getString(R.string.valmedex_download_fail_retry)
            )
        }
        // Runs on both success and failure; without it, DownloadRunnable would keep rejecting this
        // work as already downloading.
        ValmeDexWorkActions.downloadingIds.remove(workId)
    }
}
