// Stand-in for the Yoda JS bridge framework's degrade answer.
package degrade;

public class DegradeResult {
}
