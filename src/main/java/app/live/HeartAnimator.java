/*
 * Base for heart animators, supplying a random rotation between -14.3 and 14.3 degrees and a
 * random curved path; subclasses add and start the view in animate.
 */
package app.live;

import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class HeartAnimator {

    protected final HeartAnimParams params;
    private final Random random;

    public HeartAnimator(HeartAnimParams params) {
        this.params = params;
        random = new Random();
    }

    public float nextOffset() {
        // 随机旋转角度
        return random.nextFloat() * 28.6F - 14.3F;
    }

    /**
     * Builds two joined cubic segments, from the start point up to a midpoint and then on to the
     * arrival point, with control points pulled vertically by flyDistance / bezierFactor; xRand
     * and lengthRand must be positive for Random.nextInt.
     */
    public Path buildPath(final AtomicInteger runningCount, View view, int countForOrder) {
        // 1. 计算画贝塞尔曲线所需参数
        // 2. 计算绘制控制点的坐标

        int bezierX1 = random.nextInt(params.xRand);
        int bezierX2 = random.nextInt(params.xRand);

        int startX = params.startX;
        int startY = view.getHeight() - params.startY;

        int scaledRunningCount = runningCount.intValue() * 15;
        // With 2 running hearts, length 100 and countForOrder 2, this gives 30 + 200 = 230 before
        // the random extra is added.
        int scaledCountForOrder = scaledRunningCount + params.length * countForOrder;

        int flyDistance = random.nextInt(params.lengthRand) + scaledCountForOrder;

        int scaledArrival = flyDistance / params.bezierFactor;

        int controlX1 = params.centerX + bezierX1;
        int controlX2 = params.centerX + bezierX2;

        int arrivalY = startY - flyDistance;
        int middleY = startY - flyDistance / 2;

        Path path = new Path();
        path.moveTo(startX, startY);
        path.cubicTo(startX, startY - scaledArrival, controlX1, middleY + scaledArrival, controlX1, middleY);
        path.moveTo(controlX1, middleY);
        path.cubicTo(controlX1, middleY - scaledArrival, controlX2, arrivalY + scaledArrival, controlX2, arrivalY);
        return path;

    }

    public abstract void animate(final View v, final ViewGroup layer);
}
