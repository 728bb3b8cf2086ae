// Stand-in for the Yoda JS bridge framework's degrade answer to a page (no degrade asked).
package degrade;

public class DegradeConfig {
}
