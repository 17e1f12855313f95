/*
 * Callback contract that receives each link event; what happens next is left to the implementer.
 */
package com.rendalix.pdf.link;

import unnamed.LinkEvent;

public interface LinkHandler {
  void handleLinkEvent(LinkEvent event);
}
