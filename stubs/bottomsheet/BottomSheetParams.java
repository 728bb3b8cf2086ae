// Stand-in for the Yoda JS bridge framework's bottom-sheet parameters: the link of the page the sheet shows.
package bottomsheet;

public class BottomSheetParams {
    public String url;
}
