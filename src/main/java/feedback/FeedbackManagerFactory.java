package feedback;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the FeedbackManager registered under IOC key -803743616.
 */
public class FeedbackManagerFactory extends Factory {
    @Override
    public Object newInstance() {
        return new feedback.FeedbackManager();
    }
}
