/*
 * Builds a lookup table indexed by OpenAccountStatus ordinal that gives UNUSED 1, USED_UNBINDED 2
 * and USED_BINDED 3, while any other status keeps 0.
 */
package app.live;

import tencent.tls.account.TLSOpenAccountInfo.OpenAccountStatus;

// maps OpenAccountStatus ordinals to switch case indices
public class OpenAccountStatusSwitchMap {
    /**
     * Sized from values(), so every ordinal is a valid index; for example, USED_BINDED's slot
     * holds 3 whatever its ordinal is.
     */
    public static final int[] $SwitchMap$tencent$tls$account$TLSOpenAccountInfo$OpenAccountStatus = new int[OpenAccountStatus.values().length];

    static {
        // Each assignment has its own try, so a constant absent at run time (NoSuchFieldError)
        // leaves only its own slot at 0.
        try {
            $SwitchMap$tencent$tls$account$TLSOpenAccountInfo$OpenAccountStatus[OpenAccountStatus.UNUSED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$tencent$tls$account$TLSOpenAccountInfo$OpenAccountStatus[OpenAccountStatus.USED_UNBINDED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$tencent$tls$account$TLSOpenAccountInfo$OpenAccountStatus[OpenAccountStatus.USED_BINDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
