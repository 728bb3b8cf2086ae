// Stand-in for the React Native container's (KRN) manager: its init params (the init items) and config (the
// React instance option). No RN host here: no init items and no instance option unless set.
package hp;

import java.util.ArrayList;
import java.util.List;

import db.InitItem;

public final class KrnManager {
    private static final KrnManager INSTANCE = new KrnManager();

    private final KrnInitParams krnInitParams = new KrnInitParams();
    private final KrnConfig krnConfig = new KrnConfig();

    public static KrnManager get() {
        return INSTANCE;
    }

    public KrnInitParams getKrnInitParams() {
        return krnInitParams;
    }

    public KrnConfig getKrnConfig() {
        return krnConfig;
    }

    public static class KrnInitParams {
        private final List<InitItem> initItems = new ArrayList<>();

        public List<InitItem> getInitItems() {
            return initItems;
        }
    }

    public static class KrnConfig {
        public Object reactInstanceOption;

        public Object getReactInstanceOption() {
            return reactInstanceOption;
        }
    }
}
