package app.visualizer;

import android.graphics.Canvas;
import android.graphics.Rect;

/** Draws one kind of captured audio data (the waveform or its FFT) on the visualizer's surface. */
public interface Renderer {
    enum RenderType { WAVE, FFT }

    /** Takes the newest data of its kind, laid out over the drawing area. */
    void updateData(Rect drawArea, byte[] data);

    RenderType getRenderType();

    void setCaptureSize(int captureSize);

    void onStop();

    void draw(Canvas canvas);
}
