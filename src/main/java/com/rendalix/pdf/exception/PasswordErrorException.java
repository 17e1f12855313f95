/*
 * Checked exception that wraps an underlying cause and carries no other data.
 */
package com.rendalix.pdf.exception;

/**
 * 打开PDF文件密码错误
 */
public class PasswordErrorException extends Exception {

  public PasswordErrorException(Throwable cause) {
    super(cause);
  }
}
