/*
 * Mutable bean describing an annotation tool: an AnnotationType mode plus three int values for
 * color, image and background. The no-arg constructor leaves the mode null and every int at zero
 * until the setters run; the four-argument constructor fills all of the fields at once.
 */
package com.rendalix.pdf.model.annotate;

import unnamed.AnnotationType;

public class Annotation {
  //类型
  private AnnotationType annotationMode;
  //颜色
  private int color;
  private int image;
  private int background;

  public Annotation() {
  }

  public AnnotationType getAnnotationMode() {
    return annotationMode;
  }

  public int getBackground() {
    return background;
  }

  public int getColor() {
    return color;
  }

  public int getImage() {
    return image;
  }

  public void setAnnotationMode(AnnotationType annotationMode) {
    this.annotationMode = annotationMode;
  }

  public void setBackground(int background) {
    this.background = background;
  }

  public void setColor(int color) {
    this.color = color;
  }

  public void setImage(int image) {
    this.image = image;
  }

  public Annotation(AnnotationType annotationMode, int color, int image, int background) {
    this.annotationMode = annotationMode;
    this.color = color;
    this.image = image;
    this.background = background;
  }
}
