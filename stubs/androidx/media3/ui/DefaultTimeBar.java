// Stand-in for androidx.media3.ui.DefaultTimeBar: keeps position and duration, draws the track with the played
// part and a thumb, and reports touch scrubbing to the listeners in x.
package androidx.media3.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.resources.OnScrubListener;

import java.util.concurrent.CopyOnWriteArraySet;

public class DefaultTimeBar extends View {
    public final CopyOnWriteArraySet<OnScrubListener> x = new CopyOnWriteArraySet<>();
    public long position;
    public long duration;
    public boolean scrubbing;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public DefaultTimeBar(Context context) {
        this(context, null);
    }

    public DefaultTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No styled attributes are read, so sizes and colours are fixed, unlike Media3, which
        // takes them from the layout's attributes.
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setPosition(long position) {
        this.position = position;
        invalidate();
    }

    public void setDuration(long duration) {
        this.duration = duration;
        invalidate();
    }

    private float thumbRadius() {
        return 6 * density;
    }

    /** The x of a time on the track. */
    private float xOf(long time) {
        float start = getPaddingLeft() + thumbRadius();
        float width = getWidth() - getPaddingRight() - thumbRadius() - start;
        return duration <= 0 ? start : start + width * Math.max(0, Math.min(time, duration)) / duration;
    }

    /** The time at a touch x, within 0 and the duration. */
    private long timeAt(float touchX) {
        float start = getPaddingLeft() + thumbRadius();
        float width = getWidth() - getPaddingRight() - thumbRadius() - start;
        if (width <= 0 || duration <= 0) {
            return 0;
        }
        return (long) (duration * Math.max(0, Math.min(1, (touchX - start) / width)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (26 * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float half = 2 * density;
        float start = xOf(0);
        float end = xOf(duration);
        paint.setColor(0x33FFFFFF);
        canvas.drawRect(start, y - half, duration > 0 ? end : getWidth() - getPaddingRight() - thumbRadius(), y + half, paint);
        paint.setColor(Color.WHITE);
        canvas.drawRect(start, y - half, xOf(position), y + half, paint);
        canvas.drawCircle(xOf(position), y, scrubbing ? thumbRadius() * 1.5f : thumbRadius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || duration <= 0) {
            return false;
        }
        long time = timeAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A press anywhere in the view starts scrubbing here, while Media3 starts only
                // when the press lands within the seek bar.
                scrubbing = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                setPosition(time);
                for (OnScrubListener listener : x) {
                    listener.onScrubStart(time);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scrubbing) {
                    setPosition(time);
                    for (OnScrubListener listener : x) {
                        listener.onScrubMove(time);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrubbing) {
                    scrubbing = false;
                    boolean canceled = event.getActionMasked() == MotionEvent.ACTION_CANCEL;
                    if (!canceled) {
                        setPosition(time);
                    }
                    for (OnScrubListener listener : x) {
                        listener.onScrubStop(position, canceled);
                    }
                }
                return true;
            default:
                return false;
        }
    }
}
