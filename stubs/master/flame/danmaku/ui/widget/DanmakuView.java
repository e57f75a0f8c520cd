// Stand-in for DanmakuFlameMaster's DanmakuView: a View with a timeline (ms, running after start(),
// stopped while paused) that keeps the danmaku given to it (parsed at prepare() and added later), and
// draws each from its time on, flying from the right edge to the left in DURATION ms, in the first free
// row, with the text style of DanmakuGlobalConfig.DEFAULT. The timeline ticks (redraws each frame) while a
// danmaku is due or in flight, and rests when none is.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuGlobalConfig;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {

    /** How long a danmaku takes to cross the view. */
    public static final long DURATION = 4000;
    private static final long FRAME = 16;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Danmakus danmakus = new Danmakus();
    private final DanmakuTimer timer = new DanmakuTimer();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The row each shown danmaku flies in. */
    private final Map<BaseDanmaku, Integer> rows = new HashMap<BaseDanmaku, Integer>();
    private DrawHandler.Callback callback;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    /** Whether the next frame is posted. */
    private boolean ticking;
    /** Uptime at which the timeline was at 0, moved on by the time spent paused. */
    private long startUptime;
    private long pausedAt;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started || paused) {
                ticking = false;
                return;
            }
            timer.currMillisecond = getCurrentTime();
            if (callback != null) {
                callback.updateTimer(timer);
            }
            invalidate();
            ticking = hasFlying(timer.currMillisecond);
            if (ticking) {
                handler.postDelayed(this, FRAME);
            }
        }
    };

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** Takes the parser's danmaku; the callback hears prepared() on the main thread. */
    public void prepare(final BaseDanmakuParser parser) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (parser != null) {
                    for (BaseDanmaku danmaku : parser.getDanmakus().items()) {
                        danmakus.addItem(danmaku);
                    }
                }
                prepared = true;
                if (callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void enableDanmakuDrawingCache(boolean enable) {
    }

    /** Runs the timeline from 0. */
    public void start() {
        startUptime = SystemClock.uptimeMillis();
        started = true;
        paused = false;
        handler.removeCallbacks(tick);
        ticking = true;
        handler.post(tick);
    }

    public void pause() {
        if (started && !paused) {
            paused = true;
            pausedAt = SystemClock.uptimeMillis();
            handler.removeCallbacks(tick);
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void resume() {
        if (!started) {
            start();
        } else if (paused) {
            startUptime += SystemClock.uptimeMillis() - pausedAt;
            paused = false;
            handler.removeCallbacks(tick);
            ticking = true;
            handler.post(tick);
        }
    }

    /** Stops the timeline and lets go of the danmaku. */
    public void release() {
        started = false;
        paused = false;
        prepared = false;
        ticking = false;
        handler.removeCallbacksAndMessages(null);
        danmakus.clear();
        rows.clear();
        invalidate();
    }

    /** The timeline position in ms (0 before start()). */
    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        return (paused ? pausedAt : SystemClock.uptimeMillis()) - startUptime;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        if (danmaku != null) {
            danmakus.addItem(danmaku);
            invalidate();
            if (started && !paused && !ticking) {
                ticking = true;
                handler.post(tick);
            }
        }
    }

    /** Whether a danmaku is still to come or on its way across at the time. */
    private boolean hasFlying(long now) {
        for (BaseDanmaku danmaku : danmakus.items()) {
            if (danmaku.text != null && now < danmaku.time + DURATION) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) {
            return;
        }
        DanmakuGlobalConfig config = DanmakuGlobalConfig.DEFAULT;
        long now = getCurrentTime();
        int width = getWidth();
        List<BaseDanmaku> shown = new ArrayList<BaseDanmaku>();
        List<String> shownTexts = new ArrayList<String>();
        for (BaseDanmaku danmaku : danmakus.items()) {
            if (danmaku.text == null || danmaku.time > now || now >= danmaku.time + DURATION) {
                rows.remove(danmaku);
                continue;
            }
            if (config.duplicateMergingEnabled && shownTexts.contains(danmaku.text)) {
                continue;
            }
            if (config.maximumVisibleSizeInScreen > 0 && shown.size() >= config.maximumVisibleSizeInScreen) {
                break;
            }
            shown.add(danmaku);
            shownTexts.add(danmaku.text);
        }
        for (BaseDanmaku danmaku : shown) {
            paint.setTextSize(danmaku.textSize > 0 ? danmaku.textSize : 25);
            float textWidth = paint.measureText(danmaku.text) + 2 * danmaku.padding;
            float rowHeight = paint.getFontSpacing() + 2 * danmaku.padding;
            Integer row = rows.get(danmaku);
            if (row == null) {
                row = freeRow(danmaku, shown, width, now, rowHeight);
                rows.put(danmaku, row);
            }
            float progress = (float) (now - danmaku.time) / DURATION;
            float x = width - (width + textWidth) * progress + danmaku.padding;
            float y = row * rowHeight + danmaku.padding - paint.ascent();
            if (config.danmakuStyle == IDisplayer.DANMAKU_STYLE_STROKEN) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(config.styleSize);
                paint.setColor(danmaku.textShadowColor);
                canvas.drawText(danmaku.text, x, y, paint);
                paint.setStyle(Paint.Style.FILL);
            } else if (config.danmakuStyle == IDisplayer.DANMAKU_STYLE_SHADOW) {
                paint.setShadowLayer(config.styleSize, 0, 0, danmaku.textShadowColor);
            }
            paint.setColor(danmaku.textColor);
            canvas.drawText(danmaku.text, x, y, paint);
            paint.clearShadowLayer();
        }
    }

    /** The first row whose last danmaku has moved clear of the right edge (row 0 if all are taken). */
    private int freeRow(BaseDanmaku danmaku, List<BaseDanmaku> shown, int width, long now, float rowHeight) {
        int rowCount = Math.max(1, (int) (getHeight() / rowHeight));
        for (int row = 0; row < rowCount; row++) {
            boolean free = true;
            for (BaseDanmaku other : shown) {
                Integer otherRow = rows.get(other);
                if (other == danmaku || otherRow == null || otherRow != row) {
                    continue;
                }
                float otherWidth = paint.measureText(other.text) + 2 * other.padding;
                float otherRight = width - (width + otherWidth) * ((float) (now - other.time) / DURATION) + otherWidth;
                if (otherRight > width - 10) {
                    free = false;
                    break;
                }
            }
            if (free) {
                return row;
            }
        }
        return (int) (danmaku.time / 100 % rowCount);
    }
}
