// Stand-in for DanmakuFlameMaster's BiliDanmukuParser: reads "bili" XML danmaku, one element a danmaku:
// <d p="seconds,type,size,colour,...">text</d> (time in seconds on the timeline, type 1 scrolls
// right-to-left, text size in px, colour as a decimal RGB number). Other types and bad entries are skipped.
package master.flame.danmaku.danmaku.parser.android;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.DanmakuFactory;

public class BiliDanmukuParser extends BaseDanmakuParser {

    @Override
    protected Danmakus parse() {
        Danmakus result = new Danmakus();
        if (mDataSource == null || !(mDataSource.data() instanceof InputStream)) {
            return result;
        }
        try {
            XmlPullParser xml = Xml.newPullParser();
            xml.setInput((InputStream) mDataSource.data(), "UTF-8");
            BaseDanmaku current = null;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlPullParser.START_TAG && "d".equals(xml.getName())) {
                    current = fromAttributes(xml.getAttributeValue(null, "p"));
                } else if (event == XmlPullParser.TEXT && current != null) {
                    current.text = xml.getText();
                } else if (event == XmlPullParser.END_TAG && "d".equals(xml.getName())) {
                    if (current != null && current.text != null) {
                        result.addItem(current);
                    }
                    current = null;
                }
            }
        } catch (Exception e) {
            // keep what was read before the bad part
        }
        return result;
    }

    private static BaseDanmaku fromAttributes(String p) {
        if (p == null) {
            return null;
        }
        String[] values = p.split(",");
        if (values.length < 4) {
            return null;
        }
        try {
            // Only type 1 yields a danmaku here, so entries of any other type are dropped, while
            // the library's parser also reads its other types, such as danmaku fixed at the top or
            // bottom.
            BaseDanmaku danmaku = DanmakuFactory.createDanmaku(Integer.parseInt(values[1].trim()));
            if (danmaku == null) {
                return null;
            }
            danmaku.time = (long) (Float.parseFloat(values[0].trim()) * 1000);
            danmaku.textSize = Float.parseFloat(values[2].trim());
            danmaku.textColor = (int) (0xFF000000L | Long.parseLong(values[3].trim()));
            danmaku.textShadowColor = danmaku.textColor <= 0xFF888888 ? 0xFFFFFFFF : 0xFF000000;
            return danmaku;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
