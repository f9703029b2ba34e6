/*
 * Holds the pixel sizes, random ranges and timing for the flying-heart path, filled by fromArray
 * from a styled attribute array with resource defaults.
 */
package app.live;

import android.content.res.Resources;
import android.content.res.TypedArray;

import com.torrizo.live.R;

/**
 * 曲线飞行动画参数
 */
public class HeartAnimParams {
    /**
     * 起始点坐标
     */
    public int startX;
    /**
     * Measured upward from the layer's bottom edge, because buildPath starts at layer height minus
     * startY.
     */
    public int startY;
    /**
     * 控制终点横坐标随机范围，确定终点横坐标
     */
    public int xRand;
    /**
     * fly distance
     */
    public int length;
    /**
     * 控制终点纵坐标随机范围，确定终点纵坐标
     */
    public int lengthRand;
    /**
     * 贝塞尔曲线系数
     */
    public int bezierFactor;
    /**
     * Base x for both curve control points, to which each adds a random 0..xRand-1.
     */
    public int centerX;
    /**
     * 飞行动画的宽高
     */
    public int width;
    public int height;
    /**
     * 动画时长
     */
    public int duration;

    /**
     * Reads each value by fixed attribute index, falling back to the given defaults or to
     * dimension and integer resources; dimensions are truncated to whole pixels, and bezierFactor
     * must not be zero because buildPath divides by it.
     */
    public static HeartAnimParams fromArray(TypedArray a, float defaultStartX, float defaultStartY,
                                            int centerX, int width, int height) {

        HeartAnimParams params = new HeartAnimParams();
        final Resources resources = a.getResources();
        params.startX = (int) a.getDimension(0,
                defaultStartX);
        params.startY = (int) a.getDimension(1,
                defaultStartY);
        params.xRand = (int) a.getDimension(2,
                resources.getDimensionPixelOffset(R.dimen.heart_anim_bezier_x_rand));
        params.length = (int) a.getDimension(5,
                resources.getDimensionPixelOffset(R.dimen.heart_anim_length));
        params.lengthRand = (int) a.getDimension(3,
                resources.getDimensionPixelOffset(R.dimen.heart_anim_length_rand));
        params.bezierFactor = a.getInteger(8,
                resources.getInteger(R.integer.heart_anim_bezier_factor));
        params.centerX = centerX;
        params.width = width;
        params.height = height;
        params.duration = a.getInteger(9,
                resources.getInteger(R.integer.anim_duration));
        return params;
    }

}
