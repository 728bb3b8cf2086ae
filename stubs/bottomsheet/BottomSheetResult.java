// Stand-in for the Yoda JS bridge framework's bottom-sheet result.
package bottomsheet;

public class BottomSheetResult {
}
