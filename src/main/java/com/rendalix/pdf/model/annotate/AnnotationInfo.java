/*
 * Describes one annotation as a plain data record: two long values for the annotation and the list
 * it belongs to, plus its page, type, text, ID, color, a private data string and the selected
 * text. Every field has a getter and a setter, and nothing is derived or checked.
 */
package com.rendalix.pdf.model.annotate;

import unnamed.AnnotationType;

public class AnnotationInfo {
  //所属标注列表信息
  private long annotationList;
  //标注
  private long annotation;
  //页码
  private int page;
  //类型
  private AnnotationType annotationMode;
  //内容
  private String content;
  //标注ID
  private String annotationId;
  //颜色
  private int color;
  /**
   * A free-form string that is stored and returned unchanged; this class imposes no format on it.
   */
  private String annotationPrivateData;
  //选中内容
  private String selectContent;

  /**
   * Leaves both long values and the page at 0, the color at 0 and every object field null.
   */
  public AnnotationInfo() {
  }

  public long getAnnotation() {
    return annotation;
  }

  public String getAnnotationId() {
    return annotationId;
  }

  public long getAnnotationList() {
    return annotationList;
  }

  public AnnotationType getAnnotationMode() {
    return annotationMode;
  }

  public String getAnnotationPrivateData() {
    return annotationPrivateData;
  }

  public int getColor() {
    return color;
  }

  public String getContent() {
    return content;
  }

  public int getPage() {
    return page;
  }

  public String getSelectContent() {
    return selectContent;
  }

  public void setAnnotation(long annotation) {
    this.annotation = annotation;
  }

  public void setAnnotationId(String annotationId) {
    this.annotationId = annotationId;
  }

  public void setAnnotationList(long annotationList) {
    this.annotationList = annotationList;
  }

  public void setAnnotationMode(AnnotationType annotationMode) {
    this.annotationMode = annotationMode;
  }

  public void setAnnotationPrivateData(String annotationPrivateData) {
    this.annotationPrivateData = annotationPrivateData;
  }

  public void setColor(int color) {
    this.color = color;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setPage(int page) {
    this.page = page;
  }

  public void setSelectContent(String selectContent) {
    this.selectContent = selectContent;
  }

  /**
   * Takes all nine fields in declaration order and stores each one as given, with no validation.
   */
  public AnnotationInfo(long annotationList, long annotation, int page, AnnotationType annotationMode, String content, String annotationId, int color, String annotationPrivateData, String selectContent) {
    this.annotationList = annotationList;
    this.annotation = annotation;
    this.page = page;
    this.annotationMode = annotationMode;
    this.content = content;
    this.annotationId = annotationId;
    this.color = color;
    this.annotationPrivateData = annotationPrivateData;
    this.selectContent = selectContent;
  }
}
