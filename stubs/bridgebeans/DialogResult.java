// Stand-in for the Yoda JS bridge framework's dialog answer: the button the user pressed ("positive", "negative"), or
// "cancel" when the dialog was dismissed otherwise.
package bridgebeans;

public class DialogResult {
    public String button;
}
