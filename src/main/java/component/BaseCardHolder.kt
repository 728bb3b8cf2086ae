package component

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.velbeno.gifshow.activity.GifshowActivity
import com.velbeno.gifshow.util.rx.RxBus
import com.velbeno.gifshow.valmedex.base.component.ValmeDexComponentPage
import io.reactivex.functions.Consumer
import kotlinx.coroutines.CoroutineScope

/**
 * A view card: inflates its layout (into a ViewStub of its page, into a list row, or on its own),
 * binds its model, observes LiveData for as long as its owner lives and hands page events to its
 * children.
 */
abstract class BaseCardHolder<M>(private val cardModel: M) {

    lateinit var itemView: View
        private set

    private var lifecycleOwner: LifecycleOwner? = null
    private var viewModelScope: CoroutineScope? = null
    private var page: ValmeDexComponentPage<*>? = null
    private val children = LinkedHashMap<Int, BaseCardHolder<*>>()

    abstract fun getLayoutId(): Int

    open fun initViews() {}

    open fun bindData(model: M) {}

    fun getCurrentModel(): M = cardModel

    fun getView(): View = itemView

    val context: Context
        get() = itemView.context

    val activity: FragmentActivity
        get() {
            var ctx = context
            while (ctx !is Activity && ctx is ContextWrapper) {
                ctx = ctx.baseContext
            }
            return ctx as FragmentActivity
        }

    fun getHostContext(): Context = context

    /** The activity the card is shown in, as the host of its dialogs; null if it is no GifshowActivity. */
    fun getDialogHost(): GifshowActivity? = activity as? GifshowActivity

    val lifecycle: Lifecycle
        get() = lifecycleOwner!!.lifecycle

    fun getLifecycleOwner(): LifecycleOwner? = lifecycleOwner

    fun getPage(): ValmeDexComponentPage<*>? = page

    fun getViewModelScope(): CoroutineScope? = viewModelScope

    fun attachPage(page: ValmeDexComponentPage<*>) {
        this.page = page
    }

    fun bindLifecycleOwner(owner: LifecycleOwner) {
        lifecycleOwner = owner
        children.values.forEach { it.bindLifecycleOwner(owner) }
    }

    fun bindViewModelScope(scope: CoroutineScope?) {
        viewModelScope = scope
    }

    /** Inflates the layout on its own, for a card that has no place in its page's layout. */
    fun init(context: Context) {
        if (!this::itemView.isInitialized) {
            attachView(LayoutInflater.from(context).inflate(getLayoutId(), null))
        }
    }

    /** Inflates the layout as a row of [parent] (not attached), as a list does. */
    fun createView(context: Context, parent: ViewGroup?): View {
        attachView(LayoutInflater.from(context).inflate(getLayoutId(), parent, false))
        return itemView
    }

    /** Inflates the layout in place of the ViewStub (or into the container) [stubId] of [root]. */
    fun inflateInto(root: View, stubId: Int): View {
        val target = root.findViewById<View>(stubId)
        val view = when (target) {
            is ViewStub -> {
                target.layoutResource = getLayoutId()
                target.inflate()
            }
            is ViewGroup -> LayoutInflater.from(root.context).inflate(getLayoutId(), target, true).let {
                target.getChildAt(target.childCount - 1)
            }
            else -> throw IllegalArgumentException("no stub for component " + javaClass.name)
        }
        attachView(view)
        return view
    }

    private fun attachView(view: View) {
        itemView = view
        initViews()
    }

    fun bind() {
        bindData(cardModel)
        children.values.forEach { it.bind() }
    }

    fun addChild(child: BaseCardHolder<*>, stubId: Int) {
        children[stubId] = child
        page?.let { child.attachPage(it) }
        lifecycleOwner?.let { child.bindLifecycleOwner(it) }
        child.bindViewModelScope(viewModelScope)
        child.inflateInto(itemView, stubId)
    }

    fun findChildComponent(stubId: Int): BaseCardHolder<*>? = children[stubId]

    fun <V : View> findView(id: Int): V = itemView.findViewById(id)

    fun <V> observe(liveData: LiveData<V>, observer: Observer<V>) {
        liveData.observe(lifecycleOwner!!, observer)
    }

    fun getString(id: Int, vararg args: Any?): String = context.getString(id, *args)

    fun getColor(id: Int): Int = ContextCompat.getColor(context, id)

    fun getDrawable(id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    open fun onResume() {
        children.values.forEach { it.onResume() }
    }

    open fun onPause() {
        children.values.forEach { it.onPause() }
    }

    open fun onDestroy() {
        children.values.forEach { it.onDestroy() }
    }

    open fun onVisible() {}

    open fun onHide() {}

    open fun isBusy(): Boolean = false

    open fun onRefresh() {}

    open fun refresh() {
        onRefresh()
    }

    /** Returns true when the card consumed the back press. */
    open fun onBackEvent(): Boolean = false

    open fun onPageSelected() {}

    open fun onPageUnselected() {}

    /**
     * Adds a child that has no stub in this card's layout: it inflates on its own and is kept under
     * [key], and the card places its view itself (see createComponent).
     */
    fun addComponent(child: BaseCardHolder<*>, key: Int) {
        children[key] = child
        page?.let { child.attachPage(it) }
        lifecycleOwner?.let { child.bindLifecycleOwner(it) }
        child.bindViewModelScope(viewModelScope)
        child.init(context)
    }

    /** The child added under [key], or null. */
    fun createComponent(key: Int): BaseCardHolder<*>? = children[key]

    /** Takes the RxBus events of [eventType] on the main thread for as long as the card's owner lives. */
    fun <E> subscribe(eventType: Class<E>, onNext: Consumer<in E>) {
        val subscription = RxBus.INSTANCE.toObservable(eventType, RxBus.ThreadMode.MAIN, false).subscribe(onNext)
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                subscription.dispose()
            }
        })
    }

    /** Called once the card's view is made and its host has added it. */
    open fun onCreate() {}

    /** Called when the card's host page goes away: let go of what the card holds open. */
    open fun onRelease() {}

    /** The activity the card is shown in, as the host of what it opens; null if it is no GifshowActivity. */
    fun host(): GifshowActivity? = getDialogHost()
}
