package app.chart.buffer;

/**
 * Description: 缓存Bar的buffer
 */
public abstract class BarBufferBase<T> {

    /** the current accumulated buffer index */
    protected int index = 0;

    /**
     * The phases default to 1. Subclasses scale the number of entries built by phaseX and bar
     * heights by phaseY.
     */
    protected float phaseX = 1f;

    protected float phaseY = 1f;

    /** our buffer */
    public final float[] buffer;

    public BarBufferBase(int size) {
        index = 0;
        buffer = new float[size];
    }

    /**
     * Only rewinds the write index. Old values stay in the buffer until the next build overwrites
     * them.
     */
    public void reset() {
        index = 0;
    }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    /**
     * Returns the size (length) of the buffer array.
     */
    public int size() {
        return buffer.length;
    }
}
