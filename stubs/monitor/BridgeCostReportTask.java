// Stand-in for the React Native container's (KRN) report of a slow bridge call to the page's recorder.
package monitor;

public class BridgeCostReportTask implements Runnable {
    private final KrnPerfRecorder recorder;
    private final KrnLoadingCostInfo costInfo;

    public BridgeCostReportTask(KrnPerfRecorder recorder, KrnLoadingCostInfo costInfo) {
        this.recorder = recorder;
        this.costInfo = costInfo;
    }

    @Override
    public void run() {
        recorder.bridgeCosts.add(costInfo);
    }
}
