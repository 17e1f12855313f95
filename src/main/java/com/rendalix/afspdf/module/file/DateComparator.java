/*
 * Orders ResourceEntry items by getSize() from largest to smallest: compare returns 1 when f2's
 * value is larger, -1 when smaller and 0 when equal.
 */
package com.rendalix.afspdf.module.file;

import java.util.Comparator;

import unnamed.ResourceEntry;

class DateComparator implements Comparator<ResourceEntry> {
  final FileSearchActivity activity;

  DateComparator(FileSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public int compare(ResourceEntry f1, ResourceEntry f2) {
    // 根据日期降序排序
    if (f2.getSize() - f1.getSize() > 0) {
      return 1;
    } else if (f2.getSize() - f1.getSize() < 0) {
      return -1;
    }
    return 0;
  }
}
