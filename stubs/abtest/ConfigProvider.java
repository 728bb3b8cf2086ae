// Stand-in for the A/B-test config SDK's provider (abtest.ConfigProvider): typed reads of experiment values.
package abtest;

public interface ConfigProvider {
    <T> T getObject(String key, Class<T> type);

    int getInt(String key, int defaultValue);

    boolean getBoolean(String key, boolean defaultValue);
}
