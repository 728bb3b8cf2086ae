package shareimpl;

/**
 * Named only by the IOC tables (com.kwai.asuka.ioc); nothing calls a member of it.
 */
public class SharePluginImpl {
}
