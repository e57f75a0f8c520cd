// Stand-in for China Merchants Bank's CMBKeyboardFunc (the bank's secure keyboard for its pay page): there
// is no bank keyboard here, so it handles no URL and the web view loads the page as usual (nothing is
// paid through it).
package cmb.pb.util;

import android.app.Activity;
import android.webkit.WebView;

public class CMBKeyboardFunc {

    public CMBKeyboardFunc(Activity activity) {
    }

    public boolean HandleUrlCall(WebView webView, String url) {
        return false;
    }
}
