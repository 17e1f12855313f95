/*
 * Records one annotation change for undo and redo. It holds the annotation handle and the list it
 * belongs to, the action kind, and paired before and after values for stroke points, text, color,
 * width and opacity. It also keeps a page and an x and y position. Holding both sides of each pair
 * lets a caller restore either state of the change. The class implements Serializable and exposes
 * every field through a plain getter and setter.
 */
package com.rendalix.pdf.model.annotate;

import android.graphics.PointF;

import java.io.Serializable;
import java.util.List;

import unnamed.AnnotationUndoManager;

public class AnnotationRedoUndo implements Serializable {
  //标注handler数值
  private long annotationHandler;
  //页码
  private int index;
  //所属标注列表
  private long currentAnnotationList;
  //状态
  private AnnotationUndoManager.AnnotationAction state;
  //修改前的线条的集合点
  private List<List<PointF>> annotationPointsBefore;
  //修改后的线条的集合点
  private List<List<PointF>> annotationPointsAfter;
  //修改前的注释内容
  private String contentBefore;
  //修改后的注释内容
  private String contentAfter;
  //修改前的颜色
  private int colorBefore;
  //修改后的颜色
  private int colorAfter;
  //修改前的粗细
  private float widthBefore;
  //修改后的粗细
  private float widthAfter;
  /**
   * Opacity before and after the change, stored as floats with no range check.
   */
  private float opacityBefore;
  private float opacityAfter;
  //页码
  private int page;
  //横向坐标
  private float x;
  //纵向坐标
  private float y;

  /**
   * Leaves the numeric fields at zero and the state, text and point lists null, so only the fields
   * that are set later carry meaning.
   */
  public AnnotationRedoUndo() {
  }

  public long getAnnotationHandler() {
    return annotationHandler;
  }

  /**
   * Returns the stored list itself, so changes made through it alter this record.
   */
  public List<List<PointF>> getAnnotationPointsAfter() {
    return annotationPointsAfter;
  }

  public List<List<PointF>> getAnnotationPointsBefore() {
    return annotationPointsBefore;
  }

  public int getColorAfter() {
    return colorAfter;
  }

  public int getColorBefore() {
    return colorBefore;
  }

  public String getContentAfter() {
    return contentAfter;
  }

  public String getContentBefore() {
    return contentBefore;
  }

  public long getCurrentAnnotationList() {
    return currentAnnotationList;
  }

  public int getIndex() {
    return index;
  }

  public float getOpacityAfter() {
    return opacityAfter;
  }

  public float getOpacityBefore() {
    return opacityBefore;
  }

  public int getPage() {
    return page;
  }

  public AnnotationUndoManager.AnnotationAction getState() {
    return state;
  }

  public float getWidthAfter() {
    return widthAfter;
  }

  public float getWidthBefore() {
    return widthBefore;
  }

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }

  public void setAnnotationHandler(long annotationHandler) {
    this.annotationHandler = annotationHandler;
  }

  /**
   * Keeps the caller's list reference rather than a copy; later edits to that list show up here.
   */
  public void setAnnotationPointsAfter(List<List<PointF>> annotationPointsAfter) {
    this.annotationPointsAfter = annotationPointsAfter;
  }

  public void setAnnotationPointsBefore(List<List<PointF>> annotationPointsBefore) {
    this.annotationPointsBefore = annotationPointsBefore;
  }

  public void setColorAfter(int colorAfter) {
    this.colorAfter = colorAfter;
  }

  public void setColorBefore(int colorBefore) {
    this.colorBefore = colorBefore;
  }

  public void setContentAfter(String contentAfter) {
    this.contentAfter = contentAfter;
  }

  public void setContentBefore(String contentBefore) {
    this.contentBefore = contentBefore;
  }

  public void setCurrentAnnotationList(long currentAnnotationList) {
    this.currentAnnotationList = currentAnnotationList;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public void setOpacityAfter(float opacityAfter) {
    this.opacityAfter = opacityAfter;
  }

  public void setOpacityBefore(float opacityBefore) {
    this.opacityBefore = opacityBefore;
  }

  /**
   * page is a separate field from index and is set independently; neither setter updates the
   * other.
   */
  public void setPage(int page) {
    this.page = page;
  }

  public void setState(AnnotationUndoManager.AnnotationAction state) {
    this.state = state;
  }

  public void setWidthAfter(float widthAfter) {
    this.widthAfter = widthAfter;
  }

  public void setWidthBefore(float widthBefore) {
    this.widthBefore = widthBefore;
  }

  public void setX(float x) {
    this.x = x;
  }

  public void setY(float y) {
    this.y = y;
  }

  /**
   * Sets only the identifying fields: handle, index, list and action. Every before and after
   * value, along with page, x and y, stays at its default until set.
   */
  public AnnotationRedoUndo(long annotationHandler, int index, long currentAnnotationList, AnnotationUndoManager.AnnotationAction state) {
    this.annotationHandler = annotationHandler;
    this.index = index;
    this.currentAnnotationList = currentAnnotationList;
    this.state = state;
  }
}
