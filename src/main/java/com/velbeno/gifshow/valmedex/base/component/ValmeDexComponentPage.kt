/*
 * Builds a screen from card components. It inflates a root layout, gets a view model of the given
 * class from a ViewModelStore, gives the root and the model's scope to a ComponentManager, and
 * lets subclasses register components in buildPage. Both init overloads run initPage (lifecycle
 * observer, view model, attach, buildPage, onCreate) and then onPageCreated. Pause, resume,
 * selection, back and refresh events fan out to every component stored in the manager by id. On
 * the owner's destroy, the page runs its own hook, destroys the components and disposes every
 * collected Rx subscription.
 */
package com.velbeno.gifshow.valmedex.base.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.kwai.kling.track.GeneralTracker
import com.velbeno.gifshow.activity.GifshowActivity
import com.velbeno.gifshow.util.rx.RxBus
import component.BaseCardHolder
import component.BaseComponent
import component.Callbacks
import components.ComponentManager
import inflater.ViewInflater
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

abstract class ValmeDexComponentPage<T : BaseComponent>(
    val lifecycleOwner: LifecycleOwner,
    private val viewModelClass: Class<T>
) {

    /**
     * Created with only the owner; it gets its root view and view model scope later, in initPage.
     */
    private val mComponentManager = ComponentManager(lifecycleOwner)
    private val mAutoDisposables = CompositeDisposable()
    /**
     * Set inside the init overloads, so bindView, context and rootView throw if they are called
     * before init.
     */
    private lateinit var mRootView: View
    private lateinit var mViewModel: T

    // 页面是否被选中展示
    private var pageSelected: Boolean = true

    fun isPageSelected(): Boolean = pageSelected

    /**
     * Returns the owner itself or, for a Fragment, its current activity. It gives null for any
     * other owner, for a detached fragment, or for an activity that is not a GifshowActivity.
     */
    fun activity(): GifshowActivity? {
        return when (lifecycleOwner) {
            is GifshowActivity -> lifecycleOwner
            is Fragment -> {
                when (val activity = lifecycleOwner.activity) {
                    is GifshowActivity -> {
                        activity
                    }
                    else -> null
                }
            }
            else -> null
        }
    }

    abstract fun layoutId(): Int

    abstract fun buildPage(viewModel: T)

    open fun onPageCreated(viewModel: T) {}

    open fun onCreate(context: Context, rootView: View) {}

    open fun onDestroy() {}

    fun <T : Callbacks> addComponent(component: BaseCardHolder<T>, id: Int) {
        component.attachPage(this)
        mComponentManager.addComponent(component, id)
    }

    /**
     * Unlike addComponent, it binds and initialises the holder here, using the attached root's
     * context. It therefore needs initPage to have run, and it writes the holder straight into the
     * manager's map under id.
     */
    fun <T : Callbacks> addFreeComponent(component: BaseCardHolder<T>, id: Int) {
        component.attachPage(this)
        component.bindLifecycleOwner(mComponentManager.lifecycleOwner)
        component.bindViewModelScope(mComponentManager.mViewModelScope)
        component.init(mComponentManager.mRootView.context)
        mComponentManager.components[id] = component
    }

    fun autoDispose(disposable: Disposable) {
        mAutoDisposables.add(disposable)
    }

    open fun bindData() {
        mComponentManager.bindData()
    }

    fun <T : View> bindView(id: Int): T {
        return mRootView.findViewById(id)
    }

    fun context(): Context {
        return mRootView.context
    }

    /**
     * Linear scan of the manager's entries; returns null when no key matches id.
     */
    fun getComponent(id: Int): BaseCardHolder<*>? {
        for ((key, value) in mComponentManager.components) {
            if (key == id) {
                return value
            }
        }
        return null
    }

    /**
     * The tracker is updated only when a subclass supplies a non-empty page name.
     */
    fun init(context: Context, viewModelStore: ViewModelStore) {
        if (getPageName().isNotEmpty()) {
            GeneralTracker.setCurrentPage(getPageName())
        }
        initPage(viewModelStore, LayoutInflater.from(context)
            .inflate(layoutId(), null).also { mRootView = it })
        onPageCreated(mViewModel)
    }

    /**
     * Inflates against container without attaching to it and, unlike the other overload, does not
     * set the tracker's current page.
     */
    fun init(inflater: LayoutInflater, container: ViewGroup?, viewModelStore: ViewModelStore) {
        initPage(viewModelStore, ViewInflater.inflate(inflater, layoutId(), container, false)
            .also { mRootView = it })
        onPageCreated(mViewModel)
    }

    fun initPage(viewModelStore: ViewModelStore, rootView: View) {
        initLifeCycle()

        // The factory first asks onViewModelCreate and falls back to the no-argument constructor.
        // A store that already holds this class returns the cached instance.
        mViewModel = ViewModelProvider(viewModelStore, ViewModelFactory())[viewModelClass]
        mComponentManager.attach(rootView, mViewModel.scope())
        buildPage(mViewModel)
        // mRootView has already been set by the caller's also block, so a direct call to initPage
        // needs mRootView assigned beforehand.
        onCreate(rootView.context, mRootView)
    }

    fun initLifeCycle() {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                this@ValmeDexComponentPage.onDestroy()
                // The subclass hook runs first, while components and subscriptions are still live.
                mComponentManager.destroy()
                mAutoDisposables.dispose()
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                // Every pause and resume is forwarded to each registered component.
                for ((_, value) in mComponentManager.components) {
                    value.onPause()
                }
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                if (getPageName().isNotEmpty()) {
                    GeneralTracker.setCurrentPage(getPageName())
                }
                for ((_, value) in mComponentManager.components) {
                    value.onResume()
                }
            }
        })
    }

    open fun getPageName(): String = ""

    fun model(): T {
        return mViewModel
    }

    /**
     * The subscription ends automatically on the owner's destroy. The returned Disposable lets the
     * caller end it earlier.
     */
    fun <Event> observableRxEvent(eventType: Class<Event>, threadMode: RxBus.ThreadMode, sticky: Boolean, onNext: Consumer<in Event>): Disposable {
        return RxBus.INSTANCE.toObservable(eventType, threadMode, sticky)
            .subscribe(onNext).also {
                mAutoDisposables.add(it)
            }
    }

    /**
     * Bound to the page's owner, so LiveData delivers only while that owner is at least started
     * and removes the observer on destroy.
     */
    fun <V> observeLiveData(liveData: LiveData<V>, observer: Observer<V>) {
        liveData.observe(lifecycleOwner, observer)
    }

    inner class ViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return onViewModelCreate(modelClass) ?: modelClass.newInstance()
        }
    }

    /**
     * Returning null makes ViewModelFactory construct the class by reflection.
     */
    fun <T : ViewModel?> onViewModelCreate(modelClass: Class<T>): T? {
        return null
    }

    /**
     * Stops at the first component that consumes the event, in the map's iteration order.
     */
    open fun onBackEvent(): Boolean {
        for ((_, value) in mComponentManager.components) {
            if (value.onBackEvent()) {
                return true
            }
        }
        return false
    }

    fun pageSelected() {
        // The flag changes before components are notified, so components reading isPageSelected
        // see the new state.
        pageSelected = true
        for ((_, value) in mComponentManager.components) {
            value.onPageSelected()
        }
    }

    fun pageUnselected() {
        pageSelected = false
        for ((_, value) in mComponentManager.components) {
            value.onPageUnselected()
        }
    }

    /**
     * Unchecked cast; the caller chooses MODEL, and a wrong type fails only where the result is
     * used.
     */
    fun <MODEL : BaseComponent> pageViewModel(): MODEL = mViewModel as MODEL

    open fun refresh() {
        for ((_, value) in mComponentManager.components) {
            value.refresh()
        }
    }

    fun rootView(): View {
        return mRootView
    }

    /**
     * Shorthand that subscribes on the main thread mode without sticky delivery.
     */
    fun <Event> observableRxEvent(eventType: Class<Event>, onNext: Consumer<in Event>): Disposable {
        return observableRxEvent(eventType, RxBus.ThreadMode.MAIN, false, onNext)
    }
}
