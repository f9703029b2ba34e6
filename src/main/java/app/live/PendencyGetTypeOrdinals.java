/*
 * Builds a lookup from each TIMPendencyGetType constant's ordinal to a fixed case number:
 * TIM_PENDENCY_GET_BOTH 1, TIM_PENDENCY_GET_COME_IN 2, TIM_PENDENCY_GET_SEND_OUT 3.
 */
package app.live;

import com.tencent.TIMPendencyGetType;

public final class PendencyGetTypeOrdinals {
    // Maps TIMPendencyGetType ordinals to switch case numbers.
    public static final int[] $SwitchMap$com$tencent$TIMPendencyGetType = new int[TIMPendencyGetType.values().length];

    static {
        // A constant missing at runtime raises NoSuchFieldError, which is caught so the class
        // still loads and that slot stays 0, matching no case.
        try {
            $SwitchMap$com$tencent$TIMPendencyGetType[TIMPendencyGetType.TIM_PENDENCY_GET_BOTH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$TIMPendencyGetType[TIMPendencyGetType.TIM_PENDENCY_GET_COME_IN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$TIMPendencyGetType[TIMPendencyGetType.TIM_PENDENCY_GET_SEND_OUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
