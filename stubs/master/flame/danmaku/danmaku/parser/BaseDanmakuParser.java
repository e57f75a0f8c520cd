// Stand-in for DanmakuFlameMaster's BaseDanmakuParser: turns a data source into danmaku (subclasses write
// parse()); a DanmakuView takes the parsed danmaku when it is prepared.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.android.Danmakus;

public abstract class BaseDanmakuParser {

    protected IDataSource<?> mDataSource;
    private Danmakus danmakus;

    public BaseDanmakuParser load(IDataSource<?> source) {
        mDataSource = source;
        return this;
    }

    protected abstract Danmakus parse();

    /** The parsed danmaku (parsed once). */
    public Danmakus getDanmakus() {
        if (danmakus == null) {
            danmakus = parse();
            if (danmakus == null) {
                danmakus = new Danmakus();
            }
            if (mDataSource != null) {
                mDataSource.release();
                mDataSource = null;
            }
        }
        return danmakus;
    }
}
