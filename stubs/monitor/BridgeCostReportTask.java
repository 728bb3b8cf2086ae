// Stand-in for the React Native container's (KRN) report of a slow bridge call to the page's recorder: it reports
// nothing.
package monitor;

public class BridgeCostReportTask implements Runnable {
    public BridgeCostReportTask(KrnPerfRecorder recorder, KrnLoadingCostInfo costInfo) {
    }

    @Override
    public void run() {
    }
}
