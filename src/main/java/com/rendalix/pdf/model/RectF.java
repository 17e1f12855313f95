package com.rendalix.pdf.model;

import java.io.Serializable;

/**
 * 继承自 android.graphics.RectF, 可序列化
 */
public class RectF extends android.graphics.RectF implements Serializable {}
