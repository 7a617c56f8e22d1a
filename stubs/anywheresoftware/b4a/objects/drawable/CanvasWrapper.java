// Stand-in for the B4A runtime's CanvasWrapper, written from mathsupport's calls: not the runtime
// itself. It draws on an android Canvas over the bitmap given to Initialize2.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;

/**
 * Initialize2 must run before any drawing call, since the canvas field stays null until then;
 * getBitmap hands back a new wrapper around that same bitmap, and each drawing call builds its own
 * anti-aliased paint, so no color, size or style carries over between calls.
 */
public class CanvasWrapper {
    private Bitmap bitmap;
    private Canvas canvas;

    public static class BitmapWrapper {
        private Bitmap bitmap;

        public void InitializeMutable(int width, int height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        public Bitmap getObject() {
            return bitmap;
        }

        public int getWidth() {
            return bitmap.getWidth();
        }

        public int getHeight() {
            return bitmap.getHeight();
        }
    }

    public void Initialize2(Bitmap bitmap) {
        this.bitmap = bitmap;
        canvas = new Canvas(bitmap);
    }

    public BitmapWrapper getBitmap() {
        BitmapWrapper wrapper = new BitmapWrapper();
        wrapper.bitmap = bitmap;
        return wrapper;
    }

    public void DrawColor(int color) {
        canvas.drawPaint(paint(color));
    }

    public void DrawText(BA ba, String text, float x, float y, Typeface typeface, float size, int color, Paint.Align align) {
        DrawTextRotated(ba, text, x, y, typeface, size, color, align, 0);
    }

    /** Text size in pixels; the text is turned by degrees about its anchor (x, y). */
    public void DrawTextRotated(BA ba, String text, float x, float y, Typeface typeface, float size, int color, Paint.Align align, float degrees) {
        Paint paint = paint(color);
        paint.setTypeface(typeface);
        paint.setTextSize(size);
        paint.setTextAlign(align);
        canvas.save();
        canvas.rotate(degrees, x, y);
        canvas.drawText(text, x, y, paint);
        canvas.restore();
    }

    public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
        Paint paint = paint(color);
        paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(x, y, radius, paint);
    }

    public void DrawPoint(float x, float y, int color) {
        canvas.drawPoint(x, y, paint(color));
    }

    /** Drawing in Colors.Transparent clears the pixels it covers. */
    private static Paint paint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        if (color == Colors.Transparent) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        return paint;
    }
}
