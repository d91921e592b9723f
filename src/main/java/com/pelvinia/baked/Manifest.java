/*
 * Declares the app's custom JPush message permission name as a string constant.
 */
package com.pelvinia.baked;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.pelvinia.baked.permission.JPUSH_MESSAGE";
  }
}
