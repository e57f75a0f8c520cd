// Stand-in for DanmakuFlameMaster's DanmakuGlobalConfig: the settings every DanmakuView draws with (text
// style, merging of equal danmaku shown at once, most danmaku on screen at once).
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.IDisplayer;

public class DanmakuGlobalConfig {

    public static final DanmakuGlobalConfig DEFAULT = new DanmakuGlobalConfig();

    public int danmakuStyle = IDisplayer.DANMAKU_STYLE_SHADOW;
    public float styleSize = 3f;
    public boolean duplicateMergingEnabled;
    /** 0 or less: no limit. */
    public int maximumVisibleSizeInScreen;

    public DanmakuGlobalConfig setDanmakuStyle(int style, float size) {
        this.danmakuStyle = style;
        this.styleSize = size;
        return this;
    }

    public DanmakuGlobalConfig setDuplicateMergingEnabled(boolean enabled) {
        this.duplicateMergingEnabled = enabled;
        return this;
    }

    public DanmakuGlobalConfig setMaximumVisibleSizeInScreen(int maxSize) {
        this.maximumVisibleSizeInScreen = maxSize;
        return this;
    }
}
