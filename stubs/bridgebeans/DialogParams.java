// Stand-in for the Yoda JS bridge framework's dialog parameters (a page's showDialog call): the icon URL, the title,
// the message and the two buttons' texts (a button without text is not shown).
package bridgebeans;

import jsbeans.JsIconParams;

public class DialogParams extends JsIconParams {
    public String title;
    public String content;
    public String positiveText;
    public String negativeText;
}
