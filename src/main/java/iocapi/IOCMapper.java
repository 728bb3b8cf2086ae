package iocapi;

/**
 * Maps a registered class to its key in one of the three tables.
 */
public interface IOCMapper {
    Integer mapPlugin(Class key);

    Integer mapSingleton(Class key);

    Integer mapImpl(Class key);
}
