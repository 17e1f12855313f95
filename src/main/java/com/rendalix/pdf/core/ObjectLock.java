package com.rendalix.pdf.core;

/**
 * Its class object serves as a shared lock.
 */
public class ObjectLock {
}
