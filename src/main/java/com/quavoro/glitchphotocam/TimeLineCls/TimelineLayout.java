/*
 * Draws a scrolling edit timeline and turns horizontal drags into either a new playhead time or
 * new trim points for the selected clip. onDraw maps times to pixels through a window of
 * windowDuration milliseconds centred on currentTime. It draws clip thumbnails, effect ranges, a
 * top ruler and a centre playhead, and in TRIM mode it records the handle hit boxes. onTouchEvent
 * checks those boxes on touch-down to pick a DragMode, updateDrag applies the drag on each move,
 * and seekPlayers on release seeks the players and resumes them if they were playing. The callback
 * must be a PlayerHolder.
 */
package com.quavoro.glitchphotocam.TimeLineCls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

import app.editor.core.common.ColorPalette;
import app.ads.holder.PlayerHolder;
import app.editor.core.timeline.TimelineCallback;
import com.glitch.editor.model.EffectRange;
import com.glitch.editor.model.MediaItem;

import java.util.ArrayList;
import java.util.List;

public class TimelineLayout extends SurfaceView {

    public EditMode editMode;
    public List<MediaItem> mediaList;
    public EffectRange filterTemp;
    public List<EffectRange> filterUsedList;
    public TimelineCallback callback;
    /**
     * currentTime captured at touch-down; a scroll drag offsets from this fixed value on every
     * move, so deltas never accumulate.
     */
    public long scrollStartTime;
    // ズーム率
    // 横幅60秒分とか？
    public int windowDuration;
    public int tickStep;
    /**
     * The ruler steps every tickStep ms, and only steps that are multiples of labelInterval get a
     * label, in whole seconds.
     */
    public int labelInterval;
    /**
     * Index into mediaList of the clip whose trim handles are drawn and dragged; it starts at 0.
     */
    public int selectedIndex;

    public PointF downPoint;
    /**
     * Trim value (startTrim or endTrim) saved at touch-down, to which updateDrag adds the drag
     * delta.
     */
    public long dragStartTime;

    /**
     * Handle hit boxes written by onDraw and read by onTouchEvent, so hits are tested against the
     * last drawn frame.
     */
    public Rect trimStartRect;
    public Rect trimEndRect;

    public static enum EditMode{
        EFFECT(0),
        FILTER(1),
        TRIM(2),
        MUSIC(3);

        public final int mode;
        private EditMode(int mode){this.mode = mode;}
    }
    public static enum DragMode{
        TRIMSTART(0),
        TRIMEND(0),
        SCROLL(1);

        public final int mode;
        private DragMode(int mode){this.mode = mode;}
    }
    // 内部変数
    public DragMode dragMode;


    // 再生時間(msec)
    public long currentTime;

    public int width;
    public int height ;


    public TimelineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelInterval = 10000;
        currentTime = 0;
        filterUsedList = new ArrayList<>();
        mediaList = new ArrayList<>();
        editMode = EditMode.TRIM;
        tickStep = 2000;
        scrollStartTime = 0;
        windowDuration = 60000;
        // SurfaceView skips onDraw by default; this turns it on so the timeline is drawn through
        // onDraw.
        setWillNotDraw(false);
        dragMode = DragMode.SCROLL;
    }


    public final void fillRect(Canvas canvas, Rect rect, int color) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawRect(rect, paint);
    }

    public final void drawFilterSegment(Canvas canvas, long windowStart, EffectRange filterItem) {
        long startOnScreen = filterItem.start - windowStart;
        long endOnScreen   = filterItem.end   - windowStart;

        // windowDuration divided by width gives milliseconds per pixel, so dividing a millisecond
        // offset by it yields pixels: with 60000 over 1080, an offset of 30000 ms lands at x 540.
        float pxPerMs = windowDuration / (float)width;

        int left = (int) (startOnScreen / pxPerMs);
        int right = (int) (endOnScreen   / pxPerMs);

        // クリップバー用の位置・サイズ設定
        int top = (int) (height * 0.85);
        // The bar sits from 85% to 95% of the height, below the clip strip at 25% to 75%.
        int bottom = (int) (height * 0.95f);

        Rect rect = new Rect(left, top, right, bottom);
        // effect must index ColorPalette.filterColors, and the entry must be a string
        // Color.parseColor accepts.
        fillRect(canvas, rect, Color.parseColor(ColorPalette.filterColors[filterItem.effect]));
    }



    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }


    @Override
    public void onDraw(Canvas canvas) {

        int index = 0;
        for (MediaItem media : mediaList) {
            // The window is centred on currentTime: at 45000 it covers 15000 to 75000.
            long windowStart = currentTime - windowDuration / 2;
            long windowEnd = currentTime + windowDuration / 2;

// 画面内にこのクリップが掛かっているかを判定
            if (media.current < windowEnd && media.current + media.endTrim > windowStart) {
                long rStart = currentTime - windowDuration / 2;
                long startOnScreen = media.startTrim + media.current - rStart;
                long stopOnScreen = media.endTrim + media.current - rStart;

                long trimStartOnScreen = media.current - rStart;
                // trimRect spans the clip's full duration from media.current, while mRect spans
                // only the kept part from startTrim to endTrim.
                long trimStopOnScreen = media.duration + trimStartOnScreen;

                float pxPerMs = windowDuration / (float) width;
                int left = (int) (startOnScreen / pxPerMs);
                int right = (int) (stopOnScreen / pxPerMs);

                int tLeft = (int) (trimStartOnScreen / pxPerMs);
                int tRight = (int) (trimStopOnScreen / pxPerMs);

                int mTop = (int) (height * 0.25);
                int mBottom = mTop + height / 2;

                Rect mRect = new Rect(left, mTop, right, mBottom);

                Rect trimRect = new Rect(tLeft, mTop, tRight, mBottom);

                Bitmap temp  = media.thumbnail;
                android.util.Log.e("kkk...","....media.getIcon();...."+media.thumbnail);
                if (editMode == EditMode.TRIM) {
                    // トリム強調＋カット
                    int w = temp.getWidth();
                    int h = temp.getHeight();
                    Rect src = new Rect(0, 0, w, h);

                    // In TRIM mode the whole thumbnail is stretched over the untrimmed extent, and
                    // the next two fills dim the cut parts on each side with black at alpha 200.
                    canvas.drawBitmap(temp, src, trimRect, null);

                    fillRect(canvas, new Rect(tLeft, mTop, left, mBottom), Color.argb(200, 0, 0, 0));
                    fillRect(canvas, new Rect(right, mTop, tRight, mBottom), Color.argb(200, 0, 0, 0));

                } else {
                    // フィルター/エフェクト用
                    android.util.Log.e("kkk...","..drawRect...");
                    // The source is cropped in proportion to the trim: duration 10000, startTrim
                    // 2000, endTrim 8000 and a 200 px bitmap give columns 40 to 160, so only the
                    // kept part is drawn into mRect.
                    int sLeft = 0 + (int)(((float)media.startTrim / (float)media.duration) * temp.getWidth());
                    int sRight = temp.getWidth() - (int)(((float)(media.duration - media.endTrim) / (float)media.duration) * temp.getWidth());

                    Rect src = new Rect(sLeft, 0, sRight, temp.getHeight());

                    canvas.drawBitmap(temp, src, mRect, null);
                    android.util.Log.e("kkk...","..drawRect..media.getIcon();....");
                }

                // 選択時のトリムハンドル表示
                if (editMode == EditMode.TRIM && selectedIndex == index) {
                    long startTime = currentTime - windowDuration / 2;

                    float pxPerSecond = windowDuration / (float) width;

                    // START HANDLE
                    long StartleftOnScren = media.current + media.startTrim;
                    long StartRightOnScren = media.current + media.endTrim;
                    // The handle x is found the same way as the clip edges, from current plus
                    // startTrim relative to the window start.
                    int trimStartLeft = (int) ((StartleftOnScren - startTime) / pxPerSecond) ;
                    int leftEdge = trimStartLeft - (int)(height*0.2);
                    int rightEdge = trimStartLeft + (int)(height*0.2);

                    Rect linerect = new Rect(trimStartLeft -(int)(height*0.02),(int)(height*0.22),(int)(trimStartLeft) ,(int)(height*0.22)+(int)(height*0.56));
                    // The hit box is 0.4 times the height wide, centred on the handle line and
                    // spanning 22% to 78% of the height, so it is much wider than the drawn
                    // 2%-wide line.
                    trimStartRect = new Rect(leftEdge,(int)(height*0.22),rightEdge ,(int)(height*0.22)+(int)(height*0.56));

                    fillRect(canvas, linerect, Color.argb(255, 255, 0, 0));
                    Paint paint = new Paint();
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.argb(255, 255, 0, 0));
                    canvas.drawCircle((int)(trimStartLeft -(int)(height*0.02)+ height*0.005), (int)((int)(height*0.22)+height*0.25), (int) (height * 0.07), paint);

                    // END HANDLE
                    int trimEndRight = (int) ((StartRightOnScren - startTime) / pxPerSecond) ;
                    int leftEndEdge = trimEndRight- (int)(height*0.2);
                    int rightEndEdge = trimEndRight + (int)(height*0.2);

                    Rect linerect2 = new Rect(trimEndRight,(int)(height*0.22),(int)(trimEndRight) + (int)(height*0.02) ,(int)(height*0.22)+(int)(height*0.56));
                    trimEndRect = new Rect(leftEndEdge,(int)(height*0.22),rightEndEdge ,(int)(height*0.22)+(int)(height*0.56));


                    fillRect(canvas, linerect2, Color.argb(255, 255, 0, 0));
                    Paint paint2 = new Paint();
                    paint2.setStyle(Paint.Style.FILL);
                    paint2.setColor(Color.argb(255, 255, 0, 0));
                    canvas.drawCircle((int)(trimEndRight + height*0.005), (int)((int)(height*0.22)+height*0.25), (int) (height * 0.07), paint2);

                }
            }
            index++;
        }

        // Effect ranges are drawn after the clips, then filterTemp, so the pending range paints
        // over the saved ones.
        long windowStart = currentTime - windowDuration / 2;
        for (EffectRange filterItem : filterUsedList) {
            drawFilterSegment(canvas, windowStart, filterItem);
        }

        drawFilterSegment(canvas, windowStart, filterTemp);// 一時表示用フィルター


        // The ruler band is painted after clips and effects so it covers them, and the labels
        // drawn below land on top of it.
        fillRect(canvas, new Rect(0, 0, width, (int) (height * 0.2)), Color.argb(255, 23, 17, 64));

        int centerX = width / 2;


        // currentTime always maps to the horizontal centre, so the playhead is a fixed 2 px line
        // at width / 2.
        fillRect(canvas, new Rect(centerX, 50, centerX + 2, height - 40), Color.argb(255, 88, 60, 255));

        // メモリ
        long rangeStart = currentTime - windowDuration / 2;
        float pxPerMs = windowDuration / (float) width;

        // The first tick is rangeStart rounded down to a tickStep multiple: a rangeStart of 15000
        // with step 2000 gives 14000, and ticks run to 76000. At currentTime 0, rangeStart is
        // -30000, and labels -30, -20 and -10 appear left of zero.
        long firstTick = rangeStart - (rangeStart % tickStep);
        long lastTick = firstTick + windowDuration + tickStep;

        for (long t = firstTick; t <= lastTick; t += tickStep) {
            int px = (int) ((t - rangeStart) / pxPerMs);
            // Steps that are not labelInterval multiples draw nothing; 20000 is labelled "20" at
            // about x 90 when rangeStart is 15000.
            if (t % labelInterval == 0) {
                String label = "" + t / 1000;
                int yLabelPos = (int) (height * 0.1);
                Paint MemTxtPaint = new Paint();
                MemTxtPaint.setColor(Color.WHITE);
                MemTxtPaint.setTextSize(22);
                canvas.drawText(label, px, yLabelPos, MemTxtPaint);
            }
        }


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPoint = new PointF(x, y); // 押した座標を記録
                // トリム中か？
                dragMode = DragMode.SCROLL; // デフォルト
                if(editMode == EditMode.TRIM){
                    // selectedIndex must be a valid index into mediaList. dragStartTime anchors
                    // the trim value that updateDrag offsets. The handles exist once the selected
                    // clip has been drawn; before that a touch scrolls.
                    if (trimStartRect != null && trimStartRect.contains((int)x, (int)y)) {
                        dragMode = DragMode.TRIMSTART;
                        dragStartTime = mediaList.get(selectedIndex).startTrim;
                    } else if (trimEndRect != null && trimEndRect.contains((int)x, (int)y)) {
                        dragMode = DragMode.TRIMEND;
                        dragStartTime = mediaList.get(selectedIndex).endTrim;
                    }
                }
                // Captured for every drag so that a scroll has a fixed origin.
                scrollStartTime=currentTime;
                // ドラッグ中は再生状態を覚えて一時停止する
                PlayerHolder tmp = (PlayerHolder) callback;
                // The playing state is saved before pausing both players so that seekPlayers can
                // resume them on release.
                tmp.wasPlaying = tmp.primaryPlayer.getPlayWhenReady();
                tmp.primaryPlayer.setPlayWhenReady(false);
                if(tmp.secondaryPlayer != null)tmp.secondaryPlayer.setPlayWhenReady(false);
                break;
            case MotionEvent.ACTION_MOVE:
                updateDrag(x);
                break;
            case MotionEvent.ACTION_UP:
                seekPlayers();
                break;
        }

        // Returning true for every event keeps the MOVE and UP events of this gesture coming to
        // this view.
        return true;
    }

    public void setMediaList(List<MediaItem> mediaList){
        this.mediaList = mediaList;
    }
    public void setFilterUsedList(List<EffectRange> filterList) {
        this.filterUsedList = filterList;
    }
    public void setFilterUsedTemp(EffectRange filter) {
        this.filterTemp = filter;
    }
    public void setCurrentTime(long currentTimeMs) {
        this.currentTime = currentTimeMs;
    }

    public void setMode(EditMode mode) {
        this.editMode = mode;
    }

    public EditMode getMode(){
        return this.editMode;
    }
    public void setCallback(TimelineCallback callback) {
        this.callback = callback;
    }
    public void updateDrag(float currentX) {
        if (dragMode == DragMode.SCROLL) {
            // ここで、ドラッグ量から時間差, 移動秒数を出してcurrentTimeを変更する
            float msPerPx = windowDuration / (float) width; // 1pxあたり何ms動かすか
            float dragDistance = currentX - downPoint.x;    // 横方向の移動量(pixel)
            // Dragging 108 px right with 60000 over 1080 gives a delta of 6000 ms.
            long timeDelta = (long) (msPerPx * dragDistance); // 移動量(ms)に変換
            // The delta is subtracted so the content follows the finger: a right drag moves
            // currentTime earlier, clamped at 0.
            currentTime = scrollStartTime - timeDelta;
            if (currentTime < 0) currentTime = 0;
        }else if (dragMode == DragMode.TRIMSTART) {

            // ここで、ドラッグ量から時間差, 移動秒数を出してトリム開始位置を変更する
            float msPerPx = windowDuration / (float) width; // 1pxあたり何ms動かすか
            float dragDistance = currentX - downPoint.x;    // 横方向の移動量(pixel)
            long timeDelta = (long) (msPerPx * dragDistance); // 移動量(ms)に変換
            // The start stays between 0 and the trim end.
            long trimStart = dragStartTime + timeDelta;
            // startTrim is capped by the current endTrim, so the two handles can meet but never
            // cross.
            if (trimStart < 0) trimStart = 0;
            if (trimStart > mediaList.get(selectedIndex).endTrim) trimStart = mediaList.get(selectedIndex).endTrim;

            mediaList.get(selectedIndex).startTrim = trimStart;
        }else if (dragMode == DragMode.TRIMEND) {
            // ここで、ドラッグ量から時間差, 移動秒数を出してトリム終了位置を変更する
            float msPerPx = windowDuration / (float) width; // 1pxあたり何ms動かすか
            float dragDistance = currentX - downPoint.x;    // 横方向の移動量(pixel)
            long timeDelta = (long) (msPerPx * dragDistance); // 移動量(ms)に変換
            long trimEnd = dragStartTime + timeDelta;
            // The end stays between the trim start and the clip's duration.
            if (trimEnd > mediaList.get(selectedIndex).duration) trimEnd = mediaList.get(selectedIndex).duration;
            // The start bound is checked last, so if startTrim exceeds the duration the end snaps
            // to startTrim.
            if (trimEnd < mediaList.get(selectedIndex).startTrim) trimEnd = mediaList.get(selectedIndex).startTrim;
            mediaList.get(selectedIndex).endTrim = trimEnd;
        }
    }
    public void seekPlayers() {
        PlayerHolder tmp = (PlayerHolder) callback;
        long time = currentTime;
        // Both players seek to the same currentTime within their current window index so that they
        // stay aligned.
        tmp.primaryPlayer.seekTo(tmp.primaryPlayer.getCurrentWindowIndex(), time);
        if (tmp.secondaryPlayer != null) {
            tmp.secondaryPlayer.seekTo(tmp.secondaryPlayer.getCurrentWindowIndex(), time);
        }
        // Playback resumes only if the player was playing at touch-down, so a paused timeline
        // stays paused after a drag.
        if (tmp.wasPlaying) {
            tmp.primaryPlayer.setPlayWhenReady(true);
            if(tmp.secondaryPlayer != null)tmp.secondaryPlayer.setPlayWhenReady(true);
        }
    }
}
