package whatsnew.data

import au.com.valrevan.whatsnew.model.WhatsNewItem
import p00.b_2
import p00.v_2

interface WhatsNewRepository {
  fun unmarkWhatsNewAsSeen(hasSeenIdList: List<String>): b_2

  fun markWhatsNewAsSeen(hasSeenIdList: List<String>): b_2

  /**
   * By default, only items whose hasSeen is false are returned.
   */
  fun getWhatsNewList(unseenOnly: Boolean = true): v_2<List<WhatsNewItem>>
}
