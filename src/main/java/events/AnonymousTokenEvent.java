package events;

/**
 * Posted on RxBus once a new anonymous token has been saved.
 */
public class AnonymousTokenEvent {
}
