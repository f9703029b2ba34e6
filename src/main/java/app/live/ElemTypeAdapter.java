/*
 * Reports the element type exactly as TIMElem does, with the method made final.
 */
package app.live;

import com.tencent.TIMElem;
import com.tencent.TIMElemType;

public final class ElemTypeAdapter
extends TIMElem {
    public final TIMElemType getType() {
        return super.getType();
    }
}
