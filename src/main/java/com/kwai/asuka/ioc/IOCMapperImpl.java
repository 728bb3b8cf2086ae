/*
 * Maps plugin, singleton and implementation classes to int keys in three static tables, which
 * IOCProviderImpl's createPlugin, createSingleton and createImpl switches turn into Factory
 * objects. The constructor fills all three tables, and mapPlugin, mapSingleton and mapImpl only
 * read them, so every lookup returns null until an IOCMapperImpl has been built. A value read here
 * yields a Factory only when it is passed to the provider method of the same kind and that
 * method's switch has the value as a case. The tables are the only state, and they are shared by
 * every instance.
 */
package com.kwai.asuka.ioc;

import androidx.annotation.Keep;

import routing.NetworkAccessManager;
import routing.RouteRequestBuilder;

import app.feed.preload.WatermarkDialog;
import app.feed.preload.FeedPreloader;
import app.upload.valmedex.ValmedexApi;
import app.upload.valmedex.PlatformConfigApi;
import api.kraft.ApiService;
import auth.wechat.WechatAuthService;

import com.kwai.framework.cache.CacheManager;
import com.kwai.framework.network.RetrofitInitModule;
import com.kwai.framework.network.monitor.IPv6AddressMonitor;
import com.velbeno.gifshow.performance.monitor.gc.GcManageInitModule;
import com.velbeno.gifshow.retrofit.service.KwaiAdService;
import com.velbeno.gifshow.retrofit.service.KwaiApiService;
import com.velbeno.gifshow.retrofit.service.KwaiHttpsService;
import com.velbeno.gifshow.retrofit.service.PayCourseApiService;

import krnplugin.KrnPluginCallback;

import comment.CommentPlugin;

import live.LivePlugin;

import appservice.AppConfigManager;
import appservice.AppSessionManager;
import appservice.AppInfoManager;

import io.IoExecutor;

import page.PageItem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import social.RelationService;
import social.ContactService;
import social.BlockService;

import wallet.WalletPlugin;

import work.WorkTaskItem;

import sharing.SharePlugin;

import locale.LocaleManager;

import account.AccountService;

import startup.StartupService;

import task.TaskArgument;

import storage.AppStorage;

import iocapi.IOCMapper;

import navigation.NavigationPlugin;

import channel.ChannelPlugin;

@Keep
public class IOCMapperImpl implements IOCMapper {
  /**
   * Plugin keys, read by mapPlugin. For example, NavigationPlugin maps to -1717725018, which
   * createPlugin turns into a ClassFactory over NavigationPluginImpl. The map is public, static
   * and mutable, so any code can add or replace entries, and all instances see the same table.
   */
  public static final Map<Class, Integer> PLUGIN_MAP = new ConcurrentHashMap<>();
  /**
   * Singleton keys, read by mapSingleton; each value pairs with a case number in createSingleton,
   * and the class is linked to its factory only through that number.
   */
  public static final Map<Class, Integer> SINGLETON_MAP = new ConcurrentHashMap<>();
  /**
   * Implementation keys, read by mapImpl and fed to createImpl. For example, ContactService maps
   * to -963936570 and then to a ClassFactory over ContactServiceImpl; this value is close to
   * AccountService's -963649854, so the two are easy to mix up.
   */
  public static final Map<Class, Integer> IMPL_MAP = new ConcurrentHashMap<>();

  /**
   * Fills the shared static tables. A second construction puts the same pairs again, and put on an
   * existing key replaces an equal value, so the contents end up unchanged. A lookup on another
   * thread while the first construction is still running may find some classes and not others yet.
   */
  public IOCMapperImpl() {
    PLUGIN_MAP.put(NavigationPlugin.class, -1717725018);
    PLUGIN_MAP.put(SharePlugin.class, 2068198764);
    PLUGIN_MAP.put(sticker.StickerPlugin.class, -288137239);
    // LivePlugin's value selects a factory.PluginClassFactory over LivePlugin itself, not a class
    // with an Impl suffix; ProfilePlugin, CameraPlugin, StoryPlugin and several other plugin keys
    // follow the same shape.
    PLUGIN_MAP.put(LivePlugin.class, -1842031987);
    PLUGIN_MAP.put(ChannelPlugin.class, 1661716883);
    PLUGIN_MAP.put(CommentPlugin.class, -1883158055);
    PLUGIN_MAP.put(profile.ProfilePlugin.class, -1642167447);
    PLUGIN_MAP.put(music.MusicPlugin.class, 138505816);
    PLUGIN_MAP.put(search.SearchPlugin.class, -1094585357);
    PLUGIN_MAP.put(message.MessagePlugin.class, -941562155);
    PLUGIN_MAP.put(camera.CameraPlugin.class, 810507122);
    PLUGIN_MAP.put(editor.EditorPlugin.class, -1712118428);
    PLUGIN_MAP.put(post.PostPlugin.class, -867089262);
    PLUGIN_MAP.put(post.PostDraftPlugin.class, -1364813570);
    PLUGIN_MAP.put(post.PostShortcutPlugin.class, 1632950606);
    PLUGIN_MAP.put(post.PostEntryPlugin.class, 1319177205);
    PLUGIN_MAP.put(gift.GiftPlugin.class, 332382458);
    // PageItem sits only in the plugin table, so it resolves only through mapPlugin and
    // createPlugin; mapSingleton and mapImpl return null for it.
    PLUGIN_MAP.put(PageItem.class, -1457522644);
    PLUGIN_MAP.put(theme.ThemePlugin.class, 1612974299);
    PLUGIN_MAP.put(upload.UploadPlugin.class, 1969345603);
    PLUGIN_MAP.put(player.PlayerPlugin.class, -1662258356);
    PLUGIN_MAP.put(download.DownloadPlugin.class, -634089372);
    PLUGIN_MAP.put(emoji.EmojiPlugin.class, 1949150811);
    PLUGIN_MAP.put(filter.FilterPlugin.class, 251670563);
    PLUGIN_MAP.put(badge.BadgePlugin.class, 1307429032);
    // KrnPlugin, KrnBundlePlugin and KrnPluginCallback all resolve to classes in the hybrid
    // package: KrnPluginImpl, KrnBundlePluginImpl and KrnPluginCallbackImpl.
    PLUGIN_MAP.put(krn.KrnPlugin.class, 4970853);
    PLUGIN_MAP.put(krn.KrnBundlePlugin.class, 2147056607);
    PLUGIN_MAP.put(KrnPluginCallback.class, 138369787);
    PLUGIN_MAP.put(WalletPlugin.class, 1554351748);
    PLUGIN_MAP.put(location.LocationPlugin.class, -1305316095);
    PLUGIN_MAP.put(task.TaskPlugin.class, 204375479);
    // TaskArgument resolves to TaskArgumentImpl, which is in a different package from the key
    // class.
    PLUGIN_MAP.put(TaskArgument.class, 1982573588);
    PLUGIN_MAP.put(login.LoginPlugin.class, -1671712621);
    PLUGIN_MAP.put(payment.PaymentPlugin.class, 1571212453);
    PLUGIN_MAP.put(report.ReportPlugin.class, -1995910978);
    // UserInfoRefresher's value yields a plain ClassFactory over UserInfoRefresher itself, not
    // over a separate implementation class.
    PLUGIN_MAP.put(userinfo.UserInfoRefresher.class, -1987579033);
    PLUGIN_MAP.put(effect.EffectPlugin.class, 373771609);
    PLUGIN_MAP.put(story.StoryPlugin.class, -1578626905);
    PLUGIN_MAP.put(collection.CollectionPlugin.class, -1691978415);

    // Implementation entries start here; StartupService's value selects a ClassFactory over
    // StartupServiceImpl in createImpl.
    IMPL_MAP.put(StartupService.class, 420550879);
    IMPL_MAP.put(init.InitCallbackService.class, 1809775199);
    IMPL_MAP.put(AccountService.class, -963649854);
    IMPL_MAP.put(privacy.PrivacyService.class, -55466758);
    IMPL_MAP.put(social.FollowService.class, 170447801);
    IMPL_MAP.put(social.FriendService.class, 1239250642);
    IMPL_MAP.put(RelationService.class, -1358959810);
    IMPL_MAP.put(ContactService.class, -963936570);
    IMPL_MAP.put(BlockService.class, 1975746329);
    IMPL_MAP.put(draft.DraftService.class, -439371630);
    IMPL_MAP.put(album.AlbumService.class, -1546603246);
    IMPL_MAP.put(album.AlbumPickerService.class, 1916947182);
    IMPL_MAP.put(media.MediaService.class, -184892580);

    // Singleton entries. On the provider side each value becomes either a ClassFactory over a
    // class or a dedicated factory object. A mistyped value is not caught when the code compiles:
    // createSingleton just returns null for it.
    SINGLETON_MAP.put(config.ConfigManager.class, -570058679);
    SINGLETON_MAP.put(config.ConfigStore.class, 411842697);
    // AppStorage resolves to switches.AppStorageFactory, a dedicated factory rather than a
    // ClassFactory.
    SINGLETON_MAP.put(AppStorage.class, -1504323719);
    SINGLETON_MAP.put(navigation.NavigationManager.class, -1436040059);
    SINGLETON_MAP.put(routing.RouteManager.class, 397117936);
    SINGLETON_MAP.put(routing.RouteStore.class, 1384355644);
    SINGLETON_MAP.put(routing.RouteMonitor.class, -1479227965);
    SINGLETON_MAP.put(NetworkAccessManager.class, -1432619663);
    SINGLETON_MAP.put(routing.RouteDispatcher.class, -1848973123);
    SINGLETON_MAP.put(RouteRequestBuilder.class, -1961311520);
    SINGLETON_MAP.put(device.DeviceManager.class, -1316447705);
    SINGLETON_MAP.put(IoExecutor.class, 1141146084);
    SINGLETON_MAP.put(io.IoScheduler.class, 1992276293);
    SINGLETON_MAP.put(ip.IpManager.class, 26579234);
    SINGLETON_MAP.put(sharing.ShareManager.class, 2067878777);
    SINGLETON_MAP.put(ApiService.class, -609836606);
    SINGLETON_MAP.put(memory.MemoryMonitor.class, -1989170423);
    SINGLETON_MAP.put(memory.MemoryReporter.class, -2031148417);
    SINGLETON_MAP.put(storage.StorageManager.class, -2142134456);
    SINGLETON_MAP.put(channel.ChannelManager.class, 1284505933);
    SINGLETON_MAP.put(tracing.TraceManager.class, 954190416);
    SINGLETON_MAP.put(schedule.ScheduleManager.class, -553173080);
    SINGLETON_MAP.put(threading.ThreadManager.class, -1051884548);
    // BoostInterceptor resolves to a ClassFactory over SelectionBoostInterceptor.
    SINGLETON_MAP.put(threading.BoostInterceptor.class, 715136878);
    SINGLETON_MAP.put(battery.BatteryMonitor.class, -1164732799);
    SINGLETON_MAP.put(frame.FrameMonitor.class, -1592401538);
    // AbTestApiService resolves to a ServiceBuilder instance in createSingleton.
    SINGLETON_MAP.put(abtest.AbTestApiService.class, -1888538300);
    SINGLETON_MAP.put(CacheManager.class, 1596841652);
    SINGLETON_MAP.put(preference.PreferenceManager.class, -132976742);
    SINGLETON_MAP.put(LocaleManager.class, 1499386680);
    SINGLETON_MAP.put(theme.ThemeManager.class, 1434197622);
    SINGLETON_MAP.put(activity.ActivityMonitor.class, 1831489501);
    SINGLETON_MAP.put(activity.ActivityStack.class, -238885097);
    SINGLETON_MAP.put(lifecycle.LifecycleManager.class, -52664254);
    SINGLETON_MAP.put(init.InitManager.class, -2118755940);
    SINGLETON_MAP.put(update.InstantUpdateManager.class, -427531362);
    SINGLETON_MAP.put(upload.UploadManager.class, 2118598348);
    SINGLETON_MAP.put(crash.CrashMonitor.class, -1877888124);
    SINGLETON_MAP.put(crash.CrashReporter.class, -587602830);
    SINGLETON_MAP.put(anr.AnrMonitor.class, -309729394);
    SINGLETON_MAP.put(anr.AnrReporter.class, -2017823759);
    // RetrofitInitModule, like IPv6AddressMonitor and GcManageInitModule further down, gets a
    // factory built over the key class itself.
    SINGLETON_MAP.put(RetrofitInitModule.class, -2098776724);
    SINGLETON_MAP.put(dns.DnsResolver.class, -1942878494);
    SINGLETON_MAP.put(httpconfig.HttpConfig.class, -1277774158);
    SINGLETON_MAP.put(httpconfig.HttpClientConfig.class, 1048467643);
    SINGLETON_MAP.put(cronetconfig.CronetManager.class, 837356028);
    SINGLETON_MAP.put(netquality.NetworkQualityMonitor.class, -1545223115);
    SINGLETON_MAP.put(com.kwai.framework.network.degrade.DegradeManager.class, -1538291188);
    SINGLETON_MAP.put(routingimpl.RouteHostSelector.class, 848966637);
    SINGLETON_MAP.put(netlog.NetworkLogger.class, -1336046425);
    SINGLETON_MAP.put(netstate.NetworkStateManager.class, -1295466596);
    SINGLETON_MAP.put(http.HttpInterceptorRegistry.class, 1172164786);
    SINGLETON_MAP.put(http.HttpEventListener.class, 1117871935);
    SINGLETON_MAP.put(http.HttpCookieStore.class, 910572950);
    SINGLETON_MAP.put(request.RequestSigner.class, -1131395469);
    SINGLETON_MAP.put(request.RequestHeaderProvider.class, 1726045339);
    SINGLETON_MAP.put(request.RequestParamProvider.class, 1032150453);
    SINGLETON_MAP.put(IPv6AddressMonitor.class, -1554820802);
    SINGLETON_MAP.put(netmonitor.NetworkMonitor.class, 324294162);
    SINGLETON_MAP.put(netmonitor.NetworkSpeedMonitor.class, 878734979);
    SINGLETON_MAP.put(com.kwai.framework.network.sntp.SntpClient.class, 991918916);
    SINGLETON_MAP.put(proxy.ProxyManager.class, -404437045);
    SINGLETON_MAP.put(ssl.SslManager.class, -188260734);
    SINGLETON_MAP.put(websocket.WebSocketManager.class, -885597376);
    SINGLETON_MAP.put(push.PushManager.class, -1480684455);
    SINGLETON_MAP.put(push.PushRegistry.class, -1427269270);
    SINGLETON_MAP.put(keyconfig.KeyConfigManager.class, -1853288573);
    SINGLETON_MAP.put(keyconfig.KeyConfigStore.class, 1557978432);
    SINGLETON_MAP.put(keyconfig.KeyConfigUpdater.class, 1190745050);
    SINGLETON_MAP.put(startupconfig.StartupConfigManager.class, 1313330233);
    SINGLETON_MAP.put(uri.UriHandler.class, 1725753642);
    SINGLETON_MAP.put(resource.ResourceManager.class, -620506905);
    SINGLETON_MAP.put(image.ImageManager.class, -799467951);
    SINGLETON_MAP.put(font.FontManager.class, -565398134);
    SINGLETON_MAP.put(toast.ToastManager.class, -698704089);
    SINGLETON_MAP.put(dialog.DialogManager.class, 547547142);
    SINGLETON_MAP.put(permission.PermissionManager.class, 2099502800);
    SINGLETON_MAP.put(launch.LaunchTracker.class, 1640532189);
    SINGLETON_MAP.put(feedback.FeedbackManager.class, -803743616);
    SINGLETON_MAP.put(FeedPreloader.class, -1343064608);
    SINGLETON_MAP.put(WatermarkDialog.class, -64167077);
    SINGLETON_MAP.put(com.velbeno.gifshow.action.ActionManager.class, -129117978);
    SINGLETON_MAP.put(scheme.SchemeHandler.class, 258727426);
    SINGLETON_MAP.put(router.UriRouter.class, -1842212552);
    SINGLETON_MAP.put(webview.WebViewManager.class, 211504698);
    SINGLETON_MAP.put(webview.WebViewCookieManager.class, -1491693047);
    SINGLETON_MAP.put(webview.WebViewBridge.class, 1597107355);
    SINGLETON_MAP.put(video.VideoCacheManager.class, -672788063);
    SINGLETON_MAP.put(ValmedexApi.class, 289736089);
    SINGLETON_MAP.put(PlatformConfigApi.class, -1511869434);
    // LogManager's value yields a ClassFactory over LogManager.
    SINGLETON_MAP.put(com.velbeno.gifshow.log.LogManager.class, 235926779);
    // This value is served by a factory for com.velbeno.gifshow.log.LogManager, the same class as
    // the LogManager entry above. The two keys therefore produce separate factories for one class.
    SINGLETON_MAP.put(logging.Logger.class, 1008705606);
    // LogUploader resolves to logfactory.LogUploaderFactory; LogContextProvider on the next line
    // resolves to LogContextProviderImpl from the appservice package.
    SINGLETON_MAP.put(com.velbeno.gifshow.log.LogUploader.class, 1261527171);
    SINGLETON_MAP.put(com.velbeno.gifshow.log.utils.LogContextProvider.class, -1513562766);
    SINGLETON_MAP.put(user.UserManager.class, 1929569646);
    SINGLETON_MAP.put(perf.PerfMonitor.class, 362058301);
    SINGLETON_MAP.put(perf.PerfReporter.class, -840798238);
    SINGLETON_MAP.put(GcManageInitModule.class, 528030456);
    SINGLETON_MAP.put(audio.AudioFocusManager.class, 77935610);
    // These four service keys each resolve to a dedicated factory in the apifactory package:
    // AdServiceFactory, MainApiServiceFactory, HttpsServiceFactory and PayCourseServiceFactory, in
    // that order.
    SINGLETON_MAP.put(KwaiAdService.class, 823272879);
    SINGLETON_MAP.put(KwaiApiService.class, 53483070);
    SINGLETON_MAP.put(KwaiHttpsService.class, -171002483);
    SINGLETON_MAP.put(PayCourseApiService.class, 122496655);
    SINGLETON_MAP.put(security.SecurityGuard.class, -1641220124);
    SINGLETON_MAP.put(appservice.AppStateManager.class, 151764773);
    SINGLETON_MAP.put(AppConfigManager.class, -892321700);
    SINGLETON_MAP.put(AppInfoManager.class, -87691847);
    SINGLETON_MAP.put(AppSessionManager.class, -1923965980);
    SINGLETON_MAP.put(app.json.JsonParser.class, 1898971044);
    SINGLETON_MAP.put(window.FloatWindowManager.class, 1666390567);
    SINGLETON_MAP.put(screen.ScreenManager.class, -1275906972);
    SINGLETON_MAP.put(pip.PipManager.class, -1277773787);
    SINGLETON_MAP.put(pip.PipController.class, 1365598716);
    SINGLETON_MAP.put(keyboard.KeyboardManager.class, 1370700163);
    SINGLETON_MAP.put(orientation.OrientationManager.class, 443836362);
    SINGLETON_MAP.put(loginapi.LoginApi.class, 1559932927);
    SINGLETON_MAP.put(clipboard.ClipboardWriter.class, 123331342);
    SINGLETON_MAP.put(clipboard.ClipboardMonitor.class, 1246604201);
    SINGLETON_MAP.put(WechatAuthService.class, -490289556);
    SINGLETON_MAP.put(perfsupport.PerfSampler.class, 1439613878);
    SINGLETON_MAP.put(jobs.JobDispatcher.class, 1013182224);
    // WorkTaskItem is the last singleton entry and resolves to a ClassFactory over WorkTaskItem
    // itself.
    SINGLETON_MAP.put(WorkTaskItem.class, -724931776);
  }
  /**
   * Returns the plugin key for a class, or null if the class was never put. Do not pass a null
   * result on to createPlugin: its switch unboxes the Integer argument and throws
   * NullPointerException on null.
   */
  @Override
  public Integer mapPlugin(Class key) {
    // ConcurrentHashMap allows no null keys, so calling with a null class throws
    // NullPointerException instead of returning null.
    return PLUGIN_MAP.get(key);
  }
  /**
   * Works like mapPlugin but reads the singleton table. For example, CacheManager gives
   * 1596841652, which createSingleton turns into a ClassFactory over CacheManagerImpl.
   */
  @Override
  public Integer mapSingleton(Class key) {
    return SINGLETON_MAP.get(key);
  }
  /**
   * Works the same way for the implementation table. For example, BlockService gives 1975746329,
   * which createImpl turns into a ClassFactory over BlockServiceImpl.
   */
  @Override
  public Integer mapImpl(Class key) {
    return IMPL_MAP.get(key);
  }
}
