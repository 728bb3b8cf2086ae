/*
 * Turns the int keys stored in IOCMapperImpl's tables into Factory objects, with one switch per
 * kind: createPlugin for plugin keys, createSingleton for singleton keys and createImpl for
 * implementation keys. Each matching case builds a new object: a ClassFactory or
 * PluginClassFactory around a Class, or a factory class of its own built with no arguments. An
 * unmatched key returns null. None of the methods keeps state, so repeated calls with one key
 * return distinct Factory objects. A static helper computes a String hash using int arithmetic.
 */
package com.kwai.asuka.ioc;

import http.HttpCookieStoreImpl;
import http.RequestSignerImpl;

import androidx.annotation.Keep;

import com.kwai.framework.abtest.network.ServiceBuilder;
import com.kwai.framework.network.RetrofitInitModule;
import com.kwai.framework.network.monitor.IPv6AddressMonitor;
import com.smile.gifshow.annotation.plugin.Factory;
import com.velbeno.gifshow.apm.threadoptimize.SelectionBoostInterceptor;
import com.velbeno.gifshow.init.InitManagerImpl;
import com.velbeno.gifshow.performance.monitor.gc.GcManageInitModule;
import com.velbeno.gifshow.widget.pip.KsPipManager;

import factory.ClassFactory;

import draft.PostDraftPluginImpl;

import loginimpl.LoginPluginImpl;

import album.AlbumServiceImpl;

import accountimpl.AccountServiceImpl;

import appservice.LogContextProviderImpl;
import appservice.AppConfigManager;
import appservice.AppSessionManager;
import appservice.AppInfoManager;

import page.PageItem;

import report.ReportPluginImpl;

import social.FollowServiceImpl;
import social.RelationServiceImpl;
import social.ContactServiceImpl;
import social.BlockServiceImpl;

import shareimpl.SharePluginImpl;

import wallet.WalletPluginImpl;

import app.init.callback.InitCallbackServiceImpl;

import pluginimpl.PostShortcutPluginImpl;
import pluginimpl.ThemePluginImpl;
import pluginimpl.EditorPluginImpl;

import work.WorkTaskItem;

import sharing.ChannelPluginImpl;

import app.feed.preload.RouteDispatcherImpl;
import app.feed.preload.CommentPluginImpl;

import iocapi.IOCProvider;

import download.DownloadPluginImpl;

import navigation.NavigationPluginImpl;

import app.upload.valmedex.ValmedexApiFactory;
import app.upload.valmedex.PlatformConfigFactory;
import auth.wechat.WechatAuthServiceFactory;
import api.kraft.ApiServiceFactory;

@Keep
public class IOCProviderImpl implements IOCProvider {
  // Computes the same value as String#hashCode().
  public static int hashCode(String s) {
    // Worked case for "ab": h starts at 0, becomes 97 after 'a', then 31 * 97 + 98 = 3105 after
    // 'b'. The multiply and add wrap on int overflow, so long strings can produce negative
    // results.
    int h = 0;
    // A null s throws NullPointerException here.
    int len = s.length();
    // A length of zero skips the loop and falls through to the return of 0 below, which is also
    // what the loop would leave, so this branch never changes the result.
    if (len > 0) {
      for (int i = 0; i < len; i++) {
        h = 31 * h + s.charAt(i);
      }
      return h;
    }
    return 0;
  }
  /**
   * Resolves a plugin key to a newly built factory. The switch unboxes the Integer, so null throws
   * NullPointerException; any int that is not a case returns null.
   */
  @Override
  public Factory createPlugin(Integer hashCode) {
    // Cases are in ascending numeric order. The switch matches by value and does not rely on that
    // order, but keeping it makes a repeated value easy to spot, and Java rejects duplicate case
    // labels at compile time.
    switch(hashCode) {
      // Example: ReportPlugin's value from the plugin table lands here and yields a ClassFactory
      // over ReportPluginImpl.
      case -1995910978:
        return new ClassFactory<ReportPluginImpl>(ReportPluginImpl.class);
      case -1987579033:
        return new ClassFactory<userinfo.UserInfoRefresher>(userinfo.UserInfoRefresher.class);
      case -1883158055:
        return new ClassFactory<CommentPluginImpl>(CommentPluginImpl.class);
      // Each PluginClassFactory case wraps the class that is the key in the plugin table, here
      // LivePlugin, instead of a class with an Impl suffix.
      case -1842031987:
        return new factory.PluginClassFactory<live.LivePlugin>(live.LivePlugin.class);
      case -1717725018:
        return new ClassFactory<NavigationPluginImpl>(NavigationPluginImpl.class);
      case -1712118428:
        return new ClassFactory<EditorPluginImpl>(EditorPluginImpl.class);
      case -1691978415:
        return new factory.PluginClassFactory<collection.CollectionPlugin>(collection.CollectionPlugin.class);
      case -1671712621:
        return new ClassFactory<LoginPluginImpl>(LoginPluginImpl.class);
      case -1662258356:
        return new factory.PluginClassFactory<player.PlayerPlugin>(player.PlayerPlugin.class);
      case -1642167447:
        return new factory.PluginClassFactory<profile.ProfilePlugin>(profile.ProfilePlugin.class);
      case -1578626905:
        return new factory.PluginClassFactory<story.StoryPlugin>(story.StoryPlugin.class);
      // PageItem's plugin key resolves here, wrapping PageItem itself.
      case -1457522644:
        return new factory.PluginClassFactory<PageItem>(PageItem.class);
      case -1364813570:
        return new ClassFactory<PostDraftPluginImpl>(PostDraftPluginImpl.class);
      case -1305316095:
        return new factory.PluginClassFactory<location.LocationPlugin>(location.LocationPlugin.class);
      case -1094585357:
        return new ClassFactory<searchimpl.SearchPluginImpl>(searchimpl.SearchPluginImpl.class);
      case -941562155:
        return new ClassFactory<messageimpl.MessagePluginImpl>(messageimpl.MessagePluginImpl.class);
      case -867089262:
        return new ClassFactory<pluginimpl.PostPluginImpl>(pluginimpl.PostPluginImpl.class);
      case -634089372:
        return new ClassFactory<DownloadPluginImpl>(DownloadPluginImpl.class);
      case -288137239:
        return new ClassFactory<stickerimpl.StickerPluginImpl>(stickerimpl.StickerPluginImpl.class);
      // The three hybrid-package plugins: KrnPluginImpl here, with KrnPluginCallbackImpl and
      // KrnBundlePluginImpl for the callback and bundle keys further down.
      case 4970853:
        return new ClassFactory<hybrid.KrnPluginImpl>(hybrid.KrnPluginImpl.class);
      case 138369787:
        return new ClassFactory<hybrid.KrnPluginCallbackImpl>(hybrid.KrnPluginCallbackImpl.class);
      case 138505816:
        return new ClassFactory<musicimpl.MusicPluginImpl>(musicimpl.MusicPluginImpl.class);
      case 204375479:
        return new factory.PluginClassFactory<task.TaskPlugin>(task.TaskPlugin.class);
      case 251670563:
        return new ClassFactory<pluginimpl.FilterPluginImpl>(pluginimpl.FilterPluginImpl.class);
      case 332382458:
        return new ClassFactory<giftimpl.GiftPluginImpl>(giftimpl.GiftPluginImpl.class);
      case 373771609:
        return new factory.PluginClassFactory<effect.EffectPlugin>(effect.EffectPlugin.class);
      case 810507122:
        return new factory.PluginClassFactory<camera.CameraPlugin>(camera.CameraPlugin.class);
      case 1307429032:
        return new ClassFactory<hybrid.BadgePluginImpl>(hybrid.BadgePluginImpl.class);
      case 1319177205:
        return new factory.PluginClassFactory<post.PostEntryPlugin>(post.PostEntryPlugin.class);
      case 1554351748:
        return new ClassFactory<WalletPluginImpl>(WalletPluginImpl.class);
      case 1571212453:
        return new factory.PluginClassFactory<payment.PaymentPlugin>(payment.PaymentPlugin.class);
      case 1612974299:
        return new ClassFactory<ThemePluginImpl>(ThemePluginImpl.class);
      case 1632950606:
        return new ClassFactory<PostShortcutPluginImpl>(PostShortcutPluginImpl.class);
      case 1661716883:
        return new ClassFactory<ChannelPluginImpl>(ChannelPluginImpl.class);
      case 1949150811:
        return new ClassFactory<pluginimpl.EmojiPluginImpl>(pluginimpl.EmojiPluginImpl.class);
      case 1969345603:
        return new factory.PluginClassFactory<upload.UploadPlugin>(upload.UploadPlugin.class);
      // TaskArgument's key; the factory wraps TaskArgumentImpl.
      case 1982573588:
        return new ClassFactory<com.velbeno.gifshow.TaskArgumentImpl>(com.velbeno.gifshow.TaskArgumentImpl.class);
      case 2068198764:
        return new ClassFactory<SharePluginImpl>(SharePluginImpl.class);
      case 2147056607:
        return new ClassFactory<hybrid.KrnBundlePluginImpl>(hybrid.KrnBundlePluginImpl.class);
      // Reached for any value that is not a plugin case; callers get null rather than an
      // exception.
      default:
      return null;
    }
  }
  /**
   * Resolves a singleton key, with the same null and unmatched-key rules as createPlugin. Each
   * call constructs a new factory, so two calls with one key return two different Factory objects;
   * nothing here caches them.
   */
  @Override
  public Factory createSingleton(Integer hashCode) {
    switch(hashCode) {
      // InitManager's key gives a ClassFactory over InitManagerImpl.
      case -2118755940:
        return new ClassFactory<InitManagerImpl>(InitManagerImpl.class);
      case -2098776724:
        return new ClassFactory<RetrofitInitModule>(RetrofitInitModule.class);
      case -2031148417:
        return new ClassFactory<memory.MemoryReporter>(memory.MemoryReporter.class);
      // Dedicated factory classes such as AnrReporterFactory are built with no arguments, and each
      // class decides how it produces its instance.
      case -2017823759:
        return new anr.AnrReporterFactory();
      case -1989170423:
        return new ClassFactory<memory.MemoryMonitor>(memory.MemoryMonitor.class);
      case -1961311520:
        return new ClassFactory<routingbuilder.RouteRequestBuilderImpl>(routingbuilder.RouteRequestBuilderImpl.class);
      case -1942878494:
        return new ClassFactory<dns.DnsResolverImpl>(dns.DnsResolverImpl.class);
      case -1923965980:
        return new ClassFactory<AppSessionManager>(AppSessionManager.class);
      // AbTestApiService's key yields a ServiceBuilder, which is returned as the Factory itself.
      case -1888538300:
        return new ServiceBuilder();
      case -1877888124:
        return new ClassFactory<crash.CrashMonitor>(crash.CrashMonitor.class);
      case -1853288573:
        return new ClassFactory<keyconfig.KeyConfigManager>(keyconfig.KeyConfigManager.class);
      case -1848973123:
        return new ClassFactory<RouteDispatcherImpl>(RouteDispatcherImpl.class);
      case -1842212552:
        return new ClassFactory<router.UriRouter>(router.UriRouter.class);
      case -1641220124:
        return new security.SecurityGuardFactory();
      // IPv6AddressMonitor's key wraps the key class itself, as do the RetrofitInitModule,
      // GcManageInitModule and several other cases here.
      case -1554820802:
        return new ClassFactory<IPv6AddressMonitor>(IPv6AddressMonitor.class);
      case -1545223115:
        return new netquality.NetworkQualityMonitorFactory();
      case -1538291188:
        return new ClassFactory<com.kwai.framework.network.degrade.DegradeManagerImpl>(com.kwai.framework.network.degrade.DegradeManagerImpl.class);
      case -1513562766:
        return new ClassFactory<LogContextProviderImpl>(LogContextProviderImpl.class);
      // PlatformConfigApi's key; its factory comes from the app.upload.valmedex package, the same
      // package as ValmedexApiFactory further down.
      case -1511869434:
        return new PlatformConfigFactory();
      case -1504323719:
        return new switches.AppStorageFactory();
      case -1491693047:
        return new webviewfactory.WebViewCookieManagerFactory();
      case -1480684455:
        return new ClassFactory<pushimpl.PushManagerImpl>(pushimpl.PushManagerImpl.class);
      case -1479227965:
        return new ClassFactory<routemonitor.RouteMonitorImpl>(routemonitor.RouteMonitorImpl.class);
      case -1436040059:
        return new ClassFactory<managerimpl.NavigationManagerImpl>(managerimpl.NavigationManagerImpl.class);
      case -1432619663:
        return new ClassFactory<com.kwai.framework.network.access.NetworkAccessManagerImpl>(com.kwai.framework.network.access.NetworkAccessManagerImpl.class);
      case -1427269270:
        return new ClassFactory<pushimpl.PushRegistryImpl>(pushimpl.PushRegistryImpl.class);
      case -1343064608:
        return new ClassFactory<managerimpl.FeedPreloaderImpl>(managerimpl.FeedPreloaderImpl.class);
      case -1336046425:
        return new ClassFactory<netlog.NetworkLoggerImpl>(netlog.NetworkLoggerImpl.class);
      case -1316447705:
        return new device.DeviceManagerFactory();
      case -1295466596:
        return new ClassFactory<netstate.NetworkStateManager>(netstate.NetworkStateManager.class);
      // The HttpConfig and PipManager keys sit next to each other and differ only in their low
      // digits, -1277774158 and -1277773787. Swapping them would give HttpConfig a KsPipManager
      // factory and PipManager an HttpConfigImpl factory.
      case -1277774158:
        return new ClassFactory<http.HttpConfigImpl>(http.HttpConfigImpl.class);
      case -1277773787:
        return new ClassFactory<KsPipManager>(KsPipManager.class);
      case -1275906972:
        return new ClassFactory<screen.ScreenManagerImpl>(screen.ScreenManagerImpl.class);
      case -1164732799:
        return new battery.BatteryMonitorFactory();
      case -1131395469:
        return new ClassFactory<RequestSignerImpl>(RequestSignerImpl.class);
      case -1051884548:
        return new ClassFactory<app.feed.preload.ThreadManagerImpl>(app.feed.preload.ThreadManagerImpl.class);
      case -892321700:
        return new ClassFactory<AppConfigManager>(AppConfigManager.class);
      case -885597376:
        return new websocket.WebSocketManagerFactory();
      case -840798238:
        return new perfsupport.PerfReporterFactory();
      case -803743616:
        return new feedback.FeedbackManagerFactory();
      case -799467951:
        return new ClassFactory<image.ImageManagerImpl>(image.ImageManagerImpl.class);
      // WorkTaskItem's singleton key wraps WorkTaskItem itself.
      case -724931776:
        return new ClassFactory<WorkTaskItem>(WorkTaskItem.class);
      case -698704089:
        return new ClassFactory<toast.ToastManager>(toast.ToastManager.class);
      case -672788063:
        return new video.VideoCacheManagerFactory();
      case -620506905:
        return new resource.ResourceManagerFactory();
      // ApiService's key resolves to ApiServiceFactory from the api.kraft package.
      case -609836606:
        return new ApiServiceFactory();
      case -587602830:
        return new ClassFactory<crash.CrashReporter>(crash.CrashReporter.class);
      case -565398134:
        return new ClassFactory<font.FontManager>(font.FontManager.class);
      case -553173080:
        return new ClassFactory<scheduleimpl.ScheduleManagerImpl>(scheduleimpl.ScheduleManagerImpl.class);
      // WechatAuthService's key; its factory is imported from auth.wechat, the same package as the
      // service class mapped in IOCMapperImpl.
      case -490289556:
        return new WechatAuthServiceFactory();
      case -427531362:
        return new ClassFactory<com.kwai.framework.instant.update.InstantUpdateManagerImpl>(com.kwai.framework.instant.update.InstantUpdateManagerImpl.class);
      case -404437045:
        return new ClassFactory<proxy.ProxyManager>(proxy.ProxyManager.class);
      case -309729394:
        return new anr.AnrMonitorFactory();
      case -238885097:
        return new ClassFactory<activity.ActivityStackImpl>(activity.ActivityStackImpl.class);
      case -188260734:
        return new ClassFactory<ssl.SslManager>(ssl.SslManager.class);
      // HttpsServiceFactory, MainApiServiceFactory, PayCourseServiceFactory and AdServiceFactory
      // from the apifactory package serve the four service keys near the end of IOCMapperImpl's
      // singleton table.
      case -171002483:
        return new apifactory.HttpsServiceFactory();
      case -132976742:
        return new preference.PreferenceManagerFactory();
      case -129117978:
        return new ClassFactory<com.velbeno.gifshow.action.ActionManager>(com.velbeno.gifshow.action.ActionManager.class);
      case -87691847:
        return new ClassFactory<AppInfoManager>(AppInfoManager.class);
      case -52664254:
        return new lifecycle.LifecycleManagerFactory();
      case 26579234:
        return new ClassFactory<ipimpl.IpManagerImpl>(ipimpl.IpManagerImpl.class);
      case 53483070:
        return new apifactory.MainApiServiceFactory();
      case 77935610:
        return new audio.AudioFocusManagerFactory();
      case 122496655:
        return new apifactory.PayCourseServiceFactory();
      case 123331342:
        return new clipboard.ClipboardWriterFactory();
      case 151764773:
        return new ClassFactory<appservice.AppStateManager>(appservice.AppStateManager.class);
      case 211504698:
        return new webviewfactory.WebViewManagerFactory();
      // LogManager's key: a ClassFactory over LogManager.
      case 235926779:
        return new ClassFactory<com.velbeno.gifshow.log.LogManager>(com.velbeno.gifshow.log.LogManager.class);
      case 258727426:
        return new scheme.SchemeHandlerFactory();
      case 289736089:
        return new ValmedexApiFactory();
      case 324294162:
        return new ClassFactory<netmonitor.NetworkMonitor>(netmonitor.NetworkMonitor.class);
      case 362058301:
        return new perfsupport.PerfMonitorFactory();
      case 397117936:
        return new ClassFactory<routingimpl.RouteManagerImpl>(routingimpl.RouteManagerImpl.class);
      case 443836362:
        return new orientationfactory.OrientationManagerFactory();
      case 528030456:
        return new ClassFactory<GcManageInitModule>(GcManageInitModule.class);
      // BoostInterceptor's key wraps SelectionBoostInterceptor.
      case 715136878:
        return new ClassFactory<SelectionBoostInterceptor>(SelectionBoostInterceptor.class);
      case 823272879:
        return new apifactory.AdServiceFactory();
      case 837356028:
        return new ClassFactory<com.kwai.framework.network.cronet.CronetManagerImpl>(com.kwai.framework.network.cronet.CronetManagerImpl.class);
      case 878734979:
        return new ClassFactory<netmonitor.NetworkSpeedMonitor>(netmonitor.NetworkSpeedMonitor.class);
      case 910572950:
        return new ClassFactory<HttpCookieStoreImpl>(HttpCookieStoreImpl.class);
      case 954190416:
        return new tracing.TraceManagerFactory();
      case 991918916:
        return new ClassFactory<com.kwai.framework.network.sntp.SntpClientImpl>(com.kwai.framework.network.sntp.SntpClientImpl.class);
      // Target for the Logger entry noted in IOCMapperImpl. If this class is changed without
      // changing the LogManager case (or the other way round), the two keys resolve to different
      // classes.
      case 1008705606:
        return new ClassFactory<com.velbeno.gifshow.log.LogManager>(com.velbeno.gifshow.log.LogManager.class);
      case 1013182224:
        return new ClassFactory<jobsimpl.JobDispatcherImpl>(jobsimpl.JobDispatcherImpl.class);
      case 1032150453:
        return new ClassFactory<http.RequestParamProviderImpl>(http.RequestParamProviderImpl.class);
      case 1048467643:
        return new ClassFactory<http.HttpClientConfigImpl>(http.HttpClientConfigImpl.class);
      case 1117871935:
        return new httpfactory.HttpEventListenerFactory();
      // IoExecutor's key wraps its own class, as does IoScheduler's 1992276293 further down.
      case 1141146084:
        return new ClassFactory<io.IoExecutor>(io.IoExecutor.class);
      case 1172164786:
        return new httpfactory.HttpInterceptorRegistryFactory();
      case 1190745050:
        return new ClassFactory<keyconfig.KeyConfigUpdater>(keyconfig.KeyConfigUpdater.class);
      case 1246604201:
        return new clipboard.ClipboardMonitorFactory();
      case 1261527171:
        return new logfactory.LogUploaderFactory();
      case 1284505933:
        return new channelfactory.ChannelManagerFactory();
      case 1313330233:
        return new ClassFactory<startupconfig.StartupConfigManager>(startupconfig.StartupConfigManager.class);
      case 1370700163:
        return new keyboard.KeyboardManagerFactory();
      case 1384355644:
        return new ClassFactory<routestore.RouteStoreImpl>(routestore.RouteStoreImpl.class);
      case 1434197622:
        return new theme.ThemeManagerFactory();
      case 1439613878:
        return new perfsupport.PerfSamplerFactory();
      case 1499386680:
        return new locale.LocaleManagerFactory();
      case 1557978432:
        return new ClassFactory<keyconfig.KeyConfigStore>(keyconfig.KeyConfigStore.class);
      case 1559932927:
        return new loginapi.LoginApiFactory();
      case 1596841652:
        return new ClassFactory<com.kwai.framework.cache.CacheManagerImpl>(com.kwai.framework.cache.CacheManagerImpl.class);
      case 1597107355:
        return new webviewfactory.WebViewBridgeFactory();
      case 1640532189:
        return new launchfactory.LaunchTrackerFactory();
      case 1666390567:
        return new ClassFactory<window.FloatWindowManager>(window.FloatWindowManager.class);
      case 1725753642:
        return new ClassFactory<uri.UriHandlerImpl>(uri.UriHandlerImpl.class);
      case 1726045339:
        return new ClassFactory<http.RequestHeaderProviderImpl>(http.RequestHeaderProviderImpl.class);
      case 1831489501:
        return new ClassFactory<activity.ActivityMonitorImpl>(activity.ActivityMonitorImpl.class);
      case 1898971044:
        return new ClassFactory<app.json.JsonParser>(app.json.JsonParser.class);
      case 1929569646:
        return new ClassFactory<user.UserManager>(user.UserManager.class);
      case 1992276293:
        return new ClassFactory<io.IoScheduler>(io.IoScheduler.class);
      case 2067878777:
        return new sharing.ShareManagerFactory();
      case 2099502800:
        return new permission.PermissionManagerFactory();
      // Last singleton case: UploadManager's key yields an UploadManagerFactory.
      case 2118598348:
        return new upload.UploadManagerFactory();
      // Any value without a case returns null, whichever table it came from.
      default:
      return null;
    }
  }
  @Override
  public void preloadClass() {
  }
  @Override
  public void preloadInstance() {
  }
  /**
   * Resolves an implementation key with the same null and unmatched-key rules as createPlugin;
   * every case here returns a plain ClassFactory.
   */
  @Override
  public Factory createImpl(Integer hashCode) {
    switch(hashCode) {
      case -1546603246:
        return new ClassFactory<AlbumServiceImpl>(AlbumServiceImpl.class);
      case -1358959810:
        return new ClassFactory<RelationServiceImpl>(RelationServiceImpl.class);
      case -963936570:
        return new ClassFactory<ContactServiceImpl>(ContactServiceImpl.class);
      // Example: AccountService maps to -963649854 in IOCMapperImpl, and this case turns that
      // value into a ClassFactory over AccountServiceImpl.
      case -963649854:
        return new ClassFactory<AccountServiceImpl>(AccountServiceImpl.class);
      case -439371630:
        return new ClassFactory<draft.DraftServiceImpl>(draft.DraftServiceImpl.class);
      case -184892580:
        return new ClassFactory<media.MediaServiceImpl>(media.MediaServiceImpl.class);
      case 170447801:
        return new ClassFactory<FollowServiceImpl>(FollowServiceImpl.class);
      // StartupService's key resolves to StartupServiceImpl from the startupimpl package.
      case 420550879:
        return new ClassFactory<startupimpl.StartupServiceImpl>(startupimpl.StartupServiceImpl.class);
      case 1239250642:
        return new ClassFactory<social.FriendServiceImpl>(social.FriendServiceImpl.class);
      case 1809775199:
        return new ClassFactory<InitCallbackServiceImpl>(InitCallbackServiceImpl.class);
      case 1916947182:
        return new ClassFactory<album.AlbumPickerServiceImpl>(album.AlbumPickerServiceImpl.class);
      // BlockService is the last case; any other value falls to the null below.
      case 1975746329:
        return new ClassFactory<BlockServiceImpl>(BlockServiceImpl.class);
      default:
      return null;
    }
  }
}
