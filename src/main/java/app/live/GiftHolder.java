/*
 * Wraps one GiftDTO that is set only at construction; the no-argument constructor leaves it null.
 */
package app.live;

import com.torrizo.live.dto.GiftDTO;

public class GiftHolder {

  public GiftHolder() {
    super();
  }

  public GiftHolder(GiftDTO gift) {
    super();
    this.gift = gift;
  }

  private GiftDTO gift;

  public GiftDTO getGift() {
    return gift;
  }

}
