// Stand-in for DanmakuFlameMaster's DanmakuLoaderFactory: the loader for the "bili" XML danmaku format
// (read by BiliDanmukuParser); it hands on the stream as its data source.
package master.flame.danmaku.danmaku.loader.android;

import java.io.IOException;
import java.io.InputStream;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.parser.IDataSource;

public class DanmakuLoaderFactory {

    public static final String TAG_BILI = "bili";

    /** A loader for the tag, or null for an unknown one. */
    public static ILoader create(String tag) {
        if (!TAG_BILI.equalsIgnoreCase(tag)) {
            return null;
        }
        return new ILoader() {
            private IDataSource<InputStream> source;

            @Override
            public void load(final InputStream stream) throws IllegalDataException {
                if (stream == null) {
                    throw new IllegalDataException("no danmaku stream");
                }
                source = new IDataSource<InputStream>() {
                    @Override
                    public InputStream data() {
                        return stream;
                    }

                    @Override
                    public void release() {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            // nothing more to read anyway
                        }
                    }
                };
            }

            @Override
            public IDataSource<?> getDataSource() {
                return source;
            }
        };
    }
}
