package refresh.presenter

import android.annotation.SuppressLint
import appenv.AppContextHolder
import com.kwai.library.widget.refresh.RefreshLayout
import com.smile.gifmaker.mvps.presenter.PresenterV2
import datasource.DataSource
import datasource.LoadListener
import valmedex.ai.video.chat.R
import util.NetworkUtils
import recycler.RecyclerAdapter
import toast.ToastReporter
import toast.ToastUtil

/**
 * Sets a [LoadListener] on the [DataSource] and drives the refreshing state of the [RefreshLayout].
 */
open class RefreshPresenter(
    private val dataSource: DataSource,
    private val refreshEnabled: Boolean,
    private val showRefreshing: Boolean
) : PresenterV2() {
    private lateinit var refreshLayout: RefreshLayout
    private lateinit var adapter: RecyclerAdapter<*>
    private var guard: RefreshGuard? = null
    private var checker: ReadyChecker? = null

    // Listens to data loading to show and hide the refreshing view
    val loadListener = object : LoadListener {
        override fun onLoadStart() {
            // A set checker alone decides. The return exits onLoadStart, so the adapter and
            // showRefreshing checks are skipped even when not ready.
            checker?.run {
                if (this.isReady()) refreshLayout.isRefreshing = true
                return
            }
            if (!adapter.isEmpty()) {
                refreshLayout.isRefreshing = true
                return
            }
            // Otherwise the refreshing view is shown only when showRefreshing is set
            if (showRefreshing) {
                refreshLayout.isRefreshing = true
            }
        }

        // Finish and error both clear the spinner, so a failed load never leaves it spinning.
        override fun onLoadFinish() {
            refreshLayout.isRefreshing = false
        }

        override fun onLoadError(e: Throwable?) {
            refreshLayout.isRefreshing = false
        }
    }

    @SuppressLint("RxJavaEmptyErrorConsumer")
    override fun onBind() {
        refreshLayout.apply {
            setEnabled(refreshEnabled)
            setNestedScrollingEnabled(true)
            setOnRefreshListener(RefreshListener())
        }
        dataSource.addLoadListener(loadListener)
    }

    /**
     * onUnbind and onDestroy both detach the load listener; onDestroy also drops the pull listener.
     */
    override fun onUnbind() {
        dataSource.removeLoadListener(loadListener)
    }

    override fun onDestroy() {
        refreshLayout.setOnRefreshListener(null)
        dataSource.removeLoadListener(loadListener)
    }

    override fun doInject() {
        // refreshLayout and adapter are lateinit and assigned only here; onBind and the load listener
        // throw if used before this.
        refreshLayout = inject(RefreshLayout::class.java)
        adapter = inject("ADAPTER") as RecyclerAdapter<*>
    }

    open inner class RefreshListener : RefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            val context = AppContextHolder.appContext
            // When offline, no refresh is attempted: a toast is shown and reported, and the pulled
            // spinner is cleared.
            if (!NetworkUtils.isNetworkConnected(context)) {
                val reporter = ToastReporter("RefreshLayoutViewP")
                val text = context.getString(R.string.network_unavailable)
                ToastUtil.show(R.style.kraft_style_toast_failed, text)
                ToastReporter.callback?.onToastShown(reporter.tag, text, "NoNetwork", null)
                refreshLayout.setRefreshing(false)
                return
            }
            // A set guard replaces dataSource.refresh(true) entirely. A false result clears the
            // spinner here instead of waiting for onLoadFinish.
            val result = guard?.run {
                canRefresh(dataSource)
            } ?: dataSource.refresh(true)
            if (result.not()) {
                refreshLayout.setRefreshing(false)
            }
        }

    }

    interface ReadyChecker {
        fun isReady(): Boolean
    }

    interface RefreshGuard {
        fun canRefresh(dataSource: DataSource): Boolean
    }
}
