// Stand-in for the vendor location SDK's options of its own permission dialog (the defaults).
package locationdialog;

public class LocationDialogOptions {
}
