package feedpresenter

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import component.BaseCardData
import component.BaseCardHolder
import component.Callbacks
import feedmodel.BaseWorkItemModel
import pager.PageScrollListener

/**
 * One page of the full-screen feed: a card made once per page view (findViews, bindModel, its
 * stub cards) and bound to a work each time the list shows another work there (bindItem). The
 * list tells it when it becomes the page in view (onAttached/onDetached) and how far it is
 * scrolled; the owner's lifecycle reaches it as onStart/onResume/onPause/onStop/onDestroy.
 */
abstract class BaseWorkItemPresenter(val model: BaseWorkItemModel) :
    BaseCardHolder<BaseWorkItemModel>(model), PageScrollListener {

    /** The work bound last. */
    var data: Any? = null
        private set

    /** Whether this page is the one in view. */
    var isShown = false
        private set

    private val stubs = LinkedHashMap<Int, BaseCardHolder<*>>()

    abstract fun layoutId(): Int

    override fun getLayoutId(): Int = layoutId()

    open fun findViews() {}

    open fun bindModel(data: Callbacks) {}

    open fun bindStubs(data: Callbacks) {}

    open fun bindItem(item: Any?, dataIndex: Int) {}

    open fun unbind() {}

    open fun onStart() {}

    open fun onStop() {}

    open fun onAttached() {}

    open fun onDetached() {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        stubs.values.forEach {
            if (it is PageScrollListener) it.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }
    }

    override fun initViews() {
        findViews()
    }

    override fun bindData(model: BaseWorkItemModel) {
        bindModel(model)
        bindStubs(model)
    }

    /** Makes the page's view for [parent], living as long as [owner]. */
    fun create(parent: ViewGroup, owner: LifecycleOwner): View {
        bindLifecycleOwner(owner)
        val view = createView(parent.context, parent)
        bind()
        owner.lifecycle.addObserver(PageLifecycleObserver())
        return view
    }

    /** Shows [item] (at [dataIndex] of the feed) on this page. */
    fun bindTo(item: Any?, dataIndex: Int) {
        data = item
        bindItem(item, dataIndex)
    }

    /** The list made this page the one in view, or moved away from it. */
    fun setShown(shown: Boolean) {
        if (shown == isShown) return
        isShown = shown
        if (shown) onAttached() else onDetached()
    }

    /** Adds [stub] in place of the view stub [stubId]; it binds again whenever its model changes. */
    fun addStub(stub: BaseCardHolder<*>, stubId: Int) {
        stubs[stubId] = stub
        addChild(stub, stubId)
        stub.onCreate()
        (stub.getCurrentModel() as? BaseCardData)?.let { stubModel ->
            observe(stubModel.changes(), Observer { stub.bind() })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stubs.values.forEach { it.onRelease() }
    }

    fun findStub(stubId: Int): BaseCardHolder<*>? = stubs[stubId]

    /** Back goes to the page's stub cards (the right column closes its comments panel). */
    override fun onBackEvent(): Boolean = stubs.values.any { it.onBackEvent() }

    fun <V : View> findViewById(id: Int): V = itemView.findViewById(id)

    fun currentWork(): Any? = data

    fun activity(): FragmentActivity = activity

    inner class PageLifecycleObserver : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            this@BaseWorkItemPresenter.onStart()
        }

        override fun onResume(owner: LifecycleOwner) {
            this@BaseWorkItemPresenter.onResume()
        }

        override fun onPause(owner: LifecycleOwner) {
            this@BaseWorkItemPresenter.onPause()
        }

        override fun onStop(owner: LifecycleOwner) {
            this@BaseWorkItemPresenter.onStop()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            this@BaseWorkItemPresenter.onDestroy()
        }
    }
}
