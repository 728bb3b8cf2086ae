package app.network;

/**
 * The server environment a build talks to.
 */
public class Environment {
}
