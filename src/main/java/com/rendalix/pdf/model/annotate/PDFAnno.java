/*
 * Serializable snapshot of one annotation's attributes: numeric type and subtype, a long instance
 * handle, bounds, author, name, point coordinates, text, date, colors, alpha, border settings and
 * flags. Every field has a plain getter and setter with no validation or copying, so each value is
 * stored exactly as given. Apart from alpha, CreateOrModify and annotationId, every field starts
 * at the Java default.
 */
package com.rendalix.pdf.model.annotate;

import com.rendalix.pdf.model.RectF;

import java.io.Serializable;

public class PDFAnno implements Serializable {
  private int type;//类型
  private int subType;// 注释子类型
  private long annotationInstance;// 注释句柄
  private RectF rectF;// 注释范围
  private String author;// 注释作者
  private String annotationName;// 注释名称
  private float[] points;// 注释点坐标集合
  private String contents;// 注释内容
  private String date;// 注释创建时间
  private int color;// 注释的前景色
  /**
   * Starts at 1 rather than the float default of 0.
   */
  private float alpha = 1;// 注释的透明度
  /**
   * Uppercase field name; the setter assigns to it without this because its parameter name differs
   * in case.
   */
  private int CreateOrModify = 0;// 创建或修改, 默认 0
  /**
   * Starts as an empty string rather than null, so getAnnotationId returns a non-null value until
   * null is set explicitly.
   */
  private String annotationId = "";//标注ID
  private int contentIsRich;//是否为富文本
  private int fillColor;//填充颜色
  private int borderStyle;//线条样式
  private int borderWidth;//线条宽度
  private int pointsCount;//点个数

  public float getAlpha() {
    return alpha;
  }

  public String getAnnotationId() {
    return annotationId;
  }

  public long getAnnotationInstance() {
    return annotationInstance;
  }

  public String getAnnotationName() {
    return annotationName;
  }

  public String getAuthor() {
    return author;
  }

  public int getBorderStyle() {
    return borderStyle;
  }

  public int getBorderWidth() {
    return borderWidth;
  }

  public int getColor() {
    return color;
  }

  public int getContentIsRich() {
    return contentIsRich;
  }

  public String getContents() {
    return contents;
  }

  public int getCreateOrModify() {
    return CreateOrModify;
  }

  public String getDate() {
    return date;
  }

  public int getFillColor() {
    return fillColor;
  }

  /**
   * Returns the stored array itself, so writes to it change this object.
   */
  public float[] getPoints() {
    return points;
  }

  /**
   * pointsCount is set on its own; nothing here keeps it in step with the length of points.
   */
  public int getPointsCount() {
    return pointsCount;
  }

  /**
   * Uses the Serializable RectF subclass from the model package, not android.graphics.RectF
   * directly.
   */
  public RectF getRectF() {
    return rectF;
  }

  public int getSubType() {
    return subType;
  }

  public int getType() {
    return type;
  }

  public void setAlpha(float alpha) {
    this.alpha = alpha;
  }

  public void setAnnotationId(String annotationId) {
    this.annotationId = annotationId;
  }

  public void setAnnotationInstance(long annotationInstance) {
    this.annotationInstance = annotationInstance;
  }

  public void setAnnotationName(String annotationName) {
    this.annotationName = annotationName;
  }

  public void setAuthor(String author) {
    this.author = author;
  }

  public void setBorderStyle(int borderStyle) {
    this.borderStyle = borderStyle;
  }

  public void setBorderWidth(int borderWidth) {
    this.borderWidth = borderWidth;
  }

  public void setColor(int color) {
    this.color = color;
  }

  public void setContentIsRich(int contentIsRich) {
    this.contentIsRich = contentIsRich;
  }

  public void setContents(String contents) {
    this.contents = contents;
  }

  public void setCreateOrModify(int createOrModify) {
    CreateOrModify = createOrModify;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public void setFillColor(int fillColor) {
    this.fillColor = fillColor;
  }

  public void setPoints(float[] points) {
    this.points = points;
  }

  public void setPointsCount(int pointsCount) {
    this.pointsCount = pointsCount;
  }

  public void setRectF(RectF rectF) {
    this.rectF = rectF;
  }

  public void setSubType(int subType) {
    this.subType = subType;
  }

  public void setType(int type) {
    this.type = type;
  }
}
