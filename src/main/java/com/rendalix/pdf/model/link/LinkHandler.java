package com.rendalix.pdf.model.link;

/**
 * Callback for a tapped link; implementations receive each LinkTapEvent through handleLinkEvent.
 */
public interface LinkHandler {

    /**
     * 链接事件处理
     *
     * @param event 点击的链接事件
     */
    void handleLinkEvent(LinkTapEvent event);
}
