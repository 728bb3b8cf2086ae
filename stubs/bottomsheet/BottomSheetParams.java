// Stand-in for the Yoda JS bridge framework's bottom-sheet parameters.
package bottomsheet;

public class BottomSheetParams {
}
