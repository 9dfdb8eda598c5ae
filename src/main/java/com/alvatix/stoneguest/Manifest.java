package com.alvatix.stoneguest;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Permission name constant; the value must match the manifest declaration exactly.
   */
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.umeng.message.example.permission.MIPUSH_RECEIVE";
  }
}
