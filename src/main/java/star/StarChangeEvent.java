package star;

/** Posted on the bus when a work or skit is starred or unstarred, so every card showing it follows. */
public class StarChangeEvent {
    private final String targetId;
    private final boolean starred;

    public StarChangeEvent(String targetId, boolean starred) {
        this.targetId = targetId;
        this.starred = starred;
    }

    public String targetId() {
        return targetId;
    }

    public boolean starred() {
        return starred;
    }
}
