/*
 * Checked exception for a page that failed to open, keeping the page number alongside the cause.
 */
package com.rendalix.pdf.exception;

/**
 * 打开PDF页面异常
 */
public class PageOpenException extends Exception {
  private final int page;

  public PageOpenException(int page, Throwable cause) {
    super(cause);
    this.page = page;
  }

  public int getPage() {
    return page;
  }
}
