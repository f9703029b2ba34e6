/*
 * Builds a lookup from each TIMImageType constant's ordinal to a fixed case number: Original 1,
 * Thumb 2, Large 3.
 */
package app.live;

import com.tencent.TIMImageType;

public final class ImageTypeOrdinals {
    // Maps TIMImageType ordinals to switch case numbers.
    public static final int[] $SwitchMap$com$tencent$TIMImageType = new int[TIMImageType.values().length];

    static {
        // Each catch lets initialization go on if that constant is absent at runtime, leaving its
        // slot 0 so it matches no case.
        try {
            $SwitchMap$com$tencent$TIMImageType[TIMImageType.Original.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$TIMImageType[TIMImageType.Thumb.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$TIMImageType[TIMImageType.Large.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
